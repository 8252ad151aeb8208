/*
 * Wraps an ad response with a numeric code, a message and an AdsData payload.
 */
package com.hy2.shandian.network.res

data class Ads(
    val code: Int,
    val msg: String,
    val data: AdsData
)
