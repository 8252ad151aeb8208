package com.hy2.shandian.network.res

/**
 * 获取邀请信息
 */
data class InviteFetch(
    val data: InviteFetchData
)
