/*
 * Persists site configuration objects in the MMKV store named "sys" so they are kept between app
 * runs. Each save/get pair uses its own key and stores the object as a Parcelable. Each getter
 * returns null when nothing has been saved under its key.
 */
package com.hy2.shandian.network.manager

import com.hy2.shandian.network.res.SiteConfigData
import com.hy2.shandian.network.res.SiteCustomData
import com.tencent.mmkv.MMKV

object SysManager {
    private const val MMKV_MAP_ID = "sys"
    /**
     * The store opens lazily on first access, so MMKV must already be initialized by then.
     */
    private val mmkv by lazy { MMKV.mmkvWithID(MMKV_MAP_ID) }

    private const val KEY_SITECONFIG = "siteconfig"
    private const val KEY_SITECONFIG_CUSTOM = "siteconfig_custom"

    fun saveSiteConfig(siteConfig: SiteConfigData) {
        mmkv.encode(KEY_SITECONFIG, siteConfig)
    }

    fun getSiteConfig(): SiteConfigData? {
        // Returns null if saveSiteConfig has never run.
        return mmkv.decodeParcelable(KEY_SITECONFIG, SiteConfigData::class.java)
    }

    fun saveSiteConfigCustom(siteCustom: SiteCustomData) {
        mmkv.encode(KEY_SITECONFIG_CUSTOM, siteCustom)
    }


    fun getSiteConfigCustom(): SiteCustomData? {
        return mmkv.decodeParcelable(KEY_SITECONFIG_CUSTOM, SiteCustomData::class.java)
    }
}
