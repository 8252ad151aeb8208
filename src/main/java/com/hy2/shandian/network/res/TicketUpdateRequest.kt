/*
 * Pairs a ticket id with a status value, two fields TicketData also carries.
 */
package com.hy2.shandian.network.res

data class TicketUpdateRequest(
    val id: Int,
    val status: Int
)
