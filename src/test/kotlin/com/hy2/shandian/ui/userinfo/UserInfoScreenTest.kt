/*
 * Tests the account screen: what it shows for the signed-in user's subscription and balance,
 * switching account, and changing the password. Activity starts are read from the application's
 * shadow as a queue, so older starts are drained before the action under test and its own start is
 * popped after. Generated view bindings are bound to the layout root to reach views by field. The
 * password test follows validation, the server-side change, forced logout and a fresh login with
 * the new password.
 */
package com.hy2.shandian.ui.userinfo

import android.content.Intent
import android.view.ViewGroup
import com.google.android.material.navigation.NavigationView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ActivityLoginBinding
import com.hy2.shandian.databinding.ActivityUserinfoBinding
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.login.LoginActivity
import com.hy2.shandian.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Host

class UserInfoScreenTest : AppTest() {
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * The first child of the window's content frame is the inflated layout root, which the
     * generated bind methods expect.
     */
    private fun root(activity: android.app.Activity) =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun accountScreenFromTheDrawerShowsPlanLimitsTrafficAndBalance() {
        val user = signedIn()
        user.balance = 1234
        // shl 20 multiplies by 1048576, so 300 and 700 MB add to the 1000.00 MB shown below;
        // expireTime 0 is shown as never expiring.
        subscribe(user, expireTime = 0).apply { upload = 300L shl 20; download = 700L shl 20 }
        val main = open(MainActivity::class.java).get()
        // Drains the starts made while MainActivity opened, so the next pop is the one from the
        // drawer.
        while (started.nextStartedActivity != null) Unit
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_user, 0)
        val screen = open(UserInfoActivity::class.java, started.nextStartedActivity).get()
        val b = ActivityUserinfoBinding.bind(root(screen))

        assertEquals(server.plans[0].name, b.tvSubName.text.toString())
        assertEquals("支持设备：3", b.tvDeviceLimit.text.toString())
        assertEquals("到期时间：长期有效", b.tvSubTime.text.toString())
        assertEquals("已用流量：1000.00 MB", b.tvSubUd.text.toString())
        assertEquals("总流量：100.00 GB", b.tvSubTolal.text.toString())
        // A balance of 1234 hundredths is shown as 12.34.
        assertEquals("¥12.34", b.tvBalance.text.toString())

        b.btnSwitchUser.performClick()
        val login = started.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login screen is started with the boolean extra "key" set to true; false is the
        // default if it is missing.
        assertTrue(login.getBooleanExtra("key", false))
    }

    @Test
    fun changePasswordChecksLengthAndMatchThenLogsOutAndTheNewPasswordWorks() {
        val user = signedIn("me@mail.com", "secret123")
        val screen = open(UserInfoActivity::class.java).get()
        val b = ActivityUserinfoBinding.bind(root(screen))
        // Fills both fields, saves, settles and returns the latest toast; the toast is not cleared
        // between calls, so each call needs a distinct expected text to be told apart.
        fun change(pwd: String, pwdSure: String): String? {
            b.etNewpassword.setText(pwd)
            b.etPasswordSure.setText(pwdSure)
            b.btnSave.performClick()
            Host.settle()
            return ShadowToast.getTextOfLatestToast()
        }
        // Five characters fail the length check, which runs before the match check.
        assertEquals("新密码最少6位", change("12345", "12345"))
        assertEquals("密码不一致", change("newpass1", "newpass2"))
        // Neither failed attempt reached the server, so the stored password is unchanged.
        assertEquals("secret123", user.password)

        assertEquals("修改密码成功", change("newpass1", "newpass1"))
        assertEquals("newpass1", user.password)
        // After success the saved login is cleared and the next screen is started with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        assertNull(UserManager.getUserLoginRes())
        val next = started.nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The login screen is built from that very intent, so it gets whatever extras the logout
        // sent.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        val lb = ActivityLoginBinding.bind(root(login))
        lb.passwordEdit.setText("newpass1")
        lb.loginBtn.performClick()
        Host.settle()
        // The returned token equals the server's token for this user, which shows the new password
        // was accepted.
        assertEquals(user.token, UserManager.getUserLoginRes()!!.token)
    }
}
