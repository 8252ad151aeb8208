/*
 * Purchase response envelope; unlike code and msg, data is declared non-null.
 */
package com.hy2.shandian.network.res

data class OrderPurchase(
    val code: Int?,
    val msg: String?,
    val data: OrderPurchaseData
)
