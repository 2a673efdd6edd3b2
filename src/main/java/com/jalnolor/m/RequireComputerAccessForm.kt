/*
 * Shows an external web form in a WebView, prefills its fields with injected JavaScript after each
 * page finishes, and detects completion when a loaded resource URL contains formUrl plus
 * "/thankyou/". On completion it either finishes with RESULT_OK straight away or, when the
 * SEND_SPECIAL_FORM_TO_API extra is true, first sends a PUT to the server and finishes only when
 * that succeeds. The client id from the extras can replace the form URL and is also sent in the
 * PUT query. The two WebViewClient callbacks share the formSubmitted and sendSpecialForm flags.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.IntentExtraKey
import com.jalnolor.JsonPostRequest
import com.jalnolor.PrefKey
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.m.helper.CustomWebView
import org.json.JSONObject
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RequireComputerAccessForm : AppCompatActivity() {

    /**
     * Default form address, replaced in onCreate when the client id has an entry in
     * formUrlsByClientId.
     */
    private var formUrl = "https://county-forms.example/f/computer-access"
    private val formUrlsByClientId = mapOf(
        ("287" to "https://county-forms.example/f/computer-access")
    )

    private var loadedUrl: String = ""
    private var clientId: String = ""
    /**
     * Set by onLoadResource and read by onPageFinished to trigger completion.
     */
    private var formSubmitted: Boolean = false
    private var sendSpecialForm: Boolean = false

    private lateinit var webTitle: TextView
    private lateinit var backButton: ImageView
    private lateinit var refreshButton: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: CustomWebView
    private lateinit var webNavBar: RelativeLayout

    private fun onBackClicked(view: View) {
        Tools.DebouncedClickListener(backButton, this::closeScreen)
    }

    private fun closeScreen() {
        finish()
    }

    private fun onRefreshClicked(view: View) {
        Tools.DebouncedClickListener(refreshButton, this::reloadWebView)
    }

    private fun reloadWebView() {
        webView.reload()
    }

    /**
     * The response body is ignored; any success finishes with RESULT_OK.
     */
    private fun handleSubmitSuccess(result: JSONObject) {
        Tools.hideProgress()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun handleSubmitError(error: VolleyError) {
        // Closes the dialog opened by submitForm before showing Volley's message.
        Tools.hideProgress()
        error.printStackTrace()
        showToast(error.message.toString())
    }

    /**
     * Sends a PUT with an empty JSON body; pid (default "0") and cid travel as query parameters.
     */
    private fun submitForm() {
        Tools.showProgress(this, "", getString(R.string.please_wait))
        val pid = Tools.getIntPref(applicationContext, PrefKey.PID.key, 0).toString()

        val path = "${Global.getBaseUrl()}${ApiEndpoint.SPECIAL_FROM_RESULT.path}"
        val destUrl = "${path}?pid=${pid}&cid=${clientId}"

        val request = JsonPostRequest(this, Request.Method.PUT, destUrl, JSONObject(), this::handleSubmitSuccess, this::handleSubmitError)
        // Zero retries means the PUT is sent once with a 60 s timeout, so the multiplier never
        // applies.
        request.retryPolicy = DefaultRetryPolicy(60000, 0, 2f)

        val requestQueue: RequestQueue = Volley.newRequestQueue(this)

        requestQueue.add(request)
    }

    private fun showToast(message: String) {
        val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Tools.setStatusBarColor(window.decorView, this, R.color.dark_blue)
        setContentView(R.layout.activity_web_generic_page)

        webTitle = findViewById(R.id.webTitle)
        backButton = findViewById(R.id.backButton)
        refreshButton = findViewById(R.id.refreshButton)
        progressBar = findViewById(R.id.progressBar)
        webView = findViewById(R.id.webView)
        webNavBar = findViewById(R.id.webNavBar)

        Tools.setFont(this, webTitle, getString(R.string.computer_access_form_title))

        // If anything here throws, clientId stays "", formUrl keeps its default and
        // sendSpecialForm stays false.
        try {
            val bundle = intent.extras
            if (bundle != null) {
                clientId = bundle.getString(IntentExtraKey.CLIENT_ID.key) ?: ""
                if (formUrlsByClientId.containsKey(clientId)) {
                    formUrl = formUrlsByClientId[clientId]!!
                }
                // getBoolean returns false when the key is missing.
                sendSpecialForm = bundle.getBoolean(IntentExtraKey.SEND_SPECIAL_FORM_TO_API.key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The title shows only the host; the URL constructor throws MalformedURLException for an
        // invalid formUrl.
        webTitle.text = URL(formUrl).host

        backButton.setOnClickListener(this::onBackClicked)
        refreshButton.setOnClickListener(this::onRefreshClicked)
        webNavBar.visibility = View.GONE

        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                // Every resource load is checked. A match disables back and refresh so the user
                // cannot leave or reload while completion is handled in onPageFinished.
                loadedUrl = url!!
                val formComplete = formUrl + "/thankyou/"
                if (url.contains(formComplete)) {
                    formSubmitted = true
                    backButton.isEnabled = false
                    refreshButton.isEnabled = false
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs on every page finish, and the prefill below still executes after the
                // completion branch.
                if (formSubmitted) {
                    if (sendSpecialForm) {
                        submitForm()
                    } else {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

                // Both default to "" when unset, so an empty name is injected and the non-CNA
                // supervisor is used.
                val fullName = Tools.getStringPref(applicationContext, PrefKey.PROVIDER_NAME.key, "")
                val providerType = Tools.getStringPref(applicationContext, PrefKey.PROVIDER_TYPE.key, "")
                var supervisorName = "Laura Bennett"
                if (providerType == "CNA") {
                    supervisorName = "Dana Whitfield"
                }

                // Full month name, two-digit day and four-digit year, in US locale so month names
                // do not follow the device language.
                val dateFormatter = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
                val currentDate = Calendar.getInstance().time
                val referenceDate = dateFormatter.format(currentDate)

                val calendar = Calendar.getInstance()
                // Three months ahead; Calendar clamps the day to the target month's last day when
                // that month is shorter.
                calendar.add(Calendar.MONTH, 3)
                val otherDate = calendar.time
                val presentDate = dateFormatter.format(otherDate)

                // the provider name is written as an escaped string literal
                val form = "document.getElementById('input_NlQNmw').value = ${JSONObject.quote(fullName)};" +
                        "document.getElementById('input_1RtHLI').value = 'Tom Harlan';" +
                        "document.getElementById('input_8bV4OI').value = 'Riverside';" +
                        "document.getElementById('input_qoq3Sx').value = '$supervisorName';" +
                        "document.getElementById('plugin_sGLwuL').value = '$referenceDate';" +
                        "document.getElementById('plugin_Waf0Xy').value = '$presentDate';"
                // Sets each field by element id; the result callback is empty, so injection
                // failures go unnoticed.
                view.evaluateJavascript("javascript:$form") { s: String -> }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Every navigation stays inside this WebView, and returning true stops the WebView
                // from loading it a second time.
                view.loadUrl(request.url.toString())
                webTitle.text = request.url.host
                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            // INVISIBLE at 100 hides the bar but keeps its layout space.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
                if (newProgress == 100) {
                    progressBar.visibility = View.INVISIBLE
                }
            }
        }

        val webSettings = webView.settings
        // Needed for both the form page itself and the evaluateJavascript prefill.
        webSettings.javaScriptEnabled = true

        webView.loadUrl(formUrl)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key first steps back through the WebView history and falls back to the default
        // behavior only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
