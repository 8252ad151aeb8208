package com.hy2.shandian.network.res

//字段错误信息
data class ErrorsData(
    val email: String,
    val email_code: String,
    val password: String
)
