/*
 * Adds one wrapper level, nesting a PaymentListMethod under data.
 */
package com.hy2.shandian.network.res

data class PaymentMethod(
    val data: PaymentListMethod
)
