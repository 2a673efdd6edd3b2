/*
 * Shows a web page, an embedded online document viewer or a native PDF viewer inside one activity,
 * chosen in onCreate from the intent's URL and flags. onCreate decides the mode, sets up cookies,
 * installs the WebView clients and then either loads the URL or starts a PdfDownloadTask, which
 * calls back into onRendered. The mutable url field is shared: onLoadResource keeps overwriting it
 * outside viewer pages, while reloadTask and the share action read it later. Temporary PDF files
 * created for sharing are collected in tempFiles and deleted in onDestroy together with the
 * loader's own temp file.
 */
package com.jalnolor.m

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnolor.ActivityBrowserBinding
import com.jalnolor.ApiUrls
import com.jalnolor.IntentExtraKey
import com.jalnolor.PdfDownloadTask
import com.jalnolor.PrefKey
import com.jalnolor.m.helper.CustomWebView
import com.jalnolor.m.library.FileDownloader
import com.jalnolor.m.library.TouchLinearLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.net.URI
import java.net.URL
import java.util.Locale
import com.jalnolor.fadeOutAndNotify

class WebBrowser : AppCompatActivity(), PdfDownloadTask.PdfLoadListener {

    /**
     * Inflated on first access without synchronization, which holds because every access happens
     * on the main thread from lifecycle and view callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBrowserBinding.inflate(this.layoutInflater) }

    private lateinit var webView: CustomWebView

    private lateinit var webTitle: TextView

    /**
     * Current target URL, replaced from the intent extras, wrapped into the viewer URL for
     * .doc/.docx files, and overwritten by each loaded resource when not on a viewer page.
     */
    private var url = "https://www.carestaff.example/"
    /**
     * True when the WebView shows the embedded document viewer; enables the retry-reload logic in
     * onPageFinished and freezes url against resource updates.
     */
    private var isViewerPage = false
    /**
     * Set once a resource from apis.google.com loads on a viewer page; stops further scheduled
     * reloads.
     */
    private var pageLoaded = false
    private var isPdfMode = false
    /**
     * Counts scheduled viewer reloads; the post-increment check allows at most five (values 0 to 4
     * pass, 5 fails).
     */
    private var reloadCount = 0
    /**
     * URL of the previous navigation; used so a PDF link clicked from within the viewer is not
     * wrapped in the viewer again.
     */
    private var lastUrl = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reloads the current url, posted one second after a viewer page finishes without pageLoaded
     * being set.
     */
    private val reloadTask = Runnable { loadHomeUrl() }
    /**
     * Every share download adds its file here so onDestroy can delete them; the list is written
     * from the IO coroutine and read on the main thread.
     */
    private val tempFiles = ArrayList<File>()
    /**
     * Only created in PDF mode; onDestroy asks it to delete its temp file.
     */
    private var pdfLoader: PdfDownloadTask? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            @Suppress("DEPRECATION")
            Tools.setStatusBarColor(this.window.decorView, this, R.color.colorPrimaryDark)

            this.setContentView(binding.root)

            this.webTitle = this.findViewById(R.id.partner_web_titile)
            this.webView = this.findViewById(R.id.partner_web_view)

            Tools.setFont(this, webTitle, this.getString(R.string.loading))

            // The URL extra is read after SIGN_DOC_URL, so when both are present URL wins; missing
            // booleans default to false.
            val extras: Bundle? = intent.extras
            var needAuth = false
            var insertCookie = false
            var cookie: String? = null
            var isPdf = false
            if (extras != null) {
                if (extras.getString(IntentExtraKey.SIGN_DOC_URL.key) != null) {
                    url = extras.getString(IntentExtraKey.SIGN_DOC_URL.key) ?: ""
                }
                if (extras.getString(IntentExtraKey.URL.key) != null) {
                    url = extras.getString(IntentExtraKey.URL.key) ?: ""
                }
                needAuth = extras.getBoolean(IntentExtraKey.NEED_AUTH.key)
                insertCookie = extras.getBoolean(IntentExtraKey.INSERT_COOKIE.key)
                if (extras.getString(IntentExtraKey.COOKIE.key) != null) cookie = extras.getString(IntentExtraKey.COOKIE.key)
                isPdf = extras.getBoolean(IntentExtraKey.IS_PDF.key)
            }

            // An unparsable url makes URL() throw; the failure is reported together with the url
            // and the title keeps the loading text.
            try {
                updateTitleFromHost(URL(url).host)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().log(url)
            }

