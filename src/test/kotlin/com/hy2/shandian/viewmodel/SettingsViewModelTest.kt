/*
 * Sends change events to SettingsViewModel for keys that are missing from an empty preferences
 * file, plus an unlisted key and a null key. It then reads MMKV to check that each listed key was
 * stored with its default and the unlisted one stays unset.
 */
package com.hy2.shandian.viewmodel

import android.content.Context
import com.hy2.shandian.AppTest
import com.hy2.shandian.handler.MmkvManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class SettingsViewModelTest : AppTest() {
    @Test
    fun absentKeysAreStoredWithTheirGroupsDefaults() {
        val app = RuntimeEnvironment.getApplication()
        val empty = app.getSharedPreferences("no-settings", Context.MODE_PRIVATE)
        val model = SettingsViewModel(app)
        listOf("pref_mux_enabled", "pref_sniffing_enabled", "pref_vpn_dns", "pref_mux_concurrency",
            "pref_mux_xudp_concurrency", "pref_not_listed", null).forEach { model.onSharedPreferenceChanged(empty, it) }
        // Each boolean is read with the opposite default, so the check fails if nothing was
        // stored.
        assertFalse(MmkvManager.decodeSettingsBool("pref_mux_enabled", true))
        assertTrue(MmkvManager.decodeSettingsBool("pref_sniffing_enabled", false))
        // The empty string, not null, shows that a default was stored, unlike the unset key
        // checked last.
        assertEquals("", MmkvManager.decodeSettingsString("pref_vpn_dns"))
        assertEquals("8", MmkvManager.decodeSettingsString("pref_mux_concurrency"))
        assertEquals("8", MmkvManager.decodeSettingsString("pref_mux_xudp_concurrency"))
        assertNull(MmkvManager.decodeSettingsString("pref_not_listed"))
    }
}
