/*
 * Holds one order's fields as plain values, with all amounts and counts as Int and the creation
 * and update times as Long.
 */
package com.hy2.shandian.network.res

data class OrderDetailData(
    val id: Int,
    val user_id: Int,
    val order_no: String,
    val type: Int,
    val quantity: Int,
    val price: Int,
    val amount: Int,
    val gift_amount: Int,
    val discount: Int,
    val coupon: String,
    val coupon_discount: Int,
    val method: String,
    val fee_amount: Int,
    val trade_no: String,
    val status: Int,
    val subscribe_id: Int,
    val subscribe: SubscribesData,
    val created_at: Long,
    val updated_at: Long,
)
