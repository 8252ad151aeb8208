/*
 * Holds a single flag telling whether the current session is logged in.
 */
package com.hy2.shandian.network.res

data class IsLoginData(
    val is_login: Boolean
)
