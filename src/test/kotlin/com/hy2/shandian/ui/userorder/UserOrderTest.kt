/*
 * Tests the order list and order detail screens: per-status texts and buttons, checkout and cancel
 * actions, and that a loading dialog cancelled with Back is not shown again on a later screen. The
 * order helper stores a fully priced order of the first plan on the server, so both screens read
 * the same numbers. The status codes 1 to 5 map to pending, paid, cancelled, closed and completed,
 * as the expected texts show.
 */
package com.hy2.shandian.ui.userorder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.ui.main.MainActivity
import com.hy2.shandian.ui.userbuy.drawer
import com.hy2.shandian.ui.userbuy.next
import com.hy2.shandian.ui.userbuy.rows
import com.hy2.shandian.ui.userbuy.text
import com.hy2.shandian.ui.userorder.userorderdetail.UserOrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import panelstub.Order
import panelstub.User
import start.Host

class UserOrderTest : AppTest() {
    /** An order of the first plan (15.00 + 0.30 fee - 1.50 coupon - 0.20 discount = 13.60) in [status]. */
    private fun order(user: User, status: Int) = server.nextId().let {
        // Positional arguments must follow the Order constructor's order; server.nextId makes both
        // the id and the "NO"-prefixed order number unique.
        Order(it, user.id, "NO$it", 1, server.plans[0], 1, 1500, 20, "WELCOME10", 150, "alipay", 30, 1360, 0, status)
            .also { o -> server.orders += o }
    }

    private fun UserOrderActivity.rows() = findViewById<RecyclerView>(R.id.recycler_view).rows()

    /**
     * One visibility flag per id, in the order the ids are given.
     */
    private fun View.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun payThenCancelAPendingOrderAndOpenItsDetail() {
        val order = order(signedIn(), 1)
        val main = open(MainActivity::class.java).get()
        val list = open(UserOrderActivity::class.java, main.drawer(R.id.menu_userorder, UserOrderActivity::class.java)).get()
        var row = list.rows().single()
        // The price column shows the final total without a currency sign.
        assertEquals(listOf("基础月付", "待支付", "NO${order.id}", "13.60"),
            listOf(R.id.tv_name, R.id.tv_status, R.id.tv_order_no, R.id.tv_price).map { row.text(it) })

        row.findViewById<View>(R.id.bt_order_checkout).performClick()
        Host.settle()
        assertEquals("NO${order.id}", list.next(UserOrderDetailActivity::class.java).getStringExtra("tradeNo"))
        assertEquals(1, order.status) // the stand-in takes no payment: checkout leaves the order unpaid

        row.findViewById<View>(R.id.bt_order_cancel).performClick()
        Host.settle()
        // Cancel changes the same server object to status 3; the rows are read again because the
        // old row view may have been rebound.
        assertEquals(3, order.status)
        row = list.rows().single()
        assertEquals("已取消", row.text(R.id.tv_status))
        // A cancelled order keeps only the details button.
        assertEquals(listOf(false, false, true), row.shown(R.id.bt_order_checkout, R.id.bt_order_cancel, R.id.bt_order_details))

        row.findViewById<View>(R.id.info_container).performClick()
        val detail = open(UserOrderDetailActivity::class.java, list.next(UserOrderDetailActivity::class.java)).get()
        // Each amount matches the order helper: 15.00 price, 0.30 fee, 1.50 coupon, 0.20 discount
        // and 13.60 total.
        assertEquals(listOf("基础月付", "¥15.00", "¥0.30", "¥1.50", "¥0.20", "¥13.60", "已取消", "订单已取消"),
            listOf(R.id.tv_name_value, R.id.tv_price_value, R.id.tv_fee_amount_value, R.id.tv_coupon_discount_value,
                R.id.tv_discount_value, R.id.tv_total_amount_value, R.id.tv_order_status, R.id.tv_order_status_info)
                .map { detail.text(it) })
    }

    @Test
    fun aLoadingDialogLeftWithBackIsNotShownAgainOnTheNextScreen() {
        signedIn()
        // Kept as a controller so the screen can later be paused, stopped and destroyed.
        val list = open(UserOrderActivity::class.java)
        list.get().showLoading("获得订单列表...") // as a slow request leaves it
        val left = ShadowDialog.getLatestDialog()
        left.cancel() // Back
        Host.settle()
        // The screen that showed the dialog is fully destroyed before the next screen opens.
        list.pause().stop().destroy()
        val detail = open(UserOrderDetailActivity::class.java).get()
        detail.showLoading()
        // A different dialog object means the cancelled one was not reused.
        assertNotSame(left, ShadowDialog.getLatestDialog())
        // Closes the dialog shown above before the test ends.
        hideLoading()
    }

    @Test
    fun eachStatusHasItsTextButtonsAndDetail() {
        val user = signedIn()
        val orders = listOf(1, 3, 4, 5).map { order(user, it) }
        // A paid order (2) is completed by the stand-in on the next request, so the list gets it from here.
        val list = open(UserOrderActivity::class.java).get()
        val adapter = list.findViewById<RecyclerView>(R.id.recycler_view).adapter as UserOrderRecyclerAdapter
        // Replaces the list data with five copies of the first fetched order, one for each status
        // 1 to 5, so the paid state can be shown too.
        adapter.orderFetch = (1..5).map { adapter.orderFetch[0].copy(status = it) }
        adapter.notifyDataSetChanged()
        // Pending shows checkout and cancel; every other status shows only details.
        val pay = listOf(true, true, false)
        val details = listOf(false, false, true)
        assertEquals(listOf("待支付" to pay, "已支付" to details, "已取消" to details, "已关闭" to details, "已完成" to details),
            list.rows().map { it.text(R.id.tv_status) to it.shown(R.id.bt_order_checkout, R.id.bt_order_cancel, R.id.bt_order_details) })

        val detail = orders.map {
            // Each detail screen looks up its order by the tradeNo extra.
            val activity = open(UserOrderDetailActivity::class.java, Intent().putExtra("tradeNo", it.orderNo)).get()
            listOf(activity.text(R.id.tv_order_status), activity.text(R.id.tv_order_status_info),
                activity.findViewById<View>(R.id.layout_payment_status).visibility == View.VISIBLE)
        }
        // Only the pending order hides layout_payment_status.
        assertEquals(listOf(
            listOf("待支付", "订单已创建，请尽快完成支付", false),
            listOf("已取消", "订单已取消", true),
            listOf("已关闭", "订单已关闭", true),
            listOf("已完成", "订单已完成，订阅已生效", true)), detail)
    }
}
