/*
 * Shows a short or a long toast with the given text in the given context; nothing is kept between
 * calls.
 */
package com.hy2.shandian.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun showLong(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun showShort(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
