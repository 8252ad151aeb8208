/*
 * Holds the ad entries from an Ads response as a non-null list.
 */
package com.hy2.shandian.network.res

data class AdsData(
    val list: List<AdsItem>
)
