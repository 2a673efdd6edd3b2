/*
 * Shows a residency question whose title, message, state and answer choices come from the detail
 * JSON in the launching intent, and posts the chosen answer to the background-check endpoint.
 * onCreate binds the views and then calls loadDetails, which fills the texts, stores state and
 * gives each choice button its own JSON object. A click sends that object's "value" through
 * submitChoice and sendResponse, which post pid, section, state and response. handleResponse and
 * handleError then hide the progress dialog and usually close the screen with a toast or a result.
 */
package com.jalnolor.m

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.jalnolor.R
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.getIntentString
import org.json.JSONObject

class ResidenceQuestion : AppCompatActivity() {
    /**
     * These lateinit views are bound in onCreate before loadDetails writes to them, so loadDetails
     * must not run earlier.
     */
    lateinit var titleTermsText: TextView
    lateinit var messageTermsText: TextView
    lateinit var yesButton: Button
    lateinit var noButton: Button
    lateinit var dontWantButton: Button

    /**
     * Set only from the detail JSON's "state"; if that key is absent, it stays empty.
     */
    var state: String = ""


    /**
     * It is replaced only when the intent has extras; an empty string makes JSONObject throw in
     * loadDetails, which then toasts and finishes.
     */
    var detailJson = ""

    private fun handleResponse(response: String) {
        try {
            Tools.hideProgress()
            val jsonObject = JSONObject(response)
            // A missing or non-integer "code" throws here and lands in the catch below, which
            // closes the screen with a parsed error toast.
            if(jsonObject.getInt("code")==200){
                setResult(RESULT_OK)
            }else if(jsonObject.getInt("code")==400){
                val message = jsonObject.getString("message")
                showToast(message)
            }else{
                // any other code leaves the screen open
                return
            }
            // Reached for 200 and 400; on 400 no result is set, so the caller gets Android's
            // default RESULT_CANCELED.
            finish()
        } catch (e: Exception) {
            Tools.hideProgress()
            e.printStackTrace()
            val err = Tools.parseError(this, e.toString(), true)
            showToast(err)
            finish()
        }
    }

    private fun handleError(error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()
        // The toast below uses applicationContext, so it can still be shown after finish.
        finish()
        val err = Tools.parseError(this, error.toString(), true)
        showToast(err)
    }

    /**
     * All three handlers send the choice's "value", never its "description", which is only the
     * button label.
     */
    private fun onYesClick(item: JSONObject) {
        val response = item.getString("value")
        submitChoice(response)
    }

    private fun onNoClick(item: JSONObject) {
        val response = item.getString("value")
        submitChoice(response)
    }

    private fun onDontWantClick(item: JSONObject) {
        val response = item.getString("value")
        submitChoice(response)
    }

    fun submitChoice(response: String) {
        sendResponse(response)
    }

    fun sendResponse(response: String) {
        // A new request queue is created on every submission.
        val queue = Volley.newRequestQueue(this)
        val url = Global.getBaseUrl() + ApiEndpoint.PROV_BACKGROUND_CHECK.getPath()

        Tools.showProgress(this, "", getString(R.string.please_wait))

        val params = HashMap<String, String>()
        // A missing PID preference is sent as "0".
        val pid = Tools.getIntPref(applicationContext, PrefKey.PID.getKey(), 0).toString()
        params["pid"] = pid
        params["section"] = "Residency"
        // This may be "" when the detail JSON had no "state".
        params["state"] = state
        params["response"] = response

        val fpr = FormPostRequest(
            this,
            Request.Method.POST,
            url,
            params,
            { response -> handleResponse(response) },
            { error -> handleError(error) }
        )

        // Volley grows the timeout by timeout times multiplier on each retry: 60000 ms, then
        // 180000, then 540000, across up to 3 attempts.
        val retryPolicy = DefaultRetryPolicy(
            60000,
            2,
            2.0f
        )

        fpr.setRetryPolicy(retryPolicy)
        queue.add(fpr)
    }

    fun loadDetails() {
        try {
            if (intent.extras != null) {
                detailJson = getIntentString(IntentExtraKey.REQUEST_DETAIL_JSON.getKey())
            }
            val jsonObject = JSONObject(detailJson)
            val title =
                if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                    jsonObject.getString("title")
                } else {
                    ""
                }

            titleTermsText.text = title


            // With msg1 "A" and msg2 "B" this builds "A\n\nB"; with only msg1 it is "A\n\n"; with
            // only msg2 it is "B".
            var msgContext = ""
            if (jsonObject.has("msg1") && !jsonObject.isNull("msg1")) {
                msgContext = jsonObject.getString("msg1") + "\n\n"
            }
            if (jsonObject.has("msg2") && !jsonObject.isNull("msg2")) {
                msgContext += jsonObject.getString("msg2")
            }

            messageTermsText.text = msgContext

            if (jsonObject.has("state") && !jsonObject.isNull("state")) {
                state = jsonObject.getString("state")
            }

            // Without "choices", the buttons keep their layout text and get no click listener.
            if (jsonObject.has("choices") && !jsonObject.isNull("choices")) {
                val choices = jsonObject.getJSONArray("choices")
                // Indexes 0 and 1 must exist; a shorter array throws and the catch closes the
                // screen.
                val choicesYesObj = choices.getJSONObject(0)
                yesButton.text = choicesYesObj.getString("description")
                yesButton.setOnClickListener() { onYesClick(choicesYesObj) }

                val choicesNoObj = choices.getJSONObject(1)
                noButton.text = choicesNoObj.getString("description")
                noButton.setOnClickListener() { onNoClick(choicesNoObj) }

                // The third button is shown only for exactly 3 choices; 4 or more also hides it.
                if (choices.length() == 3) {
                    val choicesNotResObj = choices.getJSONObject(2)
                    dontWantButton.text = choicesNotResObj.getString("description")
                    dontWantButton.setOnClickListener() { onDontWantClick(choicesNotResObj) }
                } else {
                    dontWantButton.visibility = View.GONE
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            val err = e.localizedMessage
            showToast(err)
            finish()
        }
    }

    fun showToast(text: String) {
        val duration = Toast.LENGTH_LONG
        val toast = Toast.makeText(applicationContext, text, duration); // in Activity
        // The toast is centred on screen with no offset.
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER, 0, 0);
        toast.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Tools.setStatusBarColor(window.decorView, this)
        setContentView(R.layout.activity_residence)

        titleTermsText = findViewById(R.id.text_title)
        messageTermsText = findViewById(R.id.message)


        yesButton = findViewById(R.id.button_yes)
        noButton = findViewById(R.id.button_no)

        dontWantButton = findViewById(R.id.button_notres)

        Tools.setFont(this, titleTermsText, getString(R.string.font_semibold))
        Tools.setFont(this, messageTermsText, getString(R.string.font_regular))
        Tools.setFont(this, yesButton, getString(R.string.font_semibold))
        Tools.setFont(this, noButton, getString(R.string.font_semibold))
        Tools.setFont(this, dontWantButton, getString(R.string.font_semibold))



        loadDetails()
    }
}
