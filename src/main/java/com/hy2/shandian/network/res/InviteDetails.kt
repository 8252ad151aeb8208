package com.hy2.shandian.network.res

/**
 * 获取邀请返点
 */
data class InviteDetails(
    val data: List<InviteDetailsData>,
    val total: Int
)
