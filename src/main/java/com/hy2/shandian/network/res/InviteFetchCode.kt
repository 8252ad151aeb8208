/*
 * Holds one invited account's entry: email, avatar, registration time and an enabled flag.
 */
package com.hy2.shandian.network.res

data class InviteFetchCode(
    val email: String,
    val avatar: String,
    val registered_at: Long,
    val enable: Boolean
)
