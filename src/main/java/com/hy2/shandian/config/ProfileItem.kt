package com.hy2.shandian.config

/**
 * One server, parsed from a share link (see handler.ShareLinkParser) and kept by MmkvManager as
 * Gson JSON.
 *
 * configType is the protocol: hysteria2, vless, vmess, trojan, shadowsocks or socks. The
 * credentials the protocol uses are set, the others stay null: password (hysteria2 auth, trojan,
 * shadowsocks, socks), id (vless and vmess UUID), username (socks), method (shadowsocks cipher).
 * params holds the link's query parameters (security, sni, alpn, obfs, insecure, type, path, host,
 * flow, ...). remarks is the URL-decoded fragment; the text before its first "「" is the country code
 * the server list shows a flag for.
 */
data class ProfileItem(
    val configType: String,
    val remarks: String,
    val server: String,
    val serverPort: Int,
    val password: String? = null,
    val id: String? = null,
    val username: String? = null,
    val method: String? = null,
    val params: Map<String, String> = emptyMap(),
    val subscriptionId: String = "",
)
