/*
 * Pairs a numeric Status with an Answer list that may be null, so callers must check it.
 */
package com.hy2.shandian.network.res

data class ApiUrl(
    val Answer: List<Answer>?,
    val Status: Int
)
