/*
 * Pairs a list of announcements with a separate total count.
 */
package com.hy2.shandian.network.res

data class NoticeData(
    val announcements: List<NoticeItemData>,
    val total: Int
)
