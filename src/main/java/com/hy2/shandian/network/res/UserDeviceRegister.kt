/*
 * Registration body in which only method is non-null, while all eight other fields, such as
 * account, code and cf_token, may be null.
 */
package com.hy2.shandian.network.res

data class UserDeviceRegister(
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