            if (isGoogleViewer(url)) {
                isViewerPage = true
                binding.pdfContainer.visibility = View.GONE
            } else if (!url.contains("?") &&
                (url.endsWith(".doc", true) || url.endsWith(".docx", true))
            ) {
                url = "https://drive.google.com/viewerng/viewer?embedded=true&url=$url"
                isViewerPage = true
                binding.pdfContainer.visibility = View.GONE
            } else if (isPdf || url.contains(".pdf", true)) {
                isPdfMode = true
                isViewerPage = false
                binding.pdfContainer.visibility = View.VISIBLE
            } else {
                isViewerPage = false
                binding.pdfContainer.visibility = View.GONE
            }

            binding.closeButton.setOnClickListener(this::onTitleClick)
            binding.reloadButton.setOnClickListener(this::onReloadClick)
            binding.backButton.setOnClickListener(this::onBackClick)
            binding.forwardButton.setOnClickListener(this::onForwardClick)

            // Two cookie paths: without INSERT_COOKIE and outside the start-wizard and careers
            // pages, only a cookie passed in the intent is set for the URL's host; otherwise all
            // cookies are cleared and the stored auth token is set as a cookie, but only for the
            // app's own hosts.
            if (!insertCookie && !url.lowercase(Locale.getDefault()).contains("startwizard") &&
                !url.lowercase(Locale.getDefault()).contains("/apply/careers.html")
            ) {
                if (cookie != null) {
                    val cm = CookieManager.getInstance()
                    cm.setAcceptThirdPartyCookies(webView, true)
                    cm.setCookie(URI(url).host, cookie)
                }
            } else {
                try {
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptThirdPartyCookies(webView, true)
                    // Removal runs asynchronously and reports to onCookieRemoved, whose result is
                    // ignored.
                    cookieManager.removeAllCookies(this::onCookieRemoved)
                    val cookieHost = URI(url).host
                    if (isAppHost(cookieHost)) {
                        val cookieString = "JalnolorAuthCookie=${Tools.getStringPref(this, PrefKey.AUTH_TOKEN.key, "")}"
                        cookieManager.setCookie(cookieHost, cookieString)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Retries only on viewer pages that have not yet reported the apis.google.com
                    // resource, at one-second intervals.
                    if (isViewerPage && !pageLoaded) {
                        if (reloadCount++ < 5) handler.postDelayed(reloadTask, 1000)
                    }
                }

                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)
                    // Outside viewer pages url follows every loaded resource, so the share download
                    // uses the most recent resource URL; on viewer pages reloadTask keeps the viewer.
                    val resourceUrl = url!!
                    if (!isViewerPage) this@WebBrowser.url = resourceUrl
                    updateNavIcons()
                    if (isViewerPage && url.contains("apis.google.com")) pageLoaded = true
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // The PDF test uses the whole URL string, so a link ending in ".pdf" followed
                    // by a query is not treated as PDF.
                    val isPDF = request.url.toString().endsWith(".pdf", true)
                    // PDF links open through the embedded viewer unless the link or the previous
                    // page is already a viewer, which prevents nesting the viewer in itself.
                    if (isPDF && !isGoogleViewer(request.url.toString()) && !isGoogleViewer(lastUrl)) {
                        webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=${request.url}")
                    } else if (request.url.toString().startsWith("http") &&
                        !request.url.toString().startsWith("http://")
                    ) {
                        // Only non-plain-HTTP schemes starting with "http" (in practice https)
                        // stay inside the WebView.
                        view.loadUrl(request.url.toString())
                    } else {
                        // Plain http and non-web schemes such as mailto or tel go to an external
                        // app; when one resolves, this activity finishes, otherwise the click does
                        // nothing.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(request.url.toString())
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                            finish()
                        }
                    }
                    updateTitleFromHost(request.url.host)
                    lastUrl = request.url.toString()
                    // Always returning true means the WebView never loads a URL on its own; every
                    // navigation goes through the branches above.
                    return true
                }
            }

            webView.webChromeClient = object : WebChromeClient() {
                // Falls back to the launcher icon when the WebView offers no default poster, so
                // video elements show an image before playback.
                override fun getDefaultVideoPoster(): Bitmap? {
                    return if (super.getDefaultVideoPoster() == null) BitmapFactory.decodeResource(
                        applicationContext.resources, R.mipmap.ic_launcher
                    ) else {
                        super.getDefaultVideoPoster()
                    }
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.max = 1000
                    // Progress arrives as 0 to 100 and the bar's max is 1000, so it is scaled by
                    // ten; 45 percent animates the bar to 450 over 100 ms.
                    val progress = newProgress * 10
                    val animation = ObjectAnimator.ofInt(binding.progressBar, "progress", progress)
                    animation.duration = 100
                    animation.interpolator = DecelerateInterpolator()
                    animation.start()

                    // At 100 percent the bar fades out and is made invisible only after the fade
                    // finishes.
                    if (newProgress == 100) {
                        fadeOutAndNotify(binding.progressBar, object : com.jalnolor.DismissListener {
                            override fun onDismiss() {
                                binding.progressBar.visibility = View.INVISIBLE
                            }
                        })
                    }
                }
            }

            // Downloads are not handled in the WebView; downloadFile forwards the URL to an
            // external app.
            webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                downloadFile(url, userAgent, contentDisposition, mimeType, contentLength)
            }

            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.textZoom = 100

            // In PDF mode the WebView stays hidden and the task renders into the pdfViewer,
            // calling onRendered when done.
            if (isPdfMode) {
                webView.visibility = View.INVISIBLE
                pdfLoader = PdfDownloadTask(
                    this, "pdf", url,
                    binding.pdfViewer.getLinearPdf(), binding.pdfLoadingView,
                    this, needAuth, cookie,
                )
                pdfLoader?.execute("")
            } else {
                webView.loadUrl(url)
            }
            // Records the starting URL so a first PDF link clicked inside a viewer page is not
            // re-wrapped.
            lastUrl = url

            binding.pdfViewer.setOnTouchListener(this::onLayoutTouch)

            // The share button exists only in PDF mode and downloads url again rather than reusing
            // the rendered file.
            if (isPdfMode) {
                binding.shareButton.visibility = View.VISIBLE
                binding.shareButton.setOnClickListener(object : Tools.ActionClickListener(this) {
                    override fun onAction(view: View) {
                        Tools.showProgress(
                            this@WebBrowser,
                            "",
                            getString(R.string.pdf_downloading)
                        )
                        // The download runs on the IO dispatcher; progress is hidden and the share
                        // sheet started back on the main thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                // Created in internal files storage, which the FileProvider in
                                // sharePdf must be configured to expose.
                                val tempFile = File.createTempFile("Pdf_", ".pdf", filesDir)
                                tempFiles.add(tempFile)
                                // A non-blank intent cookie is passed to the downloader with the
                                // flag false; otherwise the flag is true and no cookie is passed.
                                if (!cookie.isNullOrBlank()) {
                                    FileDownloader.downloadFile(this@WebBrowser, url, tempFile, false, cookie!!)
                                } else FileDownloader.downloadFile(this@WebBrowser, url, tempFile, true, null)
                                // Throws IllegalStateException when the file is missing, which the
                                // catch below turns into just hiding the progress.
                                check(tempFile.exists()) { "Download did not complete" }
                                withContext(Dispatchers.Main) {
                                    Tools.hideProgress()
                                    sharePdf(tempFile)
                                }
                            } catch (e: Throwable) {
                                // download failures only hide the progress
                                withContext(Dispatchers.Main) {
                                    Tools.hideProgress()
                                }
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // Any setup failure is reported; if the intent carried a SIGN_DOC_URL, that document
            // is handed to an external viewer instead.
            FirebaseCrashlytics.getInstance().recordException(e)
            if (intent.extras?.getString(IntentExtraKey.SIGN_DOC_URL.key) != null) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(intent.extras?.getString(IntentExtraKey.SIGN_DOC_URL.key))
                    )
                )
            }
        }
    }

    /**
     * Hides any progress left from a share download, then removes every temp file this screen
     * created.
     */
    override fun onDestroy() {
        Tools.hideProgress()
        for (it in tempFiles) {
            it.delete()
        }
        tempFiles.clear()
        pdfLoader?.deleteTempFile()
        super.onDestroy()
    }

    private fun onCookieRemoved(removed: Boolean?) {
        // the result of removeAllCookies is not used
    }

    /**
     * The hardware back key walks the WebView history first and only leaves the activity when
     * there is none.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returning false leaves the touch event to the pdfViewer's own handling; performClick keeps
     * accessibility click events consistent.
     */
    private fun onLayoutTouch(v: View, e: MotionEvent): Boolean {
        binding.pdfViewer.handleTouch(this)
        v.performClick()
        return false
    }

    /**
     * Each toolbar button runs its action from the animation callback, so the action follows the
     * click animation.
     */
    private fun onReloadClick(view: View) = Tools.animateClick(binding.reloadButton, object : Tools.Callback2 {
        override fun onCallback() = reloadPage()
    })

    private fun onTitleClick(view: View) = Tools.animateClick(binding.closeButton, object : Tools.Callback2 {
        override fun onCallback() = closeActivity()
    })

    private fun onBackClick(view: View) = Tools.animateClick(binding.backButton, object : Tools.Callback2 {
        override fun onCallback() = goBackIfPossible()
    })

    private fun onForwardClick(view: View) = Tools.animateClick(binding.forwardButton, object : Tools.Callback2 {
        override fun onCallback() = goForwardIfPossible()
    })

    private fun closeActivity() {
        finish()
    }

    private fun reloadPage() {
        webView.reload()
    }

    private fun goBackIfPossible() {
        if (webView.canGoBack()) webView.goBack()
    }

    private fun goForwardIfPossible() {
        if (webView.canGoForward()) webView.goForward()
    }

    /**
     * Only the URL is used; an ACTION_VIEW intent opens it when some app can handle it, and
     * failures are reported with the URL.
     */
    private fun downloadFile(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long,
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // If download program available to download the file
            if (intent.resolveActivity(packageManager) != null) startActivity(intent)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().log(url)
            e.printStackTrace()
        }
    }

    /**
     * Called by PdfDownloadTask when rendering ends; the post delays resizing until the rendered
     * layout has been measured.
     */
    override fun onRendered() {
        val layout = findViewById<TouchLinearLayout>(R.id.pdf_show)
        layout.post { fitLayoutHeight(layout) }
    }

    private fun fitLayoutHeight(layout: TouchLinearLayout) {
        // WindowMetrics needs API level 30, older versions use the display height
        val displayHeight = if (Build.VERSION.SDK_INT >= 30) {
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.height
        }

        // Only grows the layout, so short documents fill the screen and taller ones keep their own
        // height.
        if (layout.height < displayHeight) {
            val params = layout.layoutParams as LinearLayout.LayoutParams
            params.height = displayHeight
            layout.layoutParams = params
        }
    }

    private fun loadHomeUrl() {
        webView.loadUrl(url)
    }

    /**
     * Shares through a content URI from the FileProvider authority, since a raw file path from
     * internal storage cannot be read by other apps.
     */
    private fun sharePdf(pdfFile: File) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        val uri: Uri = FileProvider.getUriForFile(
            this,
            "com.jalnolor.m.fileprovider",
            pdfFile
        )
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, "Send via"))
    }

    /**
     * Back and forward icons are tinted as links when history allows the move and as disabled
     * otherwise; called on every loaded resource.
     */
    private fun updateNavIcons() {
        binding.backButton.setColorFilter(
            if (webView.canGoBack()) ContextCompat.getColor(this, R.color.colorLink) else
                ContextCompat.getColor(this, R.color.textColorDisable)
        )
        binding.forwardButton.setColorFilter(
            if (webView.canGoForward()) ContextCompat.getColor(this, R.color.colorLink) else
                ContextCompat.getColor(this, R.color.textColorDisable)
        )
    }

    private fun updateTitleFromHost(host: String?) {
        // the app's own hosts show the default title instead of the host name
        webTitle.text =
            if (host == null || host == Global.getBaseUrl()
                    .replace("https://", "") || host == ApiUrls.getApiRoot().replace("https://", "")
            ) {
                this.getString(R.string.app_name)
            } else host
    }

    /**
     * Uses the same comparison as updateTitleFromHost; a null host is never an app host.
     */
    private fun isAppHost(host: String?) =
        host != null && (host == Global.getBaseUrl().replace("https://", "") ||
            host == ApiUrls.getApiRoot().replace("https://", ""))

    /**
     * Case-insensitive match of either viewer URL pattern anywhere in the string.
     */
    private fun isGoogleViewer(url: String) =
        url.contains("drive.google.com/viewerng/viewer?embedded=true&url=", true) ||
            url.contains("docs.google.com/viewerng/viewer?", true)
}
