package com.hy2.shandian.handler

import android.app.Application
import com.hy2.shandian.config.ProfileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareLinkParserTest {
    private fun b64(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())

    @Test
    fun eachSchemeGivesItsProfile() {
        assertEquals(
            ProfileItem("hysteria2", "US「Los Angeles」", "us.example", 443, password = "p@ss",
                params = mapOf("sni" to "a.example", "insecure" to "1"), subscriptionId = "sub1"),
            ShareLinkParser.parse("hysteria2://p%40ss@us.example:443?sni=a.example&insecure=1#US%E3%80%8CLos%20Angeles%E3%80%8D", "sub1")
        )
        assertEquals(ProfileItem("hysteria2", "", "h.example", 8443, password = "pw"), ShareLinkParser.parse("HY2://pw@h.example:8443"))
        assertEquals(
            ProfileItem("vless", "JP", "2001:db8::1", 443, id = "uuid-1", params = mapOf("security" to "reality", "flow" to "xtls-rprx-vision")),
            ShareLinkParser.parse("vless://uuid-1@[2001:db8::1]:443?security=reality&flow=xtls-rprx-vision#JP")
        )
        assertEquals(ProfileItem("trojan", "SG", "t.example", 443, password = "a/b"), ShareLinkParser.parse("trojan://a/b@t.example:443/#SG"))
        val ss = ProfileItem("shadowsocks", "HK", "s.example", 8388, password = "pw:1", method = "aes-256-gcm")
        assertEquals(ss, ShareLinkParser.parse("ss://${b64("aes-256-gcm:pw:1")}@s.example:8388#HK"))
        assertEquals(ss, ShareLinkParser.parse("ss://aes-256-gcm:pw%3A1@s.example:8388#HK"))
        assertEquals(ss, ShareLinkParser.parse("ss://${b64("aes-256-gcm:pw:1@s.example:8388")}#HK"))
        assertEquals(
            ProfileItem("socks", "", "k.example", 1080, username = "user", password = "pass"),
            ShareLinkParser.parse("socks://${b64("user:pass")}@k.example:1080")
        )
        assertEquals(ProfileItem("socks", "", "k.example", 1080), ShareLinkParser.parse("socks://k.example:1080"))
        val vmess = """{"ps":"KR","add":"v.example","port":443,"id":"uuid-2","aid":"0","net":"ws","path":"/ray","tls":"tls","sni":""}"""
        assertEquals(
            ProfileItem("vmess", "KR", "v.example", 443, id = "uuid-2",
                params = mapOf("security" to "tls", "type" to "ws", "path" to "/ray", "aid" to "0")),
            ShareLinkParser.parse("vmess://" + Base64.getEncoder().encodeToString(vmess.toByteArray()))
        )
    }

    @Test
    fun linesThatDoNotParseAreSkipped() {
        listOf(
            "", "just text", "http://h.example:80", "trojan://t.example:443", "vless://id@h.example",
            "vless://id@:443", "hysteria2://pw@h.example:0", "hy2://pw@h.example:65536",
            "ss://${b64("aes-256-gcm:")}@s.example:8388", "ss://%%%", "vmess://${b64("""{"add":"v.example","port":443}""")}",
            "vmess://not-json"
        ).forEach { assertNull(it, ShareLinkParser.parse(it)) }
    }
}
