/*
 * Outer wrapper whose data field carries the login flag held in IsLoginData.
 */
package com.hy2.shandian.network.res

data class IsLogin(
    val data: IsLoginData
)
