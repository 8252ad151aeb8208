package com.hy2.shandian.network.res

/**
 * Envelope whose data holds a single CouponData.
 */
data class Coupon(
    val data: CouponData
)
