/*
 * Wraps a single SubscribesData value under a data field.
 */
package com.hy2.shandian.network.res

data class PlanDetail(
    val data: SubscribesData
)
