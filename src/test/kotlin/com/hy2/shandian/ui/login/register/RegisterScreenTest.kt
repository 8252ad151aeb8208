/*
 * Drives the sign-up screen, which the login screen starts for a result. Registration needs the
 * terms box ticked through the terms dialog. On success it creates the account on the stub, stores
 * its token and hands the email back to the login screen's field. terms() opens the dialog and
 * presses one button. The second test goes through the checks in order and then follows the
 * deletion link inside the dialog.
 */
package com.hy2.shandian.ui.login.register

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ActivityLoginBinding
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Host

class RegisterScreenTest : AppTest() {
    /**
     * A getter, so every read asks the application shadow, where activities started outside a
     * given screen are recorded.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Opens the terms dialog and presses one of its buttons. */
    private fun terms(activity: RegisterActivity, button: Int) {
        activity.mBinding.tvUserterms.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idling the main looper runs what the button press posted, so the checkbox state can be
        // asserted right after.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun registerFromTheLoginScreenCreatesTheAccountAndHandsBackTheEmail() {
        val login = open(LoginActivity::class.java).get()
        val loginBinding = ActivityLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        loginBinding.registerTextView.performClick()
        // Started for a result, so the result code and intent that the register screen sets can
        // later be handed back to the login screen.
        val forResult = shadowOf(login).nextStartedActivityForResult
        val register = Robolectric.buildActivity(RegisterActivity::class.java, forResult.intent).setup().get()
        with(register.mBinding) {
            etEmail.setText("new@mail.com")
            etPassword.setText("secret123")
            etPasswordSure.setText("secret123")
            terms(register, DialogInterface.BUTTON_POSITIVE)
            assertTrue(cbUserterms.isChecked)
            btnRegister.performClick()
        }
        Host.settle()

        val account = server.users.single { it.email == "new@mail.com" }
        assertEquals("secret123", account.password)
        // The new account's token is the one UserManager holds, so registering also signs the user
        // in.
        assertEquals(account.token, UserManager.getToken())
        assertTrue(register.isFinishing)
        val result = shadowOf(register)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result is delivered to the login screen by hand with receiveResult. After that, the
        // login email field holds the registered address.
        shadowOf(login).receiveResult(forResult.intent, result.resultCode, result.resultIntent)
        assertEquals("new@mail.com", loginBinding.emailEdit.text.toString())
    }

    @Test
    fun registerChecksTermsPasswordEmailAndMatchInThatOrder() {
        val register = open(RegisterActivity::class.java).get()
        val b = register.mBinding
        // tryWith does not settle, so it reads the toast of the local checks only.
        fun tryWith(email: String, pwd: String, pwdSure: String): String? {
            b.etEmail.setText(email)
            b.etPassword.setText(pwd)
            b.etPasswordSure.setText(pwdSure)
            b.btnRegister.performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // Without the terms box ticked, even valid input is refused first.
        assertEquals("请仔细阅读服务条款，并勾选", tryWith("new@mail.com", "secret123", "secret123"))
        terms(register, DialogInterface.BUTTON_POSITIVE)
        // The negative button unticks the box, so it is ticked again before the remaining checks.
        terms(register, DialogInterface.BUTTON_NEGATIVE)
        assertFalse(b.cbUserterms.isChecked)
        terms(register, DialogInterface.BUTTON_POSITIVE)
        // Password length (at least 6 here) is checked before the email. "bad" with "12345"
        // reports the length, and with "secret123" it reports the email.
        assertEquals("密码最少6位", tryWith("bad", "12345", "other"))
        assertEquals("邮箱格式不正确", tryWith("bad", "secret123", "other"))
        assertEquals("密码不一致", tryWith("new@mail.com", "secret123", "secret124"))
        // Settling after the refused attempts shows that none of them created an account on the
        // stub.
        Host.settle()
        assertTrue(server.users.isEmpty())

        b.tvUserterms.performClick()
        // The deletion link is a view inside the terms dialog's layout. It starts a view intent,
        // recorded by the application shadow.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_deluser).performClick()
        val link = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://user.app.example/deluser.html", link.dataString)
    }
}
