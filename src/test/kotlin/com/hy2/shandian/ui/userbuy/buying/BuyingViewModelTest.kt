/*
 * Checks the checkout screen's price arithmetic on its view model directly, with every amount in
 * hundredths.
 */
package com.hy2.shandian.ui.userbuy.buying

import org.junit.Assert.assertEquals
import org.junit.Test

class BuyingViewModelTest {
    private val model = BuyingViewModel()

    /**
     * Worked case: type 2 with 15 on 1999 is 15% = 299.85, rounded to 300; on 1500 with 10 it is
     * exactly 150.
     */
    @Test
    fun couponPriceByType() {
        // type 0: none; 2: percent of the total, rounded; any other: a fixed amount
        assertEquals(listOf(0, 300, 150, 500, 500), listOf(
            model.getCouponPrice(1999, 0, 15), model.getCouponPrice(1999, 2, 15), model.getCouponPrice(1500, 2, 10),
            model.getCouponPrice(1999, 1, 500), model.getCouponPrice(1999, 3, 500)))
    }

    @Test
    fun totalAfterCouponInUnits() {
        // getTol subtracts the coupon and formats in units, e.g. 1999 - 300 = 1699 gives 16.99;
        // whole results keep one trailing zero, as 20.0 and 0.0 show.
        assertEquals(listOf("16.99", "20.0", "0.0"), listOf(model.getTol(1999, 300), model.getTol(2000, 0), model.getTol(500, 500)))
    }
}
