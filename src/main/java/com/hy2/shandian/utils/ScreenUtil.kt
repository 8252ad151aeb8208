/*
 * Converts dp to whole pixels, rounded: 1.3 dp at density 2 gives 3.
 */
package com.hy2.shandian.utils

import android.content.Context

object ScreenUtil {
    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
