package com.hy2.shandian

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.hy2.shandian.network.interceptor.ResponseInterceptor
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.login.LoginActivity
import com.hy2.shandian.ui.userorder.UserOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import panelstub.newToken

class AngApplicationTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val started get() = shadowOf(app)

    @Test
    fun anExpiredSessionLogsOutAndOpensLoginOnce() {
        val user = signedIn()
        user.token = newToken() // the server ended the session
        open(UserOrderActivity::class.java)
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount()) // earlier tests' apps get none
        assertNull(UserManager.getUserLoginRes())
        val login = started.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("key", false))
        assertNull(started.nextStartedActivity)

        // As the device reports it once the login screen runs: a further expiry opens nothing.
        val task = ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, LoginActivity::class.java) }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setTasks(listOf(task))
        val other = signedIn("other@mail.com")
        val saved = other.token
        other.token = newToken()
        ShadowToast.reset()
        open(UserOrderActivity::class.java)
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        assertEquals(saved, UserManager.getUserLoginRes()?.token)
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun serverErrorsToastTheMappedMessageOrTheServersOwn() {
        fun toastFor(code: Int?, msg: String?): String? {
            val intent = Intent(ResponseInterceptor.ACTION_ERROR_EXPIRED)
            code?.let { intent.putExtra(ResponseInterceptor.EXTRA_ERROR_CODE, it) }
            msg?.let { intent.putExtra(ResponseInterceptor.EXTRA_ERROR_MSG, it) }
            LocalBroadcastManager.getInstance(app).sendBroadcast(intent)
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("密码错误。请重试或点击“忘记密码”重置。", toastFor(20003, "wrong password"))
        assertEquals("验证码错误。请重新输入或请求新验证码。", toastFor(70001, ""))
        assertEquals("登录会话已过期。请重新登录以继续。", toastFor(40004, ""))
        assertEquals("优惠券未找到或已过期。请选用其他优惠券。", toastFor(50001, "x"))
        assertEquals("订单不存在", toastFor(61001, "订单不存在"))
        assertEquals("发生未知错误。请刷新页面或联系支持。", toastFor(61002, ""))
        assertEquals("发生未知错误。请刷新页面或联系支持。", toastFor(null, null))
        assertEquals(7, ShadowToast.shownToastCount()) // one a broadcast
        assertNull(started.nextStartedActivity) // other errors open nothing
    }
}
