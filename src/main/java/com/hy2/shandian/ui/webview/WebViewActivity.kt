/*
 * Shows the web page named by the "url" intent extra in a WebView with JavaScript on, and reloads
 * each link the page follows itself so the logged-in user's token can go along as an Authorization
 * header. The back key walks back through the WebView's history before leaving the screen, and
 * onDestroy blanks and destroys the view.
 */
package com.hy2.shandian.ui.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.hy2.shandian.databinding.ActivityWebviewBinding
import com.hy2.shandian.network.manager.UserManager

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebviewBinding
    private var webView: WebView? = null
    private var close: AppCompatImageView? = null

    private val webViewHeaderKey = "Authorization"

    /**
     * Read once when the activity object is created; it is null when UserManager has no login
     * response.
     */
    private val webViewHeaderValue = UserManager.getUserLoginRes()?.token

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        webView = binding.webview

        // A missing extra becomes an empty string, which is also the fallback link below when the
        // request carries no URL.
        val url = intent.getStringExtra("url") ?: ""

        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.loadsImagesAutomatically = true
        webView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The link's own address, loaded again here so that it carries the header.
                val link = request?.url?.toString() ?: url
                // A null token still passes this test (null != ""), then the let adds nothing, so
                // the link loads with an empty header map.
                if (webViewHeaderValue != "") {
                    val headers = HashMap<String, String>()
                    webViewHeaderValue?.let { headers[webViewHeaderKey] = it }
                    webView!!.loadUrl(link, headers)
                } else {
                    webView!!.loadUrl(link)
                }
                // Returning true tells the WebView the navigation was handled here, so it does not
                // also load the link itself.
                return true
            }
        }
        // 加载 URL
        webView!!.loadUrl(url)
    }

    override fun onDestroy() {
        // destroy webview
        if (webView != null) {
            // The page is swapped for an empty document before history is cleared and the view
            // destroyed.
            webView!!.loadDataWithBaseURL(null, "",
                "text/html", "utf-8", null)
            webView!!.clearHistory()
            webView!!.destroy()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back only steps within the page history when there is some; otherwise the activity's
        // default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
