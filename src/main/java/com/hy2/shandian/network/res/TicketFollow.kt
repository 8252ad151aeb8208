/*
 * One follow-up entry of a ticket, Serializable because TicketData, itself Serializable, holds a
 * list of these.
 */
package com.hy2.shandian.network.res

import java.io.Serializable

data class TicketFollow(
    val id: Int,
    val ticket_id: Int,
    val from: String,
    val type : Int,
    val content: String,
    val created_at: Long
) : Serializable
