/*
 * Carries previewed order pricing; every amount is nullable and must be checked before use.
 */
package com.hy2.shandian.network.res

data class OrderPreData(
    val price: Int?,
    val amount: Int?,
    val discount: Int?,
    val gift_amount: Int?,
    val coupon: String?,
    val coupon_discount: Int?,
    val fee_amount: Int?,
)
