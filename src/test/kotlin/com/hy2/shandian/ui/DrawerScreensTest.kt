/*
 * Drives the main screen's navigation drawer and checks the screen each item starts. fromDrawer()
 * opens MainActivity, forgets any activity already started, performs the menu item, lets
 * Host.settle() run the pending work and returns the intent that was started. Each test then opens
 * the target activity with that intent through open(). The tests cover settings being written to
 * MmkvManager and night mode being applied, the log viewer's filtering, the about screen's version
 * and PanelServer.url, and the copying, listing and removing of asset files.
 */
package com.hy2.shandian.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.handler.MmkvManager
import com.hy2.shandian.ui.about.AboutActivity
import com.hy2.shandian.ui.main.MainActivity
import com.hy2.shandian.ui.userasset.UserAssetActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import panelstub.PanelServer
import start.Host

/** The screens the main screen's drawer opens: settings, log viewer, about and asset files. */
class DrawerScreensTest : AppTest() {
    /** Opens the main screen, picks the drawer item and returns the screen it starts. */
    private fun fromDrawer(item: Int): Intent {
        val main = open(MainActivity::class.java).get()
        // Without this, nextStartedActivity could return an activity started while the main screen
        // was opening instead of the drawer's target.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        // Lets the work posted by the menu action run before the started intent is read.
        Host.settle()
        return shadowOf(main).nextStartedActivity
    }

    private fun texts(activity: android.app.Activity) = Host.screenTexts(activity)

    @Test
    fun settingsCopiesEachChangeAndAppliesNightMode() {
        val intent = fromDrawer(R.id.settings)
        val activity = open(SettingsActivity::class.java, intent).get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_settings) as PreferenceFragmentCompat
        assertTrue(fragment.findPreference<Preference>("pref_mode")!!.isEnabled)

        // Recurses into nested groups such as categories, so every leaf preference is visited.
        fun all(group: PreferenceGroup): List<Preference> =
            (0 until group.preferenceCount).map { group.getPreference(it) }
                .flatMap { if (it is PreferenceGroup) all(it) else listOf(it) }
        // Night mode is left out here because changing it sets global AppCompatDelegate state; it
        // is checked on its own below.
        for (pref in all(fragment.preferenceScreen).filter { it.key != "pref_ui_mode_night" }) {
            val key = pref.key
            when (pref) {
                is CheckBoxPreference -> {
                    pref.isChecked = !pref.isChecked
                    // The default given to decode is the opposite of the new value, so the
                    // assertion can pass only if the change was actually written.
                    assertEquals(key, pref.isChecked, MmkvManager.decodeSettingsBool(key, !pref.isChecked))
                }
                is ListPreference -> {
                    // The last entry value is set, and its string form must then be what is
                    // stored.
                    pref.value = pref.entryValues.last().toString()
                    assertEquals(key, pref.value, MmkvManager.decodeSettingsString(key))
                }
                is EditTextPreference -> {
                    // The same text goes into every text preference and must be stored as it is.
                    pref.text = "42"
                    assertEquals(key, "42", MmkvManager.decodeSettingsString(key))
                }
            }
        }
        (fragment.findPreference<ListPreference>("pref_ui_mode_night"))!!.value = "2"
        assertEquals("2", MmkvManager.decodeSettingsString("pref_ui_mode_night"))
        // "2" must map to MODE_NIGHT_YES, whose constant value is 2.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun logViewerListsOnlyTheAppsLogLines() {
        ProcessBuilder("logcat", "-c").start().waitFor()
        val settings = open(SettingsActivity::class.java, fromDrawer(R.id.settings)).get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.fragment_settings) as PreferenceFragmentCompat
        // Toggling this preference is what writes the "Observe settings changed: pref_bypass_apps"
        // line that the test searches for below.
        fragment.findPreference<CheckBoxPreference>("pref_bypass_apps")!!.apply { isChecked = !isChecked }
        val activity = open(LogcatActivity::class.java, fromDrawer(R.id.logcat)).get()
        val line = "D/com.hy5308.shandian.fdroid: Observe settings changed: pref_bypass_apps"
        val row = activity.logsets.indexOf(line)
        assertTrue(row >= 0)
        // The regex captures the tag between the level letter and ": ". A set holding only the
        // app's tag shows that lines with other tags were left out.
        val tags = activity.logsets.mapNotNull { Regex("^[VDIWEFA]/([^:]*): ").find(it)?.groupValues?.get(1) }.toSet()
        assertEquals(setOf("com.hy5308.shandian.fdroid"), tags)
        // RecyclerView binds only rows near the visible area, so the row is scrolled into view
        // before its text is looked for on screen.
        activity.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(row)
        Host.settle()
        assertTrue(texts(activity).contains(line))
        // Nothing refreshes the list, so nothing offers pull-to-refresh (its spinner would never stop).
        assertEquals(null, activity.findViewById<android.view.View>(R.id.swipe_refresh_layout))
    }

    @Test
    fun aboutShowsVersionAndHost() {
        val activity = open(AboutActivity::class.java, fromDrawer(R.id.about)).get()
        assertTrue(texts(activity).containsAll(listOf("版本：1.0.10", "服务地址：${PanelServer.url}")))
    }

    @Test
    fun assetFilesAreCopiedListedAndRemoved() {
        val activity = open(UserAssetActivity::class.java, fromDrawer(R.id.user_asset_setting)).get()
        val dir = File(activity.filesDir, "assets")
        // Opening the screen must leave exactly these two files in filesDir/assets.
        assertEquals(listOf("geoip.dat", "geosite.dat"), dir.list()!!.sorted())
        // The copy must match the bundled asset byte for byte.
        assertTrue(File(dir, "geoip.dat").readBytes().contentEquals(File("src/main/assets/geoip.dat").readBytes()))
        val shown = texts(activity)
        assertTrue(shown.containsAll(listOf("geoip.dat", "geosite.dat")))
        assertTrue(shown.any { it.startsWith("169 B") })

        // The screen's list is the first child of the content view.
        val list = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // The first row must be geoip.dat, since the assertions below expect that file, and no
        // other, to be gone.
        list.getChildAt(0).findViewById<android.view.View>(R.id.layout_remove).performClick()
        Host.settle()
        assertFalse(File(dir, "geoip.dat").exists())
        // Only geosite.dat's row remains.
        assertEquals(1, list.adapter!!.itemCount)
        assertFalse(texts(activity).contains("geoip.dat"))
    }
}
