/*
 * Pairs a total count, held apart from the list's size, with the fetched order items.
 */
package com.hy2.shandian.network.res

data class OrderFetchData(
    val total: Int,
    val list: List<OrderFetchItem>
)
