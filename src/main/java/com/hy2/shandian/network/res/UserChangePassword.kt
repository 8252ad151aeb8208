/*
 * Carries only a password string, which may not be null.
 */
package com.hy2.shandian.network.res

data class UserChangePassword(
    val password: String
)
