/*
 * Provides small stateless helpers: checking email format, formatting byte sizes and hundredths
 * amounts, mapping time-unit names to Chinese labels, finding whether an activity class roots a
 * running task, and walking a Context's wrapper chain to its Activity. The Int overloads widen to
 * Long and reuse the Long versions.
 */
package com.hy2.shandian.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

object ToolsUtil {
    /**
     * 验证邮箱
     * @param email 邮箱地址
     * @return 是否为邮箱
     */
    fun isEmail(email: String?): Boolean {
        if (email == null || email == "") return false
        val pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * 获取单位大小
     * @param size 单位大小
     * @return 单位大小
     */
    fun getSize(size: Long): String {
        val df = DecimalFormat("0.00")
        var sizeStr: String
        // Integer division picks the largest unit with at least one whole unit, then Float
        // division gives two decimals, so 1536 yields "1.50 KB" and 1023 yields "1023 B".
        if (size / (1024 * 1024 * 1024) >= 1) {
            val gb = size.toFloat() / (1024 * 1024 * 1024)
            sizeStr = df.format(gb) + " GB"
        } else if (size / (1024 * 1024) >= 1) {
            val mb = size.toFloat() / (1024 * 1024)
            sizeStr = df.format(mb) + " MB"
        } else if (size / (1024) >= 1) {
            val kb = size.toFloat() / (1024)
            sizeStr = df.format(kb) + " KB"
        } else {
            sizeStr = "$size B"
        }

        return sizeStr
    }

    fun getSize(size: Int): String = getSize(size.toLong())


    fun isActivityRunning(
        mContext: Context, activityClass: Class<out Activity?>
    ): Boolean {
        val activityManager = mContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // An activity counts as running when any task's root activity has the same class name.
        val tasks = activityManager.getRunningTasks(Int.MAX_VALUE)
        for (task in tasks) {
            if (task.baseActivity?.getClassName()
                    .equals(activityClass.getName())
            ) return true
        }
        return false
    }

    /**
     * 获取单位
     * @param unit_time 单位
     * @return 单位
     */
    fun getUnitTime(unit_time: String): String {
        return when (unit_time) {
            "Year" -> "年"
            "Month" -> "月"
            "Day" -> "天"
            "Hour" -> "小时"
            "Minute" -> "分钟"
            "Second" -> "秒"
            else -> ""
        }
    }

    fun getAmount(v: Long): String {
        // Treats v as hundredths, so 12345 yields "123.45"; the decimal separator follows the
        // default locale.
        return String.format("%.2f", v.toFloat() / 100)

    }

    fun getAmount(v: Int): String = getAmount(v.toLong())

    fun Context.getCurrentActivity(): Activity? {
        if (this is Activity) return this
        // Peels one wrapper per recursive call until an Activity turns up; a chain ending in any
        // other Context returns null.
        if (this is ContextWrapper) return baseContext.getCurrentActivity()
        return null
    }

}
