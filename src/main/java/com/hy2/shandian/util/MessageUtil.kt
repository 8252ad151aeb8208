package com.hy2.shandian.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import java.io.Serializable

/**
 * Messages between the screens and the proxy service, as broadcasts limited to this app's package.
 * Each carries the message number under "key" and its content under "content". CouponActivity also
 * sends MainViewModel.MSG_REFRESH to the UI after a purchase; no constant here may take its number.
 */
object MessageUtil {
    const val ACTION_UI = "com.hy2.shandian.action.activity"
    const val ACTION_SERVICE = "com.hy2.shandian.action.service"

    const val MSG_REGISTER_CLIENT = 1
    const val MSG_STATE_RUNNING = 11
    const val MSG_STATE_NOT_RUNNING = 12
    const val MSG_STATE_START = 3
    const val MSG_STATE_START_SUCCESS = 31
    const val MSG_STATE_START_FAILURE = 32
    const val MSG_STATE_STOP = 4
    const val MSG_STATE_STOP_SUCCESS = 41

    fun sendMsg2UI(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, ACTION_UI, what, content)
    }

    fun sendMsg2Service(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, ACTION_SERVICE, what, content)
    }

    /**
     * Registers [receiver] for one of the two actions. The broadcasts come only from this app, so
     * the receiver is not exported (Android 13 and later ask for that choice).
     */
    fun registerReceiver(ctx: Context, action: String, receiver: BroadcastReceiver) {
        val filter = IntentFilter(action)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ctx.registerReceiver(receiver, filter)
        }
    }

    private fun sendMsg(ctx: Context, action: String, what: Int, content: Serializable) {
        val intent = Intent(action)
        intent.setPackage(ctx.packageName)
        intent.putExtra("key", what)
        intent.putExtra("content", content)
        ctx.sendBroadcast(intent)
    }
}
