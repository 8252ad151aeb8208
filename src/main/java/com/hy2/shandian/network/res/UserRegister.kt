/*
 * Holds the fields of a registration request, all non-null and without parcel support.
 */
package com.hy2.shandian.network.res

data class UserRegister(
    val email: String,
    val password: String,
    val invite: String,
    val code: String,
    val cf_token: String,
)
