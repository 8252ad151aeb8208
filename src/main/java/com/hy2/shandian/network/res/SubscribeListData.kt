/*
 * Immutable record tying a user, an order and a plan id to the nested SubscribesData, with Long
 * time stamps, traffic and download/upload counters, a token and an integer status.
 */
package com.hy2.shandian.network.res

data class SubscribeListData(
    val id: Int,
    val user_id: Int,
    val order_id: Int,
    val subscribe_id: Int,
    val subscribe: SubscribesData,
    val start_time: Long,
    val expire_time: Long,
    val reset_time: Long,
    val traffic: Long,
    val download: Long,
    val upload: Long,
    val token: String,
    val status: Int,
    val created_at: Long,
    val updated_at: Long
)
