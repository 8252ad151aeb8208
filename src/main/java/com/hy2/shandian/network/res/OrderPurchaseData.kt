/*
 * Holds only the order number returned when a purchase succeeds.
 */
package com.hy2.shandian.network.res

data class OrderPurchaseData(
    val order_no: String
)
