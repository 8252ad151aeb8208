package com.hy2.shandian.network.res

//device登陆请求对象
data class DeviceLoginRequest(
    val method: String,
    val account: String?,
    val password: String?,
    val identifier: String?,
    val user_agent: String?,
    val code: String?,
    val invite: String?,
    val area_code: String?,
    val cf_token: String?
)
