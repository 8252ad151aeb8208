/*
 * One entry of the data list inside InviteDetails.
 */
package com.hy2.shandian.network.res

data class InviteDetailsData(
    val created_at: Long,
    val get_amount: Int,
    val id: Int,
    val order_amount: Int,
    val trade_no: String
)
