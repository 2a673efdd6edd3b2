/*
 * Shows one URL in an embedded web view after loading cookies passed in the launching intent into
 * the cookie store, with back, forward and close controls. onCreate reads the "cookiesArgs" map
 * and the "urlArg" string into the cookies and url fields. It then wires the buttons and the
 * download listener and calls setupWebView last, because that method needs both fields to set each
 * cookie for url before it loads the page. PDF downloads are passed to WebBrowser along with the
 * URL and its cookie header; other downloads are ignored.
 */
package com.jalnolor.m.helper

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.jalnolor.CookieWebViewBinding
import com.jalnolor.IntentExtraKey
import com.jalnolor.logError
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser

class CookieWebView : AppCompatActivity() {

    companion object

    /**
     * Both stay null when the intent has no extras or lacks the key; with a null url, setupWebView
     * loads no page.
     */
    private var url: String? = null
    private var cookies: HashMap<String, String>? = null

    /**
     * Inflated on first use in onCreate; NONE skips the locking a synchronized lazy would add.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CookieWebViewBinding.inflate(layoutInflater)
    }


    private fun onBackArrowClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }


    private fun onBackButtonClick(view: View) {
        Tools.DebouncedClickListener(binding.backButton) {
            navigateBack()
        }
    }


    /**
     * Steps back through page history first and leaves the activity only when there is no earlier
     * page.
     */
    private fun navigateBack() {
        if (binding.webView.canGoBack()) binding.webView.goBack()
        else {
            onBackPressedDispatcher.onBackPressed()
        }
    }


    private fun onForwardButtonClick(view: View) {
        Tools.DebouncedClickListener(binding.forwardButton) {
            navigateForward()
        }
    }


    /**
     * With no forward history the click does nothing.
     */
    private fun navigateForward() {
        if (binding.webView.canGoForward()) {
            binding.webView.goForward()
        }
    }


    private fun onDownloadRequested(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        try {
            // A null mimetype throws here and is caught and logged, like any failure in starting
            // the activity; types without "pdf" are ignored.
            if (mimetype!!.contains("pdf")) {
                val intent = Intent(this@CookieWebView, WebBrowser::class.java).apply {
                    putExtra(IntentExtraKey.URL.key, url)
                    putExtra(IntentExtraKey.IS_PDF.key, true)
                    // Reads the cookie header the web view holds for this URL, so WebBrowser
                    // receives the same cookies.
                    val cookie = CookieManager.getInstance().getCookie(url)
                    putExtra(IntentExtraKey.COOKIE.key, cookie)
                }
                startActivity(intent)
            }
        } catch (e: Exception) {
            logError(e)
        }
    }


    /**
     * Joins entries as "a=1; b=2". An empty map yields an empty string.
     */
    private fun formatCookies(cookies: HashMap<String, String>): String {
        var formattedCookies = ""
        for ((key, value) in cookies) {
            formattedCookies += "${key}=${value}; "
        }
        return formattedCookies.removeSuffix("; ")
    }


    private fun setupWebView() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Each pair is stored as "key=value" against url before loadUrl, so the first request for
        // url already carries them.
        cookies?.forEach { (key, value) -> cookieManager.setCookie(url, "${key}=${value}") }
        url?.let { binding.webView.loadUrl(it) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.backArrowButton.setOnClickListener(this::onBackArrowClick)

        val extra = intent.extras
        if (extra != null) {
            // From API 33 the typed getSerializable overload is used; older versions fall back to
            // the deprecated untyped call.
            val cookiesHashMap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extra.getSerializable(
                    "cookiesArgs", HashMap::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                extra.getSerializable("cookiesArgs") as? HashMap<String, String>
            }
            // Neither branch checks the map's key and value types, so this cast is unchecked.
            cookiesHashMap?.let { cookies = it as HashMap<String, String> }
            val urlString = extra.getString("urlArg")
            urlString?.let { url = it }
        }

        binding.backButton.setOnClickListener(this::onBackButtonClick)

        binding.forwardButton.setOnClickListener(this::onForwardButtonClick)

        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            onDownloadRequested(
                url, userAgent, contentDisposition, mimetype, contentLength
            )
        }

        // Keeps page text at 100% whatever the system font size is, and is set before setupWebView
        // loads the page.
        binding.webView.settings.textZoom = 100
        setupWebView()
    }
}
