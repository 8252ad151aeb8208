/*
 * Checks that PluginList finds plugins through content providers that answer the plugin action in
 * Robolectric's package manager. install() builds an ApplicationInfo shared by a ProviderInfo and
 * a PackageInfo, puts the plugin id in the provider's metadata, and registers the package, the
 * provider and an action filter for that provider with the shadow package manager. Each test
 * installs its packages before it constructs PluginList, then reads both the list and its lookup
 * map by id.
 */
package com.hy2.shandian.plugin

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.os.Bundle
import com.hy2.shandian.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PluginListTest : AppTest() {
    /** An installed package with one content provider answering the plugin action, as on a device. */
    private fun install(pkg: String, version: Int, id: String, label: String, exported: Boolean = true) {
        val app = ApplicationInfo().apply { packageName = pkg }
        val provider = ProviderInfo().apply {
            packageName = pkg
            name = "$pkg.BinaryProvider"
            authority = "$pkg.binary"
            // Package d in the second test sets this to false, and that test expects d in neither
            // the list nor lookup.
            this.exported = exported
            nonLocalizedLabel = label
            applicationInfo = app
            // The value under this metadata key becomes plugin.id and the key in lookup.
            metaData = Bundle().apply { putString("io.nekohasekai.sagernet.plugin.id", id) }
        }
        @Suppress("DEPRECATION")
        val info = PackageInfo().apply {
            packageName = pkg
            // versionName is made from the code, so 7 gives "7.0", which the first test asserts.
            versionCode = version
            versionName = "$version.0"
            applicationInfo = app
        }
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(info)
        pm.addOrUpdateProvider(provider)
        // The provider is matched to the plugin action only through this filter.
        pm.addIntentFilterForProvider(ComponentName(pkg, provider.name),
            IntentFilter("io.nekohasekai.sagernet.plugin.ACTION_NATIVE_PLUGIN"))
    }

    @Test
    fun installedPluginIsListedWithItsProviderInfo() {
        install("org.example.hysteria", 7, "hysteria-plugin", "Hysteria Plugin")
        val plugins = PluginList()
        // single() fails unless exactly one plugin was found.
        val plugin = plugins.single()
        assertEquals(listOf("hysteria-plugin", 7, "7.0", "Hysteria Plugin"),
            listOf(plugin.id, plugin.version, plugin.versionName, plugin.label.toString()))
        // assertSame requires lookup to hold the very object in the list, not an equal one.
        assertSame(plugin, plugins.lookup["hysteria-plugin"])
    }

    @Test
    fun sameIdKeepsBothInTheListAndTheLaterInLookupHiddenOnesLeftOut() {
        install("org.example.a", 1, "shared", "A")
        install("org.example.b", 2, "shared", "B")
        install("org.example.c", 3, "other", "C")
        install("org.example.d", 4, "hidden", "D", exported = false)
        val plugins = PluginList()
        // The labels are sorted because the list's order is not part of the check. D is missing
        // because its provider is not exported.
        assertEquals(listOf("A", "B", "C"), plugins.map { it.label.toString() }.sorted())
        // Both "shared" plugins stay in the list, but lookup keeps the one that comes last in the
        // list's order.
        assertSame(plugins.last { it.id == "shared" }, plugins.lookup["shared"])
        assertEquals(setOf("shared", "other"), plugins.lookup.keys)
    }
}
