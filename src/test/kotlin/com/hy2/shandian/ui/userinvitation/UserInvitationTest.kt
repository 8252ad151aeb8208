/*
 * Checks the invitation screen. Only users whose inviter is the signed-in user are listed, each
 * with email and creation time. A commission broadcast makes the screen reload the user info. The
 * activity is started through its launch helper from a plain activity, so the intent that helper
 * builds is the one under test.
 */
package com.hy2.shandian.ui.userinvitation

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.userbuy.text
import com.hy2.shandian.utils.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panelstub.User
import panelstub.newToken
import start.Host

class UserInvitationTest : AppTest() {
    @Test
    fun invitedUsersAreListedAndTheCommissionBroadcastIsHandled() {
        val me = signedIn()
        // Passing me.id as inviter ties this user to the signed-in account; the second user has no
        // inviter and must not appear.
        val friend = User(server.nextId(), "friend@mail.com", "pw", newToken(), "F1", me.id, createdAt = 1700000000)
        server.users += friend
        server.users += User(server.nextId(), "other@mail.com", "pw", newToken(), "F2")
        val app = RuntimeEnvironment.getApplication()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserInvitationActivity.launch(caller)
        val activity = open(UserInvitationActivity::class.java, shadowOf(caller).nextStartedActivity).get()

        val rows = activity.findViewById<ViewGroup>(R.id.layout_commisson)
        assertEquals(1, rows.childCount)
        // The email and the formatted creation time are read from these two views, in this order.
        assertEquals(listOf("friend@mail.com", DateUtil.getLongDateStr(1700000000)),
            listOf(R.id.tv_invite_des_time, R.id.tv_invite_des_amount).map { rows.getChildAt(0).text(it) })

        me.commission = 4321
        // setPackage limits the broadcast to this app, and the extra "key" carries the action
        // value 1.
        app.sendBroadcast(Intent("com.hy2.shandian.action.commission_balance").setPackage(app.packageName).putExtra("key", 1))
        Host.settle()
        // The receiver set 1; the activity handled it and put -1 back.
        assertEquals(-1, activity.mViewModel.updateAction.value)
        // The new commission reaches the saved user info only if the handled action fetched the
        // user again.
        assertEquals(4321, UserManager.getUserInfo()!!.commission)
    }
}
