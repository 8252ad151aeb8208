/*
 * Pairs a list of SubscribesData entries with a total count.
 */
package com.hy2.shandian.network.res

data class SubscribeData(
    val list: List<SubscribesData>,
    val total: Int
)
