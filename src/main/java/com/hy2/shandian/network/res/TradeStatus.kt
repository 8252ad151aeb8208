/*
 * Wraps a single integer trade status in a field named data.
 */
package com.hy2.shandian.network.res

data class TradeStatus(
    val data: Int
)
