/*
 * Holds stateless helpers used across the app. They apply the stored night mode or read the
 * current one, ask the service to stop by broadcast, copy text to the clipboard and open a link.
 * They also read the device's Android ID and decode Base64 text. Each works only through the
 * Context, resolver or store it is given.
 */
package com.hy2.shandian.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import android.util.Base64
import androidx.appcompat.app.AppCompatDelegate
import com.hy2.shandian.handler.MmkvManager

object Utils {

    /**
     * Applies the stored "pref_ui_mode_night" value: "1" light, "2" dark, anything else (including
     * "0" and an unset value) follows the system.
     */
    fun setNightMode() {
        val mode = when (MmkvManager.decodeSettingsString("pref_ui_mode_night")) {
            "1" -> AppCompatDelegate.MODE_NIGHT_NO
            "2" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun getDarkModeStatus(context: Context): Boolean {
        // Only the night bits of uiMode are compared, so other bits such as the UI type do not
        // change the result.
        val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return uiMode == Configuration.UI_MODE_NIGHT_YES
    }

    fun stopVService(context: Context) {
        // The service stops only if its receiver gets this broadcast. With no registered receiver,
        // nothing happens.
        MessageUtil.sendMsg2Service(context, MessageUtil.MSG_STATE_STOP, "")
    }

    fun copyText(text: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    fun openUri(context: Context, uriString: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun getAndroidId(contentResolver: ContentResolver): String {
        // A null ID gives an empty string.
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * Decodes standard or URL-safe Base64 to a UTF-8 string. The URL-safe characters are mapped to
     * the standard ones first; android.util.Base64 accepts missing '=' padding.
     */
    fun decode(text: String): String {
        // For example, "a-b_" becomes "a+b/" before it is decoded.
        val standard = text.trim().replace('-', '+').replace('_', '/')
        return String(Base64.decode(standard, Base64.NO_WRAP), Charsets.UTF_8)
    }
}
