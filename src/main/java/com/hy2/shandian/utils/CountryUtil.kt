package com.hy2.shandian.utils

import android.content.Context

object CountryUtil {

    /**
     * The drawable "flag_" + the lower-case country code (e.g. "US" gives flag_us), or 0 when there
     * is none.
     */
    fun getFlagResourceId(context: Context, countryCode: String): Int {
        return context.resources.getIdentifier(
            "flag_" + countryCode.lowercase(),
            "drawable",
            context.packageName
        )
    }
}
