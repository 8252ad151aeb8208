package com.hy2.shandian.network.res

/**
 * Answer to a checkout: type says how the payment goes on, checkout_url is the payment page when
 * there is one.
 */
data class OrderCheckoutData(
    val type: Int,
    val checkout_url: String?
)
