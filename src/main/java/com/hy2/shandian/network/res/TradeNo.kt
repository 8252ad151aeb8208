/*
 * Wraps a single trade number string in a field named data.
 */
package com.hy2.shandian.network.res

data class TradeNo(
    val data: String
)
