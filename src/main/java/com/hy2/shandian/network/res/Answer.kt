/*
 * Holds one entry of ApiUrl's Answer list: name, numeric type, TTL, expiry string and data.
 */
package com.hy2.shandian.network.res

data class Answer(
    val Expires: String,
    val TTL: Int,
    val data: String,
    val name: String,
    val type: Int
)
