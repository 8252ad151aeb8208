package com.hy2.shandian.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.IBinder

/**
 * Proxy-only mode: runs the proxy core for the selected server without a tunnel; apps reach it
 * through the local SOCKS port. Started by V2RayServiceManager.startV2Ray, stopped by
 * MessageUtil.MSG_STATE_STOP.
 */
class V2RayProxyOnlyService : Service() {
    private var receiver: BroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        receiver = V2RayServiceManager.registerServiceReceiver(this) {
            V2RayServiceManager.stopCore(this)
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!V2RayServiceManager.startCore(this) { true }) {
            stopSelf()
        }
        return START_STICKY
    }

    override fun onDestroy() {
        receiver?.let { unregisterReceiver(it) }
        V2RayServiceManager.stopCore(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
