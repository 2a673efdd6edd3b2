/*
 * Runs the signature step of a multi-screen form and submits it. The submit button calls
 * submitSignature, which captures the pad's drawing and Base64-encodes it. openNextScreen then
 * shows a progress dialog and starts SubmitEmploymentTask. On a worker thread the task posts pid
 * and uid from preferences, every entry of the carried-over map and the signature. handleResponse
 * then runs on the main thread and either clears cached job data and opens I9InfoUpdated or shows
 * a toast. extraData is handed back unchanged when the user goes back, so earlier answers survive.
 */
package com.jalnolor.m

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.ApiEndpoint
import android.os.AsyncTask
import com.jalnolor.ConfirmationBinding
import com.jalnolor.MultipartRequest
import com.jalnolor.PrefKey
import com.jalnolor.m.helper.Signpad
import org.json.JSONObject
import java.io.IOException

class I9ConfirmationActivity : AppCompatActivity() {
    /**
     * With LazyThreadSafetyMode.NONE the binding is built on first access without locking;
     * setContentView in onCreate is that first access, on the main thread.
     */
    private val binding: ConfirmationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ConfirmationBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Holds the answers from earlier screens; it stays null when the intent has no "data" extra,
     * and each entry is sent as a form field.
     */
    var extraData: HashMap<String, String>? = null
    /**
     * Must be set before SubmitEmploymentTask starts, because postEmploymentInfo reads it as the
     * "sign" field.
     */
    var signature: String? = null

