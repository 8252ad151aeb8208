/*
 * Drives the password-reset screen against the panel stub. A code is requested by email, and the
 * send button counts down while it is disabled. The code the stub recorded then resets the stored
 * password. reset() fills all four fields, submits, settles and returns the latest toast. The
 * second test walks the checks in order and shows that a wrong code changes nothing.
 */
package com.hy2.shandian.ui.login.forgotpw

import android.os.Looper
import android.view.ViewGroup
import com.hy2.shandian.AppTest
import com.hy2.shandian.databinding.ActivityLoginBinding
import com.hy2.shandian.ui.login.LoginActivity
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
import java.time.Duration

class ForgotPasswordScreenTest : AppTest() {
    private fun account() =
        User(server.nextId(), "me@mail.com", "old-secret", newToken(), "INV1").also { server.users += it }

    private fun ForgotPWActivity.reset(email: String, code: String, pwd: String, pwdSure: String): String? {
        mBinding.etEmail.setText(email)
        mBinding.etEmailcode.setText(code)
        mBinding.etPassword.setText(pwd)
        mBinding.etPasswordSure.setText(pwdSure)
        mBinding.btnResetpassword.performClick()
        Host.settle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun sendCodeCountsDownAndTheCodeResetsThePassword() {
        val user = account()
        val login = open(LoginActivity::class.java).get()
        ActivityLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            .forgetpasswordTextView.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(ForgotPWActivity::class.java, intent).setup().get()
        // The countdown shows in the button's own text: "60s" right after sending, "30s" after 30
        // seconds of main-looper time, and its normal label again after another 30.
        val send = screen.mBinding.btnSend
        screen.mBinding.etEmail.setText("me@mail.com")
        send.performClick()
        Host.settle()
        assertEquals("如果没收到验证码，请检查垃圾箱", ShadowToast.getTextOfLatestToast())
        assertFalse(send.isEnabled)
        assertEquals("60s", send.text.toString())
        // idleFor advances the main looper's clock, so the countdown ticks run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("30s", send.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(send.isEnabled)
        assertEquals("发送验证码", send.text.toString())

        // getValue throws when no code was recorded for the address, so a send that never reached
        // the stub fails here.
        val code = server.emailCodes.getValue("me@mail.com")
        assertEquals("重置密码成功", screen.reset("me@mail.com", code, "new-secret", "new-secret"))
        assertEquals("new-secret", user.password)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun resetChecksLengthCodeEmailAndMatchInThatOrderAndAWrongCodeFails() {
        val user = account()
        val screen = open(ForgotPWActivity::class.java).get()
        // A bad address is refused before any request. The button therefore stays enabled and no
        // countdown starts.
        screen.mBinding.etEmail.setText("me@mail")
        screen.mBinding.btnSend.performClick()
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.mBinding.btnSend.isEnabled)

        // Each call fixes only the failure just reported. A 7-character password fails first even
        // with an empty code. Next come the empty code and then the email format. Only a valid
        // address reaches the mismatch of "12345678" and "x".
        assertEquals("密码最小8位", screen.reset("me@mail", "", "1234567", "x"))
        assertEquals("验证码不能为空", screen.reset("me@mail", "", "12345678", "x"))
        assertEquals("邮箱格式不正确", screen.reset("me@mail", "123456", "12345678", "x"))
        assertEquals("密码不一致", screen.reset("me@mail.com", "123456", "12345678", "x"))

        // With every check passed, "000000" is not the recorded code. The screen shows its failure
        // toast and also the server's message, and the old password stays.
        assertEquals("重置密码失败", screen.reset("me@mail.com", "000000", "12345678", "12345678"))
        assertTrue(ShadowToast.showedToast("验证码错误。请重新输入或请求新验证码。"))
        assertEquals("old-secret", user.password)
        assertFalse(screen.isFinishing)
    }
}
