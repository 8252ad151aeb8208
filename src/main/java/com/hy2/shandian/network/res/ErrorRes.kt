package com.hy2.shandian.network.res

/**
 * 全局异常结构
 */
data class ErrorRes(
    val code: Int,
    val msg: String
)
