package com.hy2.shandian.handler

import android.net.Uri
import com.google.gson.JsonParser
import com.hy2.shandian.config.ProfileItem
import com.hy2.shandian.util.Utils

/**
 * Turns one share link into a ProfileItem. Links have the URI form
 * scheme://credentials@host:port?query#remarks (hysteria2/hy2, vless, trojan, ss, socks), except
 * vmess://, which is Base64 of a JSON object. Used for subscription lines and by MigrateManager.
 */
object ShareLinkParser {

    /**
     * Returns null for a line that is no link of a known scheme, or that lacks a host, a port in
     * 1..65535 or the credentials its scheme needs, or whose Base64/JSON part does not decode.
     */
    fun parse(link: String, subscriptionId: String = ""): ProfileItem? {
        val scheme = link.substringBefore("://", "").lowercase()
        val body = link.substringAfter("://")
        return try {
            when (scheme) {
                "vmess" -> parseVmess(body, subscriptionId)
                "hysteria2", "hy2", "vless", "trojan", "ss", "socks" -> parseUri(scheme, body, subscriptionId)
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun parseUri(scheme: String, body: String, subscriptionId: String): ProfileItem? {
        val remarks = Uri.decode(body.substringAfter('#', ""))
        var main = body.substringBefore('#')
        // The older shadowsocks form encodes "method:password@host:port" as one Base64 text.
        if (scheme == "ss" && !main.contains('@')) {
            main = Utils.decode(main)
        }
        val query = main.substringAfter('?', "")
        val beforeQuery = main.substringBefore('?')
        // Split at the last '@' first: Base64 credentials may contain '/'.
        val userInfo = Uri.decode(beforeQuery.substringBeforeLast('@', ""))
        val hostPort = beforeQuery.substringAfterLast('@').substringBefore('/')
        val host = if (hostPort.startsWith("[")) {
            hostPort.substringAfter('[').substringBefore(']')
        } else {
            hostPort.substringBeforeLast(':')
        }
        val port = hostPort.substringAfterLast(':').toIntOrNull()
        if (host.isEmpty() || port == null || port !in 1..65535) return null
        val params = query.split('&').filter { it.isNotEmpty() }.associate {
            Uri.decode(it.substringBefore('=')) to Uri.decode(it.substringAfter('=', ""))
        }
        val item = ProfileItem(
            configType = scheme,
            remarks = remarks,
            server = host,
            serverPort = port,
            params = params,
            subscriptionId = subscriptionId
        )
        return when (scheme) {
            "hysteria2", "hy2" ->
                if (userInfo.isEmpty()) null else item.copy(configType = "hysteria2", password = userInfo)
            "vless" -> if (userInfo.isEmpty()) null else item.copy(id = userInfo)
            "trojan" -> if (userInfo.isEmpty()) null else item.copy(password = userInfo)
            "ss" -> {
                // "method:password", plain or Base64 (':' is not in the Base64 alphabet).
                val plain = if (userInfo.contains(':')) userInfo else Utils.decode(userInfo)
                val method = plain.substringBefore(':', "")
                val password = plain.substringAfter(':', "")
                if (method.isEmpty() || password.isEmpty()) null
                else item.copy(configType = "shadowsocks", method = method, password = password)
            }
            else -> {
                // socks: the credentials are optional, "user:password" plain or Base64.
                if (userInfo.isEmpty()) return item
                val plain = if (userInfo.contains(':')) userInfo else Utils.decode(userInfo)
                item.copy(username = plain.substringBefore(':'), password = plain.substringAfter(':', ""))
            }
        }
    }

    private fun parseVmess(body: String, subscriptionId: String): ProfileItem? {
        val json = JsonParser.parseString(Utils.decode(body.substringBefore('#'))).asJsonObject
        fun field(name: String): String =
            json.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

        val port = field("port").toIntOrNull()
        if (field("add").isEmpty() || field("id").isEmpty() || port == null || port !in 1..65535) return null
        val params = mapOf(
            "security" to field("tls"),
            "sni" to field("sni"),
            "alpn" to field("alpn"),
            "type" to field("net"),
            "headerType" to field("type"),
            "host" to field("host"),
            "path" to field("path"),
            "aid" to field("aid"),
            "scy" to field("scy")
        ).filterValues { it.isNotEmpty() }
        return ProfileItem(
            configType = "vmess",
            remarks = field("ps"),
            server = field("add"),
            serverPort = port,
            id = field("id"),
            params = params,
            subscriptionId = subscriptionId
        )
    }
}
