/*
 * Pairs a list of SubscribeListData entries with a total count kept as its own field.
 */
package com.hy2.shandian.network.res

data class UserSubscribeData(
    val list: List<SubscribeListData>,
    val total: Int,
)
