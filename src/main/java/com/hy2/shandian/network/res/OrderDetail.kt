/*
 * Wraps one order's details in a response envelope with a code and a message.
 */
package com.hy2.shandian.network.res

data class OrderDetail(
    val code: Int,
    val msg: String,
    val data: OrderDetailData
)
