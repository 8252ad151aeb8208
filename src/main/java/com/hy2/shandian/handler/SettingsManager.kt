package com.hy2.shandian.handler

import android.content.Context
import com.google.gson.Gson

object SettingsManager {
    /** The routing rules, a JSON list of rules; V2RayServiceManager puts them into the core's configuration. */
    const val PREF_ROUTING_RULESET = "pref_routing_ruleset"

    /**
     * Stores the default routing rules when the settings hold none yet: private addresses and
     * domains go direct, everything else through the proxy.
     */
    fun initRoutingRulesets(context: Context) {
        if (!MmkvManager.decodeSettingsString(PREF_ROUTING_RULESET).isNullOrEmpty()) return
        val rulesets = listOf(
            mapOf(
                "outboundTag" to "direct",
                "ip" to listOf("geoip:private"),
                "domain" to listOf("geosite:private")
            ),
            mapOf("outboundTag" to "proxy", "port" to "0-65535")
        )
        MmkvManager.encodeSettings(PREF_ROUTING_RULESET, Gson().toJson(rulesets))
    }
}
