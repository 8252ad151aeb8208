/*
 * Describes a ticket with a nullable list of follow-up entries, Serializable so the whole object
 * and its entries can be serialized together.
 */
package com.hy2.shandian.network.res

import java.io.Serializable

data class TicketData(
    val id: Int,
    val title: String,
    val description: String,
    val user_id: Int,
    val follow: List<TicketFollow>?,
    val status: Int,
    val created_at: Long,
    val updated_at: Long
) : Serializable
