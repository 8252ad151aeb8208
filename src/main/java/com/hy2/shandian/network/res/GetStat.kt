package com.hy2.shandian.network.res

/**
 * 统计数据
 */
data class GetStat(
    val data: List<Int>
)
