package com.hy2.shandian

import android.app.Activity
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.UserLoginData
import com.hy2.shandian.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import panelstub.PanelServer
import panelstub.PanelState
import panelstub.User
import panelstub.UserSubscription
import panelstub.newToken
import panelstub.now
import start.Host

/** Each test runs the real app (AngApplication from the manifest) against a fresh panel stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server: PanelState get() = PanelServer.state
    private val crashes = mutableListOf<Throwable>() // what no coroutine caught: on a device, the app's end

    @Before
    fun bootHost() {
        Host.boot()
        PanelServer.reset()
        MainActivity.isLogin = false // a new process starts without an earlier test's login
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
    }

    @After
    fun freeHost() {
        Host.shutdown()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
    }

    /** An account on the stand-in whose token the app holds, as after a sign-in. */
    fun signedIn(email: String = "user@mail.com", password: String = "secret123"): User {
        val user = User(server.nextId(), email, password, newToken(), "INV${server.nextId()}")
        server.users += user
        UserManager.saveUserLoginRes(UserLoginData(user.token))
        UserManager.saveLastUserName(email)
        return user
    }

    /** Test-only payment: the stand-in itself never marks anything paid. */
    fun subscribe(user: User, expireTime: Long = now() + 30 * 86400): UserSubscription {
        val plan = server.plans[0]
        return UserSubscription(server.nextId(), user.id, 0, plan, now(), expireTime, plan.traffic)
            .also { server.subscriptions += it }
    }

    fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .setup().also { Host.settle() }
}
