/*
 * Wraps an order list result in the same code and message envelope.
 */
package com.hy2.shandian.network.res

data class OrderFetch(
    val code: Int,
    val msg: String,
    val data: OrderFetchData
)
