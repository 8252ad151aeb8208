package com.hy2.shandian.handler

import com.tencent.mmkv.MMKV

object MigrateManager {
    /** The older store: guid -> the server's share link, as it was imported. */
    private const val ID_SERVER_CONFIG = "SERVER_CONFIG"
    private val serverStorage by lazy { MMKV.mmkvWithID(ID_SERVER_CONFIG, MMKV.MULTI_PROCESS_MODE) }

    /**
     * Moves every server of the older store into the profile store under the same guid and empties
     * the older store; a link that no longer parses is dropped. Returns whether there was anything
     * to move.
     */
    fun migrateServerConfig2Profile(): Boolean {
        val guids = serverStorage.allKeys().orEmpty()
        if (guids.isEmpty()) return false
        guids.forEach { guid ->
            serverStorage.decodeString(guid)?.let { ShareLinkParser.parse(it) }
                ?.let { MmkvManager.encodeServerConfig(guid, it) }
            serverStorage.remove(guid)
        }
        return true
    }
}
