package com.hy2.shandian.network.local

import com.tencent.mmkv.MMKV

object IpManager {
    private const val MMKV_MAP_ID = "IP"
    private const val KEY_DEFAULT_IP = "default_ip"
    private val mmkv by lazy { MMKV.mmkvWithID(MMKV_MAP_ID) }

    /**
     * The last address stored by saveDefaultIP, or "" before the first one.
     */
    val defaultIP: String
        get() = mmkv.decodeString(KEY_DEFAULT_IP, "")!!

    fun saveDefaultIP(ip: String) {
        mmkv.encode(KEY_DEFAULT_IP, ip)
    }
}
