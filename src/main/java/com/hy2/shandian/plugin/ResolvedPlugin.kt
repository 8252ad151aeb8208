package com.hy2.shandian.plugin

import android.content.pm.ComponentInfo
import android.content.pm.ResolveInfo
import com.hy2.shandian.AngApplication

/**
 * A plugin found by a PackageManager query. The id is read from the component's meta-data
 * (PluginList queries with GET_META_DATA), the version from the package that holds the component,
 * and the label from the resolve entry.
 */
abstract class ResolvedPlugin(protected val resolveInfo: ResolveInfo) : Plugin() {

    companion object {
        private const val METADATA_KEY_ID = "io.nekohasekai.sagernet.plugin.id"
    }

    protected abstract fun getComponentInfo(): ComponentInfo

    private val packageInfo by lazy {
        AngApplication.application.packageManager.getPackageInfo(getComponentInfo().packageName, 0)
    }

    override val id: String
        get() = getComponentInfo().metaData!!.getString(METADATA_KEY_ID)!!

    @Suppress("DEPRECATION")
    override val version: Int
        get() = packageInfo.versionCode

    override val versionName: String
        get() = packageInfo.versionName ?: ""

    override val label: CharSequence
        get() = resolveInfo.loadLabel(AngApplication.application.packageManager)
}
