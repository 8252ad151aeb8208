/*
 * Request body for previewing an order; every field is required and non-null.
 */
package com.hy2.shandian.network.res

data class OrderPreRequest(
    val coupon: String,
    val payment: Int,
    val quantity: Int,
    val subscribe_id: Int
)
