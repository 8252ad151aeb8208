/*
 * Drives the plan purchase flow end to end under Robolectric. The drawer opens the plan list, and
 * a row's buy button opens the checkout screen. A coupon and a payment method then change the fee
 * and total. Placing the order records one order on the server and opens its detail screen. The
 * top-level extensions are shared steps reused by the other shop tests: click and drawer perform
 * an action, then next pops the oldest recorded activity start and asserts its class, so next
 * calls must follow the order in which activities were started.
 */
package com.hy2.shandian.ui.userbuy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.ui.main.MainActivity
import com.hy2.shandian.ui.userbuy.buying.BuyingActivity
import com.hy2.shandian.ui.userorder.userorderdetail.UserOrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.Host

/** Shared steps of the shop tests: the drawer, list rows, clicks and the next screen. */
fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/**
 * Runs Host.settle right after the click so the caller's following reads and asserts come after
 * it.
 */
fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    Host.settle()
}

/**
 * Pops the oldest activity start Robolectric recorded and fails unless its component class is
 * type; an intent without a component makes the !! throw.
 */
fun Activity.next(type: Class<*>): Intent =
    shadowOf(this).nextStartedActivity.also { assertEquals(type.name, it.component!!.className) }

/**
 * Fires the menu item directly through the NavigationView's menu, without opening the drawer, then
 * returns the intent that started after checking its class.
 */
fun MainActivity.drawer(item: Int, type: Class<*>): Intent {
    findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
    return next(type)
}

/** The laid-out rows of a list, as on a 1080x1920 screen. */
fun RecyclerView.rows(): List<View> {
    // Measures and lays the list out by hand at exactly 1080x1920 so the adapter binds rows before
    // they are read; only rows that fit in that height become children and are returned.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

class UserBuyTest : AppTest() {
    @Test
    fun buyAPlanWithACouponOpensTheUnpaidOrder() {
        signedIn()
        val main = open(MainActivity::class.java).get()
        val buy = open(UserBuyActivity::class.java, main.drawer(R.id.menu_userbuy, UserBuyActivity::class.java)).get()
        val row = buy.findViewById<RecyclerView>(R.id.recycler_view).rows()[0]
        // These values come from the first plan in the server fixture.
        assertEquals("基础月付", row.text(R.id.name))
        assertEquals("100.00 GB", row.text(R.id.tv_traffic_value))
        assertEquals("¥ 15.00/月", row.text(R.id.tv_unit_price))
        row.findViewById<View>(R.id.btn_buy).performClick()

        val buying = open(BuyingActivity::class.java, buy.next(BuyingActivity::class.java)).get()
        assertEquals("基础月付", buying.text(R.id.tv_name_value))
        assertEquals("1 月", buying.text(R.id.tv_unit_time_value))
        val pay = buying.findViewById<RadioGroup>(R.id.radio_group_pay)
        assertEquals(listOf("支付宝", "USDT", "银行卡"), (0 until pay.childCount).map { (pay.getChildAt(it) as RadioButton).text.toString() })
        assertTrue((pay.getChildAt(0) as RadioButton).isChecked)
        // With the default first choice, a 0.30 fee is added to the 15.00 price, giving 15.30.
        assertEquals("¥15.00", buying.text(R.id.tv_price_value))
        assertEquals("¥0.30", buying.text(R.id.tv_fee_amount_value))
        assertEquals("¥15.30", buying.text(R.id.tv_total_amount_value))

        buying.findViewById<EditText>(R.id.et_coupons).setText("WELCOME10")
        buying.click(R.id.bt_verify)
        assertEquals("¥1.50", buying.text(R.id.tv_coupon_discount_value))
        // 15.00 - 1.50 = 13.50, and 13.77 is that plus 0.27, so the fee is recomputed on the
        // reduced price rather than kept at 0.30.
        assertEquals("¥13.77", buying.text(R.id.tv_total_amount_value))
        pay.getChildAt(1).performClick() // USDT: a fixed 1.00 fee
        Host.settle()
        assertEquals("¥1.00", buying.text(R.id.tv_fee_amount_value))
        // 15.00 - 1.50 coupon + 1.00 fee = 14.50.
        assertEquals("¥14.50", buying.text(R.id.tv_total_amount_value))

        buying.click(R.id.bt_order)
        val order = server.orders.single()
        // Status 1 is the unpaid state, and the amount is in hundredths, so 1450 is the 14.50
        // shown; the USDT choice is sent as method "crypto".
        assertEquals(listOf(1, 1450, "crypto"), listOf(order.status, order.amount, order.method))
        val intent = buying.next(UserOrderDetailActivity::class.java)
        // The detail screen is told which order to show through the tradeNo extra, which carries
        // the order number.
        assertEquals(order.orderNo, intent.getStringExtra("tradeNo"))
        val detail = open(UserOrderDetailActivity::class.java, intent).get()
        assertEquals("¥14.50", detail.text(R.id.tv_total_amount_value))
        assertEquals(detail.getString(R.string.pending), detail.text(R.id.tv_order_status))
    }
}
