package com.hy2.shandian.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * Formats epoch seconds as "yyyy-MM-dd HH:mm:ss" in the default time zone.
     */
    fun getLongDateStr(seconds: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(seconds * 1000))
    }

    /**
     * Time left until expireSeconds (epoch seconds), shown after "距到期：". A time already passed
     * gives "已到期". The caller handles 0 (no expiry) itself.
     */
    fun calculateTimeUntilExpiration(expireSeconds: Long): String {
        val left = expireSeconds - System.currentTimeMillis() / 1000
        if (left <= 0) return "已到期"
        val days = left / 86400
        val hours = left % 86400 / 3600
        val minutes = left % 3600 / 60
        return when {
            days > 0 -> "${days}天${hours}小时"
            hours > 0 -> "${hours}小时${minutes}分钟"
            else -> "${minutes}分钟"
        }
    }
}
