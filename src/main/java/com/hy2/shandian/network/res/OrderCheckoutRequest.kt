/*
 * Request body naming an order number and a return URL, both optional.
 */
package com.hy2.shandian.network.res

data class OrderCheckoutRequest(
    val orderNo: String?,
    val returnUrl: String?,
)
