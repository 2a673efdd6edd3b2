/*
 * Shows the provider's referral link and offers ways to share it. onCreate sets the transitions,
 * the back button, the share dialog and the clipboard manager, then fetchReferralLink posts a JSON
 * request with the pid and section "myReferralLink". onReferralLoaded parses the reply with Gson
 * into ReferModel, then stores and displays the link. The email, Facebook, SMS and copy handlers
 * all read referralLink or the displayed text, so before the reply arrives they share an empty
 * link. finish is overridden so that every exit plays the slide-out animation that pairs with the
 * slide-in in onCreate.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.JsonPostRequest
import com.jalnolor.ReferActivityBinding
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.PrefKey
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class ReferActivity : AppCompatActivity() {
    private val binding: ReferActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ReferActivityBinding.inflate(layoutInflater)
    }
    var shareDialog: ShareDialog? = null
    var clipboardManager: ClipboardManager? = null
    var clipData: ClipData? = null
    private var requestQueue: RequestQueue? = null

    @Keep
    data class ReferModel(val code: String, val link: String, val message: String) : Serializable

    /**
     * This value is passed as the screen name to Tools.trackScreen.
     */
    private val requestTag = "Referrals"
    /**
     * Stays empty until a referral reply has been parsed, and the share handlers read it as it
     * stands.
     */
    private var referralLink = ""

    /**
     * A parse failure is caught and only printed, which leaves referralLink and the displayed text
     * unchanged.
     */
    private fun onReferralLoaded(obj: JSONObject) {
        try {
            val mGson = Gson()
            val model = mGson.fromJson(obj.toString(), ReferModel::class.java)
            referralLink = model.link
            binding.referralText.text = referralLink
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onReferralError(err: VolleyError) {
        print(" ")
    }

    fun onBackClicked(view: View) {
        finish()
    }

    private fun fetchReferralLink() {
        val API_URL = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val reqObj = JSONObject()
        try {
            reqObj.put(
                "pid", Tools.getIntPref(applicationContext,
                    PrefKey.PID.key, 0)
            )
            // The pid falls back to 0 when the preference has never been stored.
            reqObj.put("section", "myReferralLink")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val jsRequest = JsonPostRequest(
                applicationContext,
                Request.Method.POST,
                API_URL,
                reqObj,
                Response.Listener {
                    onReferralLoaded(it)
                },
                Response.ErrorListener {
                    onReferralError(it)
                }
        )

        // Allows 60 s with no retries, so a single timeout goes straight to onReferralError.
        jsRequest.retryPolicy = DefaultRetryPolicy(
            60000,
            0, 2.0f
        )
        // The queue is created on first use and then reused for this activity.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(applicationContext)
        requestQueue!!.add(jsRequest)
    }

    /**
     * Every exit, including onBackClicked, goes through here, so the closing slide animation
     * always plays.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(
            R.anim.no_change,
            R.anim.slide_out_left
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.no_change
        )
        setContentView(binding.root)

        Tools.setStatusBarColor(window.decorView, this, R.color.light_blue)
        shareDialog = ShareDialog(this)
        clipboardManager = getSystemService(CLIPBOARD_SERVICE)
                as ClipboardManager?
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        fetchReferralLink()
        Tools.trackScreen(this, requestTag, null)
    }


    override fun onResume() {
        super.onResume()
    }

    fun pastInvitesActivity(v: View) {
        startActivity(Intent(applicationContext, PastInvitesActivity::class.java))
    }

    fun referEmail(v: View) {

        // An unset provider name gives an empty string, and the body then starts directly with "
        // has invited you".
        val providerName = Tools.getStringPref(application, PrefKey.PROVIDER_NAME.key, "")

        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "You've been invited to join the Brightshift team."
        )
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT, ("" + providerName
                    + " has invited you to join the fast growing team of nurses and nursing aides at Brightshift. "
                    + "\nClick the link below to start your application today : " + referralLink)
        )
        startActivity(intent)
    }

    fun referFacebook(v: View) {
        // When the dialog cannot show link content, the tap does nothing and gives no feedback.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val linkContent = ShareLinkContent.Builder()
                .setContentUrl(
                    Uri.parse(
                        referralLink
                    )
                )
                .setQuote(
                    "Start creating your own schedule and get paid weekly with " +
                            "Brightshift! Sign up using my link below :"
                )
                .build()

            shareDialog?.show(linkContent)
        }
    }

    fun referSMS(v: View) {
        // This can be null when no default SMS app is set; the intent is then left without a
        // package, so the system offers any app that handles ACTION_SEND.
        val defaultApplication = Telephony.Sms.getDefaultSmsPackage(this)

        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                ("Start creating your own schedule and get paid weekly with Brightshift!" +
                        " Sign up using my link : " + referralLink)
            )
            if (defaultApplication != null)
                setPackage(defaultApplication)
        }
        startActivity(sendIntent)
    }

    fun textClicked(v: View) {
        // Copies whatever the text view currently shows, which is the layout's text until the link
        // has loaded.
        clipData = ClipData.newPlainText("text", binding.referralText.text)
        if (clipboardManager != null && clipData != null)
            clipboardManager!!.setPrimaryClip(clipData!!)

        // The toast appears even when the clipboard manager was null and nothing was copied.
        Toast.makeText(applicationContext, R.string.str_CopiedClipboard, Toast.LENGTH_LONG).show()
    }
}
