/*
 * When created, finds native plugins through exported content providers that answer the plugin
 * action, and indexes them by id.
 */
package com.hy2.shandian.plugin

import android.content.Intent
import android.content.pm.PackageManager
import com.hy2.shandian.AngApplication

class PluginList : ArrayList<Plugin>() {

    companion object {

        /**
         * Removes a plugin pushed out of the map only if equals says it differs from the new one,
         * and equals compares class and id.
         */
        private fun checkLookup(plugin: Plugin, list: PluginList, conflict: Plugin?) {
            if (conflict != null && conflict != plugin) {
                list.remove(conflict)
            }
        }
    }

    val lookup: Map<String, Plugin>

    init {
        val pm = AngApplication.application.packageManager

        val flags = PackageManager.GET_META_DATA

        addAll(pm.queryIntentContentProviders(Intent("io.nekohasekai.sagernet.plugin.ACTION_NATIVE_PLUGIN"), flags)
            .filter { it.providerInfo.exported }
            .map { NativePlugin(it) })

        // Check for plugin id conflicts
        lookup = mutableMapOf<String, Plugin>().also {
            // Loops over a copy because checkLookup may remove entries from this list.
            for (plugin in toList()) {
                checkLookup(plugin, this, it.put(plugin.id, plugin))
            }
        }
    }

}
