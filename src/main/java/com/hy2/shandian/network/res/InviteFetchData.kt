/*
 * Pairs a list of invite entries with a separate total count.
 */
package com.hy2.shandian.network.res

data class InviteFetchData(
    val list: List<InviteFetchCode>,
    val total: Int
)
