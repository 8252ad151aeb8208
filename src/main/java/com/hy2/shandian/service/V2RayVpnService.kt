package com.hy2.shandian.service

import android.content.BroadcastReceiver
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.hy2.shandian.config.ProfileItem
import java.net.InetAddress

/**
 * VPN mode: opens the tunnel for all IPv4 traffic and runs the proxy core for the selected server.
 * Started by V2RayServiceManager.startV2Ray, stopped by MessageUtil.MSG_STATE_STOP.
 */
class V2RayVpnService : VpnService() {
    private var tunnel: ParcelFileDescriptor? = null
    private var receiver: BroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        receiver = V2RayServiceManager.registerServiceReceiver(this) { stopV2Ray() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!V2RayServiceManager.startCore(this) { openTunnel(it) }) {
            closeTunnel()
            stopSelf()
        }
        return START_STICKY
    }

    /** The user took the permission back or another VPN took over: the tunnel is gone. */
    override fun onRevoke() {
        stopV2Ray()
    }

    override fun onDestroy() {
        receiver?.let { unregisterReceiver(it) }
        closeTunnel()
        V2RayServiceManager.stopCore(this)
        super.onDestroy()
    }

    /**
     * establish() gives null while the app holds no VPN permission. The InetAddress forms of the
     * builder calls are used; the addresses are literals, so nothing is looked up.
     */
    private fun openTunnel(profile: ProfileItem): Boolean {
        closeTunnel()
        val builder = Builder()
            .setSession(profile.remarks)
            .setMtu(1500)
            .addAddress(InetAddress.getByName("172.19.0.1"), 30)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0)
        V2RayServiceManager.vpnDnsServers().forEach { builder.addDnsServer(InetAddress.getByName(it)) }
        tunnel = builder.establish()
        return tunnel != null
    }

    private fun stopV2Ray() {
        closeTunnel()
        V2RayServiceManager.stopCore(this)
        stopSelf()
    }

    private fun closeTunnel() {
        tunnel?.close()
        tunnel = null
    }
}
