/*
 * Checkout response: a nullable status code and message beside a required data payload.
 */
package com.hy2.shandian.network.res

data class OrderCheckout(
    val code: Int?,
    val msg: String?,
    val data: OrderCheckoutData,

    )
