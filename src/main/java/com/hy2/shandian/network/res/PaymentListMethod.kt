/*
 * Wraps a list of PaymentData records in one field.
 */
package com.hy2.shandian.network.res

data class PaymentListMethod(
    val list: List<PaymentData>
)
