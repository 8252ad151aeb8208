/*
 * Tests the email login screen against accounts added to server.users. account() creates a user
 * with a fresh token and an invite code, taking ids from server.nextId(). binding() binds the
 * generated view binding to the content view's root, so the test works on the activity's own
 * views. The first test goes from the drawer header link through a login to a reloaded main
 * screen. The second checks when the button is enabled, the toasts from local checks, and a
 * refused login.
 */
package com.hy2.shandian.ui.login

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ActivityLoginBinding
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import panelstub.User
import panelstub.newToken
import start.Host

class LoginScreenTest : AppTest() {
    private fun account(email: String, password: String) =
        User(server.nextId(), email, password, newToken(), "INV${server.nextId()}").also { server.users += it }

    private fun binding(activity: LoginActivity) =
        ActivityLoginBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    @Test
    fun logInFromTheDrawerLinkSavesTheTokenAndReloadsTheMainScreen() {
        val user = account("me@mail.com", "secret123")
        val main = open(MainActivity::class.java).get()
        main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
            .findViewById<TextView>(R.id.tv_user_email).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val login = Robolectric.buildActivity(LoginActivity::class.java, app.nextStartedActivity).setup().get()
        val b = binding(login)
        b.emailEdit.setText("me@mail.com")
        b.passwordEdit.setText("secret123")
        b.loginBtn.performClick()
        // Lets the login request and its handling finish before the token and finishing state are
        // checked.
        Host.settle()

        assertEquals(user.token, UserManager.getUserLoginRes()!!.token)
        assertTrue(login.isFinishing)
        val reloaded = open(MainActivity::class.java, app.nextStartedActivity).get()
        val name = reloaded.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
            .findViewById<TextView>(R.id.tv_user_email)
        assertEquals("me@mail.com", name.text.toString())
    }

    @Test
    fun loginChecksItsFieldsAndShowsTheServersError() {
        account("me@mail.com", "secret123")
        val login = open(LoginActivity::class.java).get()
        val b = binding(login)
        b.emailEdit.setText("me@mail.com")
        // With only an email filled in, the button stays disabled. A five-character password then
        // enables it, so the length check happens on click, not here.
        assertFalse(b.loginBtn.isEnabled)
        b.passwordEdit.setText("12345")
        assertTrue(b.loginBtn.isEnabled)

        b.loginBtn.performClick()
        // "12345" is five characters, one under the six that the toast requires.
        assertEquals("密码最少6位", ShadowToast.getTextOfLatestToast())
        b.emailEdit.setText("me@mail")
        b.passwordEdit.setText("secret123")
        b.loginBtn.performClick()
        // "me@mail" has no dot in its domain part and fails the email format check.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast())

        b.emailEdit.setText("me@mail.com")
        b.passwordEdit.setText("wrong-pass")
        b.loginBtn.performClick()
        Host.settle()
        assertEquals("密码错误。请重试或点击“忘记密码”重置。", ShadowToast.getTextOfLatestToast())
        // A refused login saves no session and leaves the screen open.
        assertEquals(null, UserManager.getUserLoginRes())
        assertFalse(login.isFinishing)
    }
}
