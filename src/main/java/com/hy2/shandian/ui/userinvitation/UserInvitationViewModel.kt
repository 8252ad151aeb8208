/*
 * Holds the data and network calls behind the invitation screen and relays an in-app broadcast to
 * it. Each fetch runs inside launch and handleRequest, stores the response data in a lateinit
 * field, then runs the caller's callback. Readers must therefore wait for that callback before
 * touching the field. The receiver turns an action value of 1 into updateAction. application must
 * be assigned before startListenBroadcast and onCleared, which register and unregister the
 * receiver on it.
 */
package com.hy2.shandian.ui.userinvitation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.hy2.shandian.AngApplication
import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.InviteDetails
import com.hy2.shandian.network.res.InviteFetchData
import com.hy2.shandian.network.res.UserInfoData

class UserInvitationViewModel : BaseViewModel() {
    lateinit var application: AngApplication
    lateinit var inviteFetchData: InviteFetchData
    lateinit var inviteDetails: InviteDetails
    lateinit var userInfoData: UserInfoData
    lateinit var userinfodata: UserInfoData

    private var succ = false
    private var wsucc = false
    private var tsucc = false

    fun getSucc(): Boolean {
        return succ
    }
    fun setSucc(value: Boolean) {
        succ = value
    }

    fun getTsucc(): Boolean {
        return tsucc
    }
    fun setTsucc(value: Boolean) {
        tsucc = value
    }

    fun getWsucc(): Boolean {
        return wsucc
    }
    fun setWsucc(value: Boolean) {
        wsucc = value
    }

    fun getUserInfo(auth: String, successCall : () -> Any={}) {
        launch({
            val res = DataRepository.getUserInfo(
                auth
            )
            handleRequest(res) {
                userInfoData = it.data
                UserManager.saveUserInfo(res.data)
                successCall()
            }
        })
    }
    fun getInviteFetch(auth: String, successCall : () -> Any={}) {
        launch({
            val res = DataRepository.getInviteFetch(
                auth,1, 1000
            )
            handleRequest(res) {
                // The callback is called only after this assignment, which is what lets the
                // activity read inviteFetchData inside it.
                inviteFetchData = it.data
                successCall()
            }
        })
    }
    override fun start() {

    }

    val updateAction by lazy { MutableLiveData<Int>()}

    private val mMsgReceiver = object: BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            // A null intent yields null and a missing extra yields 0. Both fall to the empty else
            // branch, so only an explicit 1 updates the screen.
            val pageAction = intent?.getIntExtra("key", 0)
            when(pageAction) {
                1 -> {
                    updateAction.setValue(1)
                }
                else -> {

                }
            }
        }
    }

    fun startListenBroadcast() {
        // From API 33 the not-exported flag is passed, so other apps cannot deliver this action to
        // the receiver. Older versions lack that registerReceiver overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(mMsgReceiver, IntentFilter("com.hy2.shandian.action.commission_balance"), Context.RECEIVER_NOT_EXPORTED)
        }
        else {
            application.registerReceiver(mMsgReceiver, IntentFilter("com.hy2.shandian.action.commission_balance"))
        }
    }
    override fun onCleared() {
        // Unregistering here pairs with startListenBroadcast. unregisterReceiver throws if the
        // receiver was never registered.
        application.unregisterReceiver(mMsgReceiver)
        Log.i("com.hy5308.shandian.fdroid", "UserInvitationViewModel is cleared")
        super.onCleared()
    }
}
