/*
 * Compares the installed app's version code with the code carried by an UpdateApp and reports
 * whether the server's version is newer. checkUpdateInfo returns that result silently, while
 * checkUpdate also shows a short toast when nothing newer exists. Both go through checkVersion,
 * which reads the local code through the companion's getVersionCode.
 */
package com.hy2.shandian.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.hy2.shandian.network.res.UpdateApp
import org.json.JSONException

/**
 * 检查更新
 */
class UpdateUtil(//所在上下文
    private val mContext: Context
) {


    /**
     * 检查版本
     */
    private fun checkVersion(updateinfo: UpdateApp?): Boolean {
        // A null argument means no update is reported.
        if (updateinfo == null)
            return false
        try {
            val code = updateinfo.code
            Log.d("本软件版本号", getVersionCode(mContext).toString())
            Log.d("服务器软件版本号", code.toString())
            // The comparison is strict, so equal codes mean no update; a local 12 against a server
            // 13 gives true.
            return getVersionCode(mContext) < code
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return false
    }

    fun checkUpdateInfo(updateinfo: UpdateApp) = checkVersion(updateinfo)

    /**
     * 检查更新
     */
    fun checkUpdate(updateinfo: UpdateApp): Boolean {
        if (checkVersion(updateinfo))
            return true
        // The toast appears only on the negative path; a newer version returns true without any
        // message.
        ToastUtil.showShort(mContext, "无可用更新")
        return false
    }

    companion object {
        /**
         * 获取版本码
         *
         * @return 当前应用的版本码
         */
        fun getVersionCode(context: Context): Long {
            val manager = context.packageManager
            // This stays 0 if the package lookup throws, so a failed lookup makes any positive
            // server code look newer.
            var code = 0
            try {
                val info = manager.getPackageInfo(context.packageName, 0)
                // From API 28 the Long version code is returned directly; older versions use the
                // int field, which is widened to Long below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return info.longVersionCode
                } else {
                    code = info.versionCode
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return code.toLong()
        }
    }
}
