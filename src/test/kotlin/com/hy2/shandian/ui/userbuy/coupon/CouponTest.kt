/*
 * Covers the redeem-code screen opened from the main screen. A code that is rejected shows a toast
 * and creates no order. A valid code creates a zero-amount order and opens its detail screen. With
 * no subscription the order buys the first plan and raises the shared view model's refresh flag
 * once. With a subscription the order renews that subscription instead. The contact link starts an
 * external view intent.
 */
package com.hy2.shandian.ui.userbuy.coupon

import android.content.Intent
import android.widget.EditText
import com.hy2.shandian.AngApplication
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.ui.main.MainActivity
import com.hy2.shandian.ui.userbuy.click
import com.hy2.shandian.ui.userbuy.next
import com.hy2.shandian.ui.userorder.userorderdetail.UserOrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class CouponTest : AppTest() {
    @Test
    fun redeemBuysTheFirstPlanRefreshesMainAndOpensTheOrder() {
        signedIn()
        // Watched before MainActivity's own observer, which resets the flag while it is delivered.
        val refreshes = mutableListOf<Boolean>()
        (RuntimeEnvironment.getApplication() as AngApplication).getViewModel()!!.isRefresh.observeForever { refreshes += it }
        val main = open(MainActivity::class.java).get()
        main.click(R.id.tv_coupon)
        val coupon = open(CouponActivity::class.java, main.next(CouponActivity::class.java)).get()

        coupon.findViewById<EditText>(R.id.tv_coupon).setText("FREE1")
        coupon.click(R.id.bt_verify)
        // FREE1 is rejected before any order is made, and the toast must match the app's text
        // exactly.
        assertEquals("请正确输入竞换码", ShadowToast.getTextOfLatestToast())
        assertTrue(server.orders.isEmpty())

        coupon.findViewById<EditText>(R.id.tv_coupon).setText("FREEMONTH")
        coupon.click(R.id.bt_verify)
        val order = server.orders.single()
        // Type 1 is a new purchase, here of plan 1 for amount 0, left with status 1.
        assertEquals(listOf(1, 1, 0, 1), listOf(order.type, order.plan.id, order.amount, order.status))
        // One raise followed by one reset means the redemption asked the main screen to refresh
        // exactly once.
        assertEquals(listOf(true, false), refreshes)
        assertEquals(order.orderNo, coupon.next(UserOrderDetailActivity::class.java).getStringExtra("tradeNo"))

        coupon.click(R.id.tv_coupon_link)
        val link = shadowOf(coupon).nextStartedActivity
        // The link is opened with ACTION_VIEW and the panel's contact address as data, so any app
        // that handles it may take it.
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://t.me/panel_stand_in", link.dataString)
    }

    @Test
    fun redeemRenewsTheCurrentSubscription() {
        // subscribe returns the subscription the renewal order must refer to.
        val sub = subscribe(signedIn())
        val coupon = open(CouponActivity::class.java).get()
        coupon.findViewById<EditText>(R.id.tv_coupon).setText("FREEMONTH")
        coupon.click(R.id.bt_verify)
        val order = server.orders.single()
        // Type 2 with a userSubscribeId marks a renewal of the existing subscription rather than a
        // new purchase.
        assertEquals(listOf(2, sub.id, 0), listOf(order.type, order.userSubscribeId, order.amount))
        assertEquals(order.orderNo, coupon.next(UserOrderDetailActivity::class.java).getStringExtra("tradeNo"))
    }
}
