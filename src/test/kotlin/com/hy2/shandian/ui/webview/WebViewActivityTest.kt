/*
 * Checks that the web view screen loads the url from its intent, and that links followed inside it
 * are loaded again with the signed-in user's token as the Authorization header. link builds the
 * minimal request a tap would hand to the WebViewClient.
 */
package com.hy2.shandian.ui.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import panelstub.PanelServer

class WebViewActivityTest : AppTest() {
    /**
     * Describes a main-frame GET with a user gesture and no redirect, as a tapped link would.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun pageLoadsAndLinksLoadWithTheSavedToken() {
        val user = signedIn()
        val page = "${PanelServer.url}/promo/1"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", page)
        val web = open(WebViewActivity::class.java, intent).get().findViewById<WebView>(R.id.webview)
        assertEquals(page, shadowOf(web).lastLoadedUrl)

        val next = "${PanelServer.url}/promo/2"
        // The method's return value is ignored; only what the view loads afterwards is checked.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link(next))
        assertEquals(next, shadowOf(web).lastLoadedUrl)
        // The header map holds only the raw token, with no prefix.
        assertEquals(mapOf("Authorization" to user.token), shadowOf(web).lastAdditionalHttpHeaders)
    }
}
