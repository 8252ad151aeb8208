/*
 * Copies changes made in the default SharedPreferences into MmkvManager's settings store.
 * startListenPreferenceChange registers this ViewModel as the listener and onCleared unregisters
 * it, so values are mirrored only between those two calls. Each recognised key is read again with
 * a default that suits its type and passed to encodeSettings. The night-mode key also calls
 * Utils.setNightMode.
 */
package com.hy2.shandian.viewmodel

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.preference.PreferenceManager
import com.hy2.shandian.handler.MmkvManager
import com.hy2.shandian.util.Utils

class SettingsViewModel(application: Application) : AndroidViewModel(application), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Nothing is mirrored until this is called.
     */
    fun startListenPreferenceChange() {
        PreferenceManager.getDefaultSharedPreferences(getApplication())
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCleared() {
        // Unregistering here stops callbacks from reaching a cleared ViewModel.
        PreferenceManager.getDefaultSharedPreferences(getApplication())
            .unregisterOnSharedPreferenceChangeListener(this)
        Log.i("com.hy5308.shandian.fdroid", "Settings ViewModel is cleared")
        super.onCleared()
    }

    /**
     * A null key matches no branch and is not the night-mode key, so nothing is written.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        Log.d("com.hy5308.shandian.fdroid", "Observe settings changed: $key")
        // Keys not listed here are ignored, so a new preference must be added to one of these
        // groups to reach MMKV.
        when (key) {
            // Boolean preference
            "pref_per_app_proxy", "pref_bypass_apps", "pref_proxy_sharing_enabled",
            "pref_local_dns_enabled", "pref_fake_dns_enabled", "pref_append_http_proxy",
            "pref_allow_insecure", "pref_fragment_enabled", "pref_mux_enabled",
            "pref_speed_enabled", "pref_prefer_ipv6", "pref_route_only_enabled",
            "pref_confirm_remove", "pref_start_scan_immediate",
            "pref_auto_update_subscription", "pref_is_booted" -> {
                // If the key is missing, false is stored.
                val value = sharedPreferences.getBoolean(key, false)
                MmkvManager.encodeSettings(key, value)
            }

            // Boolean preference
            "pref_sniffing_enabled" -> {
                // This key defaults to true, unlike the other boolean keys, so a missing value is
                // stored as enabled.
                val value = sharedPreferences.getBoolean(key, true)
                MmkvManager.encodeSettings(key, value)
            }

            // String preference
            "pref_mode", "pref_vpn_dns", "pref_local_dns_port",
            "pref_vpn_bypass_lan", "pref_domestic_dns", "pref_remote_dns",
            "pref_delay_test_url", "pref_socks_port", "pref_ui_mode_night",
            "pref_mux_xudp_quic", "pref_routing_domain_strategy",
            "pref_fragment_packets", "pref_fragment_length",
            "pref_fragment_interval", "pref_language",
            "pref_core_loglevel", "pref_dns_hosts", "pref_auto_update_interval" -> {
                // A missing string is stored as an empty string.
                val value = sharedPreferences.getString(key, "")
                MmkvManager.encodeSettings(key, value)
            }

            // String preference
            "pref_mux_concurrency", "pref_mux_xudp_concurrency" -> {
                // Both concurrency keys store "8" when the value is missing.
                val value = sharedPreferences.getString(key, "8")
                MmkvManager.encodeSettings(key, value)
            }
        }

        // This runs after the value has been written in the branch above.
        if (key == "pref_ui_mode_night") {
            Utils.setNightMode()
        }
    }

}
