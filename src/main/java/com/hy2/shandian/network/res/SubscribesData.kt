/*
 * Immutable plan description covering its name, price, limits, sort order and
 * show/sell/deduction/reset flags; only description, server_group and server may be null.
 */
package com.hy2.shandian.network.res

/**
 * The discount, server_group and server fields are typed as Any, so readers must cast them before
 * use.
 */
data class SubscribesData(
    val id: Int,
    val name: String,
    val description: String?,
    val unit_price: Int,
    val unit_time: String,
    val discount: List<Any>,
    val replacement: Int,
    val inventory: Int,
    val traffic: Long,
    val speed_limit: Int,
    val device_limit: Int,
    val quota: Int,
    val group_id: Int,
    val server_group: Any?,
    val server: Any?,
    val show: Boolean,
    val sell: Boolean,
    val sort: Int,
    val deduction_ratio: Int,
    val allow_deduction: Boolean,
    val reset_cycle: Int,
    val renewal_reset: Boolean,
    val created_at: Long,
    val updated_at: Long
)
