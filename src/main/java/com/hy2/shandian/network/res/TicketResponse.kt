/*
 * Wraps tickets in a non-null list, unlike TicketData.follow, which may be null.
 */
package com.hy2.shandian.network.res

data class TicketResponse(
    val list: List<TicketData>
)
