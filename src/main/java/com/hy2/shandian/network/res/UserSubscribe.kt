/*
 * Top-level wrapper whose only content is a UserSubscribeData held under data.
 */
package com.hy2.shandian.network.res

data class UserSubscribe(
    val data: UserSubscribeData,
)
