/*
 * Converts a String to Spanned HTML, using the flag-taking fromHtml on API 24+ and the legacy call
 * below that, which ignores flag; also serializes any value to JSON with Gson.
 */
package com.hy2.shandian.base.ext

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.gson.Gson

fun String.toHtml(flag: Int = HtmlCompat.FROM_HTML_MODE_LEGACY): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, flag)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

fun Any?.toJson(): String {
    return Gson().toJson(this)
}
