package com.hy2.shandian.handler

import com.google.gson.Gson
import com.hy2.shandian.config.ProfileItem
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * What a server has besides its profile. The list screen reads it; nothing measures delays yet, so
 * it is absent until something stores one.
 */
data class ServerAffiliationInfo(val testDelayMillis: Long = 0L)

/**
 * The app's stores, in MMKV:
 * - "MAIN": the selected server (key "SELECTED_SERVER", also read and written directly by
 *   MainActivity and SerListRecyclerAdapter) and the server order (a JSON list of guids);
 * - "PROFILE_FULL_CONFIG": guid -> ProfileItem as JSON;
 * - "SERVER_AFF": guid -> ServerAffiliationInfo as JSON;
 * - "SUB": subscription id -> subscription URL;
 * - "SETTING": the settings copied from the preferences screen.
 */
object MmkvManager {
    private const val ID_MAIN = "MAIN"
    private const val ID_PROFILE_FULL_CONFIG = "PROFILE_FULL_CONFIG"
    private const val ID_SERVER_AFF = "SERVER_AFF"
    private const val ID_SUB = "SUB"
    private const val ID_SETTING = "SETTING"
    private const val KEY_SELECTED_SERVER = "SELECTED_SERVER"
    private const val KEY_ANG_CONFIGS = "ANG_CONFIGS"

    private val gson = Gson()
    private val mainStorage by lazy { MMKV.mmkvWithID(ID_MAIN, MMKV.MULTI_PROCESS_MODE) }
    private val profileStorage by lazy { MMKV.mmkvWithID(ID_PROFILE_FULL_CONFIG, MMKV.MULTI_PROCESS_MODE) }
    private val serverAffStorage by lazy { MMKV.mmkvWithID(ID_SERVER_AFF, MMKV.MULTI_PROCESS_MODE) }
    private val subStorage by lazy { MMKV.mmkvWithID(ID_SUB, MMKV.MULTI_PROCESS_MODE) }
    private val settingsStorage by lazy { MMKV.mmkvWithID(ID_SETTING, MMKV.MULTI_PROCESS_MODE) }

    //region servers

    /** The guid the server list stored as selected; empty or null when none is. */
    fun getSelectServer(): String? = mainStorage.decodeString(KEY_SELECTED_SERVER)

    /** The guids of all servers, in list order. */
    fun decodeServerList(): MutableList<String> {
        val json = mainStorage.decodeString(KEY_ANG_CONFIGS)
        if (json.isNullOrBlank()) return mutableListOf()
        return gson.fromJson(json, Array<String>::class.java).toMutableList()
    }

    fun encodeServerList(serverList: List<String>) {
        mainStorage.encode(KEY_ANG_CONFIGS, gson.toJson(serverList))
    }

    fun decodeServerConfig(guid: String): ProfileItem? {
        val json = profileStorage.decodeString(guid)
        if (json.isNullOrBlank()) return null
        return gson.fromJson(json, ProfileItem::class.java)
    }

    /**
     * Stores [config] under [guid], or under a new guid when [guid] is blank; a new guid goes to the
     * end of the list. Returns the guid used.
     */
    fun encodeServerConfig(guid: String, config: ProfileItem): String {
        val key = guid.ifBlank { UUID.randomUUID().toString().replace("-", "") }
        profileStorage.encode(key, gson.toJson(config))
        val serverList = decodeServerList()
        if (!serverList.contains(key)) {
            serverList.add(key)
            encodeServerList(serverList)
        }
        return key
    }

    /** Removing the selected server also clears the selection, so no guid without a server stays selected. */
    fun removeServer(guid: String) {
        if (guid == getSelectServer()) {
            mainStorage.remove(KEY_SELECTED_SERVER)
        }
        val serverList = decodeServerList()
        serverList.remove(guid)
        encodeServerList(serverList)
        profileStorage.remove(guid)
        serverAffStorage.remove(guid)
    }

    /**
     * Removes every server. The selection goes too: a fresh import gives new guids, and a selected
     * guid without a server would point MainActivity at a position that does not exist.
     */
    fun removeAllServer() {
        mainStorage.remove(KEY_ANG_CONFIGS)
        mainStorage.remove(KEY_SELECTED_SERVER)
        profileStorage.clearAll()
        serverAffStorage.clearAll()
    }

    fun decodeServerAffiliationInfo(guid: String): ServerAffiliationInfo? {
        val json = serverAffStorage.decodeString(guid)
        if (json.isNullOrBlank()) return null
        return gson.fromJson(json, ServerAffiliationInfo::class.java)
    }

    //endregion

    //region subscriptions

    fun importUrlAsSubscription(url: String) {
        subStorage.encode(UUID.randomUUID().toString().replace("-", ""), url)
    }

    /** Every stored subscription as (id, URL). */
    fun decodeSubscriptions(): List<Pair<String, String>> =
        subStorage.allKeys().orEmpty().mapNotNull { id -> subStorage.decodeString(id)?.let { id to it } }

    fun removeAllSubscription() {
        subStorage.clearAll()
    }

    //endregion

    //region settings

    fun encodeSettings(key: String, value: Boolean) {
        settingsStorage.encode(key, value)
    }

    fun encodeSettings(key: String, value: String?) {
        settingsStorage.encode(key, value)
    }

    fun decodeSettingsString(key: String): String? = settingsStorage.decodeString(key)

    fun decodeSettingsBool(key: String, defaultValue: Boolean): Boolean =
        settingsStorage.decodeBool(key, defaultValue)

    //endregion
}
