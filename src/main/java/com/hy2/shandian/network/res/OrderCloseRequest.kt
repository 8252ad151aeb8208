/*
 * Request body carrying the order number of the order to close.
 */
package com.hy2.shandian.network.res

data class OrderCloseRequest(
    val orderNo: String,
)
