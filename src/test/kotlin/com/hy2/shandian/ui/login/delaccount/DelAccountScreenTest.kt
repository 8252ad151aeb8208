/*
 * Drives the account-deletion screen against the panel stub in `server`. The screen is reached
 * either through the login screen's link or by opening it directly. account() seeds one account
 * before each test. delete() fills the form and presses delete, then returns the latest toast, so
 * each outcome is compared as text.
 */
package com.hy2.shandian.ui.login.delaccount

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

class DelAccountScreenTest : AppTest() {
    private fun account() =
        User(server.nextId(), "me@mail.com", "secret123", newToken(), "INV1").also { server.users += it }

    /**
     * Returns the latest toast rather than a flag, so a failed local check and a server refusal
     * are told apart only by their text. Host.settle() runs before the toast is read.
     */
    private fun DelAccountActivity.delete(email: String, pwd: String): String? {
        mBinding.etEmail.setText(email)
        mBinding.etPassword.setText(pwd)
        mBinding.btnDel.performClick()
        Host.settle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun deleteFromTheLoginScreenRemovesTheAccount() {
        account()
        val login = open(LoginActivity::class.java).get()
        ActivityLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            .tvDel.performClick()
        // The login link starts the screen through the application, so the intent is taken from
        // the application shadow and used to build the screen.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(DelAccountActivity::class.java, intent).setup().get()

        assertEquals("删除账号成功", screen.delete("me@mail.com", "secret123"))
        assertTrue(server.users.isEmpty())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun deleteChecksPasswordThenEmailAndAWrongPasswordFails() {
        account()
        val screen = open(DelAccountActivity::class.java).get()
        // "me@mail" with a 7-character password reports the password length, so length is checked
        // before the email. With 8 characters, the same address then fails its format check.
        assertEquals("密码最小8位", screen.delete("me@mail", "1234567"))
        assertEquals("邮箱格式不正确", screen.delete("me@mail", "12345678"))

        assertEquals("删除账号失败", screen.delete("me@mail.com", "wrong-pass"))
        assertEquals(1, server.users.size)
        assertFalse(screen.isFinishing)
    }
}
