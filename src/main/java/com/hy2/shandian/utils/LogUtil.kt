package com.hy2.shandian.utils

import android.util.Log

object LogUtil {
    /**
     * Tag of the one-argument e(); the same tag the rest of the app logs under.
     */
    private const val TAG = "com.hy5308.shandian.fdroid"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
