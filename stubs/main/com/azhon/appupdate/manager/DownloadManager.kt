// Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate.manager.DownloadManager): a small
// stand-in with only what the app uses, because that library is not served here.
package com.azhon.appupdate.manager

import android.app.Activity
import android.util.Log
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadManager private constructor(
    private val activity: Activity,
    private val apkUrl: String,
    private val apkName: String,
    /**
     * The icon of the library's progress notification. This stand-in shows no notification.
     */
    private val smallIcon: Int
) {

    class Builder(private val activity: Activity) {
        private var apkUrl = ""
        private var apkName = ""
        private var smallIcon = 0

        fun apkUrl(apkUrl: String): Builder {
            this.apkUrl = apkUrl
            return this
        }

        fun apkName(apkName: String): Builder {
            this.apkName = apkName
            return this
        }

        fun smallIcon(smallIcon: Int): Builder {
            this.smallIcon = smallIcon
            return this
        }

        fun build(): DownloadManager = DownloadManager(activity, apkUrl, apkName, smallIcon)
    }

    /**
     * Fetches apkUrl on a background thread into the app's files dir under apkName. A failed
     * download is logged and leaves no file.
     */
    fun download() {
        val target = File(activity.filesDir, apkName)
        thread {
            try {
                val request = Request.Builder().url(apkUrl).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        Log.e(TAG, "Download failed: HTTP ${response.code}")
                        return@use
                    }
                    target.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
            } catch (e: IOException) {
                target.delete()
                Log.e(TAG, "Download failed: ${e.message}")
            }
        }
    }

    companion object {
        private const val TAG = "DownloadManager"
    }
}