    /**
     * Sends the same map back so the information screen keeps its answers; finish keeps this
     * screen off the back stack.
     */
    fun goToInformation() {
        val intent = Intent(this, I9InformationActivity::class.java)
        intent.putExtra("data", extraData)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.slide_left_in, R.anim.ascale_hold)
    }

    fun submitSignature() {
        val signpad: Signpad = binding.signpad!!
        // An unsigned pad only produces a toast; no capture happens and nothing is sent.
        if (!signpad.signed) {
            showToast("Signature is required.")
        } else {
            // Capture has to run first, because signBitmap is read and force-unwrapped right
            // after.
            binding.signpad.captureBitmap();
            val bitmap = binding.signpad.signBitmap!!
            signature = Tools.bitmapToBase64(bitmap);
            openNextScreen()
        }
    }

    fun openNextScreen() {
        // The dialog is hidden by handleResponse on every result, and also by the catch blocks in
        // postEmploymentInfo.
        Tools.showProgress(this, "", getString(R.string.title_loading));
        // execute gets no arguments, so doInBackground receives an empty params array; the request
        // is built from the activity's fields instead.
        SubmitEmploymentTask(this).execute();
    }

    fun showToast(message: String?) {
        val toast = Toast.makeText(
            applicationContext,
            message, Toast.LENGTH_LONG
        )
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun openInfoUpdated() {
        val intent = Intent(this, I9InfoUpdated::class.java)
        startActivity(intent)
    }

    /**
     * Back always returns to the information screen with the map, the same as the back button.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        goToInformation()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // status bar setup
        val decorView = window.decorView
        Tools.setStatusBarColor(decorView, this)
        if (intent.hasExtra("data")) {
            // The cast is unchecked; the extra is expected to be the String-to-String HashMap put
            // by the previous screen.
            extraData = intent.getSerializableExtra("data") as HashMap<String, String>
        }
        binding.backButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(v: View) {
                goToInformation()
            }
        })
        binding.submitButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(v: View) {
                submitSignature()
            }
        })


        binding.signpad.setSignatureDescription("")
        binding.signpad.setWhiteBackgroundEnabled(false);

    }

    inner class SubmitEmploymentTask(private val context: Context) : AsyncTask<Any, Any?, Any?>() {
        /**
         * Holds the text of a non-IO exception; after an IOException it stays empty, so
         * handleResponse falls back to the generic retry message.
         */
        private var errorMessage = ""

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(o: Any?) {
            // A null list means postEmploymentInfo caught an exception before finish returned.
            val response = o as List<String>?
            handleResponse(response)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: Any): Any? {
            return postEmploymentInfo(*params.map { it as String }.toTypedArray())
        }

        /**
         * Fields go in this order: pid and uid, each defaulting to 0 when unset, then every map
         * entry, then sign. A map key named "pid", "uid" or "sign" becomes a second field with the
         * same name.
         */
        fun postEmploymentInfo(vararg params: String): List<String>? {
            var result: List<String>? = null
            try {
                val url = Global.getBaseUrl() + ApiEndpoint.CONFIRM_EMPLOYMENT_INFO.path
                val multipart =
                    MultipartRequest(context, url, "UTF-8")
                //prepare headers to be sent, uid, pid ...
                multipart.addHeaderField("Content-Type", "multipart/form-data;")

                multipart.addFormField(
                    "pid", Tools.getIntPref(
                        applicationContext, PrefKey.PID.key,
                        0
                    ).toString()
                )
                val uid = Tools.getIntPref(applicationContext, PrefKey.UID.key, 0)
                multipart.addFormField("uid", uid.toString())
                if (extraData != null) {
                    for ((key, value) in extraData!!) {
                        multipart.addFormField(
                            key,
                            value
                        )
                    }

                }
                multipart.addFormField("sign", signature)

                result = multipart.finish()
            } catch (e: IOException) {
                Tools.hideProgress()
            } catch (e: Exception) {
                Tools.hideProgress()
                e.printStackTrace()
                errorMessage = e.toString()
            }
            return result
        }

        fun handleResponse(response: List<String>?) {
            Tools.hideProgress()
            if (response != null) {
                try {
                    // Looks for the first line that parses as a non-empty JSON object; blank
                    // lines, non-JSON lines and "{}" are skipped. For example, ["", "ok",
                    // "{\"code\":200}"] skips "" and "ok" (which throws) and stops at i = 2.
                    var i = 0
                    while (i < response.size) {
                        if (response[i].isNotEmpty()) {
                            try {
                                if (JSONObject(response[i]).length() > 0) {
                                    break
                                }
                            } catch (e: Exception) {
                                i++
                                continue
                            }
                        }
                        i++
                    }
                    // Codes 200 and 201 count as success and 400 shows the server's message; any
                    // other code closes nothing and shows nothing.
                    val jsonObject = JSONObject(response[i])

                    //success status codes
                    if (jsonObject.getInt("code") == 200 || jsonObject.getInt("code") == 201) {
                        //reset shift list cache, so that it is re-fetched
                        Tools.saveLong(this@I9ConfirmationActivity, PrefKey.OPEN_SHIFTS_CACHE.key, 0)
                        //reset my jobs cache, so that it is re-fetched
                        Tools.saveLong(this@I9ConfirmationActivity, PrefKey.MY_JOBS_CACHE.key, 0)
                        // Clearing the stored job JSON, together with the zeroed cache timestamps
                        // above, makes the job data rebuild on next use.
                        Tools.putStringPref(
                            this@I9ConfirmationActivity,
                            PrefKey.MY_JOB_JSON.key,
                            ""
                        )

                        // Finishing before opening the next screen means back from I9InfoUpdated
                        // does not return to this form.
                        finish()
                        openInfoUpdated()
                    }
                    else if (jsonObject.getInt("code") == 400) {
                        val message = jsonObject.getString("message");
                        //put message in toast
                        showToast(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // With no response, the caught exception text is turned into a message by
                // Tools.parseError when present; otherwise the generic retry string is used.
                var message = ""
                if (errorMessage.isNotEmpty()) {
                    message = Tools.parseError(
                        this@I9ConfirmationActivity,
                        errorMessage, true
                    );
                } else {
                    message = getString(R.string.error_retry);
                }
                //put message in toast
                showToast(message)
            }
        }
    }
}
