/*
 * Covers the main screen's extras against the stub: the notice flipper and its content dialog, the
 * ad banner, the update dialog and its download, and the drawer's promotion and community entries
 * together with the coupon screen's link. drawer() fires a navigation menu item by id and settles.
 * message() reads an alert's body text. Each test adjusts the stub or sign-in state first and then
 * opens a fresh MainActivity.
 */
package com.hy2.shandian.ui.main

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.network.res.UpdateApp
import com.hy2.shandian.ui.userbuy.coupon.CouponActivity
import com.hy2.shandian.ui.widget.BaseAdView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Host

/** Notices, ads, app update and the drawer's share and community links of the main screen. */
class MainExtrasTest : AppTest() {
    /**
     * performIdentifierAction runs the item's handler as a tap would, without opening the drawer.
     */
    private fun MainActivity.drawer(id: Int) {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        Host.settle()
    }

    /**
     * Returns null when the dialog has no message view.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun signedInNoticesFlipAndATitleOpensItsContent() {
        signedIn()
        MainActivity.isLogin = true // as the login screen leaves it when opened from the drawer link
        val activity = open(MainActivity::class.java).get()
        val flipper = activity.findViewById<ViewFlipper>(R.id.vf_notice_scroll)
        // The stub's two notices become the flipper's two children. The flipper must be flipping,
        // with an in animation set.
        assertEquals(2, flipper.childCount)
        assertTrue(flipper.isFlipping)
        assertNotNull(flipper.inAnimation)
        // The second notice's title opens a dialog whose text view is selectable, so the content
        // can be copied.
        val title = flipper.getChildAt(1).findViewById<TextView>(R.id.tv_notice_item_itle)
        assertEquals("节点维护通知", title.text.toString())
        title.performClick()
        Host.settle()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_notice)
        assertEquals("香港节点将于本周六凌晨维护一小时。", content.text.toString())
        assertTrue(content.isTextSelectable)
    }

    @Test
    fun adsFillTheBannerAndAClickOpensTheTarget() {
        val activity = open(MainActivity::class.java).get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // The stub serves three ads. The first page's image must already hold a drawable, meaning
        // the image was loaded.
        assertEquals(3, pager.adapter!!.itemCount)
        val page = activity.findViewById<BaseAdView>(R.id.baseAdView)
        assertNotNull(page.findViewById<android.widget.ImageView>(R.id.imageView).drawable)
        // Earlier starts are cleared, so the next started activity is the one from the ad click.
        shadowOf(activity).clearNextStartedActivities()
        page.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The click opens the first ad's target address as a view intent.
        assertEquals(server.ads[0].target_url, intent.dataString)
    }

    @Test
    fun newerVersionAtStartOffersTheDownloadIntoTheAppFiles() {
        // A newer version code makes the start-up check show the update dialog. The download URL
        // stays the stub's.
        server.update = UpdateApp(server.update.url, 5002000, "新版本")
        val activity = open(MainActivity::class.java).get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("软件版本更新", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("有最新的软件包，是否下载!", dialog.message())
        val apk = server.files["shandian-update.apk"]!!.bytes
        val file = File(activity.filesDir, "appupdate.apk")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle()
        val end = System.currentTimeMillis() + 10000
        // The download finishes outside settle. The test therefore waits up to ten seconds of real
        // time for the file to reach the served size, then compares the bytes.
        while (file.length() < apk.size && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(file.readBytes().contentEquals(apk))
    }

    @Test
    fun sameVersionShowsNoDialogAtStartAndUpToDateFromTheMenu() {
        val activity = open(MainActivity::class.java).get()
        // With the stub's default version, updateDialog stays null both at start and after the
        // menu check, which only shows a toast.
        assertNull(activity.updateDialog)
        activity.drawer(R.id.menu_update)
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        assertNull(activity.updateDialog)
    }

    @Test
    fun promotionCopiesTheShareLinkAndTelegramOpensTheCommunity() {
        val activity = open(MainActivity::class.java).get()
        activity.drawer(R.id.promotion)
        // The promotion entry puts the share link into the clipboard as its first item and
        // confirms with a toast.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://downloads.example/android/app_universal.apk",
            clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制分享链接成功", ShadowToast.getTextOfLatestToast())
        shadowOf(activity).clearNextStartedActivities()
        activity.drawer(R.id.menu_telegram)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://t.me/panel_stand_in", intent.dataString)

        activity.findViewById<View>(R.id.tv_coupon).performClick()
        // The coupon screen's link leads to the same community address as the drawer item.
        val coupon = open(CouponActivity::class.java, shadowOf(activity).nextStartedActivity).get()
        coupon.findViewById<View>(R.id.tv_coupon_link).performClick()
        assertEquals("https://t.me/panel_stand_in", shadowOf(coupon).nextStartedActivity.dataString)
    }
}
