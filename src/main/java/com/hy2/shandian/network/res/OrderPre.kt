/*
 * Wraps an order preview response: status code, message, and nullable pricing data.
 */
package com.hy2.shandian.network.res

data class OrderPre(
    val code: Int?,
    val msg: String?,
    val data: OrderPreData?,
)
