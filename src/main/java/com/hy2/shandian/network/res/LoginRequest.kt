/*
 * Login request body with email, password and token, every field nullable.
 */
package com.hy2.shandian.network.res

data class LoginRequest(
    val email: String?,
    val password: String?,
    val cf_token: String?
)
