/*
 * Immutable record describing one payment option and its fee settings.
 */
package com.hy2.shandian.network.res

data class PaymentData(
    val id: Int,
    val name: String,
    val platform: String,
    val description: String,
    val fee_mode: Int,
    val fee_percent: Int,
    val fee_amount: Int
)
