/*
 * Describes one ad: its title, type, content, target URL, status, and a start and end time stored
 * as Long values.
 */
package com.hy2.shandian.network.res

data class AdsItem(

    val id: Int,
    val title: String,
    val type: String,
    val content: String,
    val description: String,
    val target_url: String,
    val start_time: Long,
    val end_time: Long,
    val status: Int,
    val created_at: Long,
    val updated_at: Long
)
