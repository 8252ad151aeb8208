package com.hy2.shandian.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hy2.shandian.config.ProfileItem
import com.hy2.shandian.handler.MmkvManager
import com.hy2.shandian.handler.SettingsManager
import com.hy2.shandian.util.MessageUtil
import proxycore.CoreController

/**
 * Starts the proxy service and holds what V2RayVpnService and V2RayProxyOnlyService share: the
 * listener for the UI's messages, starting and stopping the proxy core, and the core's
 * configuration.
 */
object V2RayServiceManager {
    private const val TAG = "V2RayServiceManager"

    /** The VPN service in VPN mode (the "pref_mode" setting, "VPN" when unset), else the proxy-only one. */
    fun startV2Ray(context: Context) {
        val serviceClass = if ((MmkvManager.decodeSettingsString("pref_mode") ?: "VPN") == "VPN") {
            V2RayVpnService::class.java
        } else {
            V2RayProxyOnlyService::class.java
        }
        context.startService(Intent(context, serviceClass))
    }

    /**
     * Listens for MessageUtil.sendMsg2Service until the service unregisters the returned receiver:
     * a registering client is told whether the core runs, a stop message runs [stop].
     */
    fun registerServiceReceiver(service: Service, stop: () -> Unit): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.getIntExtra("key", 0)) {
                    MessageUtil.MSG_REGISTER_CLIENT -> MessageUtil.sendMsg2UI(
                        service,
                        if (CoreController.isRunning) MessageUtil.MSG_STATE_RUNNING else MessageUtil.MSG_STATE_NOT_RUNNING,
                        ""
                    )
                    MessageUtil.MSG_STATE_STOP -> stop()
                }
            }
        }
        MessageUtil.registerReceiver(service, MessageUtil.ACTION_SERVICE, receiver)
        return receiver
    }

    /**
     * Starts the core with the selected server: [openTunnel] runs first (the VPN service opens its
     * tunnel there) and must return true. Tells the UI whether it worked and returns that.
     */
    fun startCore(service: Service, openTunnel: (ProfileItem) -> Boolean): Boolean {
        val profile = MmkvManager.getSelectServer()?.let { MmkvManager.decodeServerConfig(it) }
        val started = try {
            profile != null && openTunnel(profile) && run {
                CoreController.start(buildConfig(profile))
                true
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start the proxy core", e)
            false
        }
        MessageUtil.sendMsg2UI(
            service,
            if (started) MessageUtil.MSG_STATE_START_SUCCESS else MessageUtil.MSG_STATE_START_FAILURE,
            ""
        )
        return started
    }

    /** Stops a running core and tells the UI; does nothing when the core does not run. */
    fun stopCore(service: Service) {
        if (!CoreController.isRunning) return
        CoreController.stop()
        MessageUtil.sendMsg2UI(service, MessageUtil.MSG_STATE_STOP_SUCCESS, "")
    }

    /** The DNS servers for the tunnel: the "pref_vpn_dns" setting (comma-separated), 1.1.1.1 when unset. */
    fun vpnDnsServers(): List<String> = setting("pref_vpn_dns", "1.1.1.1").split(',').map { it.trim() }

    /**
     * The core's configuration: a local SOCKS inbound, the server as the "proxy" outbound, a
     * "direct" outbound, DNS and the routing rules from the settings.
     */
    private fun buildConfig(profile: ProfileItem): String {
        val outbound = mapOf(
            "tag" to "proxy",
            "protocol" to profile.configType,
            "server" to profile.server,
            "port" to profile.serverPort,
            "password" to profile.password,
            "id" to profile.id,
            "username" to profile.username,
            "method" to profile.method,
            "params" to profile.params
        )
        val config = mapOf(
            "remarks" to profile.remarks,
            "log" to mapOf("loglevel" to setting("pref_core_loglevel", "warning")),
            "inbounds" to listOf(
                mapOf(
                    "tag" to "socks",
                    "protocol" to "socks",
                    "listen" to "127.0.0.1",
                    "port" to (setting("pref_socks_port", "10808").toIntOrNull() ?: 10808),
                    "sniffing" to mapOf("enabled" to MmkvManager.decodeSettingsBool("pref_sniffing_enabled", true))
                )
            ),
            "outbounds" to listOf(outbound, mapOf("tag" to "direct", "protocol" to "freedom")),
            "dns" to mapOf("servers" to setting("pref_remote_dns", "1.1.1.1").split(',').map { it.trim() }),
            "routing" to mapOf(
                "domainStrategy" to setting("pref_routing_domain_strategy", "AsIs"),
                "rules" to JsonParser.parseString(setting(SettingsManager.PREF_ROUTING_RULESET, "[]"))
            )
        )
        return Gson().toJson(config)
    }

    /** A string setting; an unset or empty one gives [defaultValue]. */
    private fun setting(key: String, defaultValue: String): String =
        MmkvManager.decodeSettingsString(key).takeUnless { it.isNullOrBlank() } ?: defaultValue
}
