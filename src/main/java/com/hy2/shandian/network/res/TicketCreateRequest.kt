package com.hy2.shandian.network.res

/**
 * 提交工单请求
 * @param title 工单标题
 * @param description 工单内容
 */
data class TicketCreateRequest(
    val title: String,
    val description: String
)
