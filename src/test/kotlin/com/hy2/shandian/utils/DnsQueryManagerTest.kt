/*
 * Tests DnsQueryManager.getDomainsFromTXT against local DoH servers. withServers swaps them into
 * the manager's static server list by reflection, then restores the list and shuts the servers
 * down afterwards, even when the block throws. Servers are asked in list order until one gives a
 * usable answer.
 */
package com.hy2.shandian.utils

import com.hy2.shandian.AppTest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** DoH servers on 127.0.0.1, each answering one way, put in the manager's server list in a known order. */
class DnsQueryManagerTest : AppTest() {
    /**
     * Answers every request the same way: 404 when body is null, otherwise 200 with body.
     */
    private fun doh(body: String?) = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (body == null) MockResponse().setResponseCode(404) else MockResponse().setBody(body)
        }
        start()
    }

    /**
     * One TXT answer whose data keeps its surrounding quotes, so the manager has to strip them.
     */
    private fun txt(data: String) = """{"Status":0,"Answer":[{"data":"\"$data\""}]}"""

    @Suppress("UNCHECKED_CAST")
    private fun <T> withServers(vararg servers: MockWebServer, block: () -> T): T {
        // get(null) reads the static field; the cast needs a mutable list so the swap can edit it
        // in place.
        val list = DnsQueryManager::class.java.getDeclaredField("dnsServers")
            .apply { isAccessible = true }.get(null) as MutableList<String>
        // Copied before clearing, because the live list is emptied next.
        val saved = list.toList()
        list.clear()
        servers.forEach { list += it.url("/dns-query").toString() }
        try {
            return block()
        } finally {
            list.clear()
            list += saved
            servers.forEach { it.shutdown() }
        }
    }

    @Test
    fun firstAnsweringServerWinsWithQuotesStrippedSplitAndDeduplicated() {
        val failing = doh(null)
        val first = doh(txt("a.example:443;b.example;a.example:443"))
        val second = doh(txt("c.example"))
        val domains = withServers(failing, first, second) { runBlocking { DnsQueryManager.getDomainsFromTXT("txt.example") } }
        // The record is split on ';' and the repeat of a.example:443 is dropped, keeping
        // first-seen order.
        assertEquals(listOf("a.example:443", "b.example"), domains)
        assertEquals(1, failing.requestCount)
        assertEquals("16", first.takeRequest().requestUrl!!.queryParameter("type")) // TXT
        // Once first answered, second is never asked.
        assertEquals(0, second.requestCount)
    }

    @Test
    fun allServersFailingGivesAnEmptyList() {
        // A 404, a non-zero Status and an empty Answer each count as a failure.
        val domains = withServers(doh(null), doh("""{"Status":3}"""), doh("""{"Status":0,"Answer":[]}""")) {
            runBlocking { DnsQueryManager.getDomainsFromTXT("txt.example") }
        }
        assertEquals(emptyList<String>(), domains)
    }
}
