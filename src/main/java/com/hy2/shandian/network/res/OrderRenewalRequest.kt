/*
 * Immutable value holder for an order renewal request.
 */
package com.hy2.shandian.network.res

data class OrderRenewalRequest(
    val coupon: String,
    val payment: Int,
    val quantity: Int,
    val user_subscribe_id: Int
)
