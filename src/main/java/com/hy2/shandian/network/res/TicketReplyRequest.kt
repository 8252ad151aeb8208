/*
 * Body for a ticket reply, with TicketFollow's fields minus id and created_at.
 */
package com.hy2.shandian.network.res

data class TicketReplyRequest(
    val ticket_id: Int,
    val from: String,
    val type : Int,
    val content: String
)
