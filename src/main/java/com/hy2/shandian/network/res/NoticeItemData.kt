/*
 * Describes one announcement with flags for showing, pinning and popping up, plus two timestamps.
 */
package com.hy2.shandian.network.res

data class NoticeItemData(
    val id: Int,
    val title: String,
    val content: String,
    val show: Boolean,
    val pinned: Boolean,
    val popup: Boolean,
    val updated_at: Long,
    val created_at: Long
)
