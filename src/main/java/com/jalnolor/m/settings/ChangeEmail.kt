/*
 * Lets the user edit the stored email address and send it to the server. Each onResume fills the
 * field from preferences. The save button validates the text, then passes two actions to
 * ActivityHelper.authenticate: one sends the update directly, the other opens PinEnter with
 * request code 789, and an OK result in onActivityResult sends the same update. requestEmailUpdate
 * posts pid, uid, the email and a section name through Volley. A 200 code stores the email, opens
 * SuccessActivity and finishes; any other outcome shows a toast. Touches outside the focused text
 * field hide the keyboard.
 */
package com.jalnolor.m.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.jalnolor.ActivityHelper
import com.jalnolor.ApiEndpoint
import com.jalnolor.ChangeEmailBinding
import com.jalnolor.FormPostRequest
import com.jalnolor.PrefKey
import com.jalnolor.m.Global
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class ChangeEmail : AppCompatActivity() {

    /**
     * Inflation waits for the first access of binding, which is setContentView in onCreate. The
     * NONE mode skips locking, so binding must only be read on the main thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE, ChangeEmailInflater(this))
    /**
     * Sent as the Section form parameter and also used as the screen name for tracking.
     */
    private val requestSection: String = "UpdateEmail"

    /**
     * The cast is needed because the inflater is typed to return a plain ViewBinding.
     */
    private val binding: ChangeEmailBinding
        get() = bindingLazy.value as ChangeEmailBinding

    private fun showCurrentEmail() {
        val currentEmail = Tools.getStringPref(this, PrefKey.EMAIL.key, "")
        binding.emailInput.setText(currentEmail)
        // Puts the cursor at the end. Because this runs on every resume, any unsaved text in the
        // field is replaced by the stored value.
        binding.emailInput.setSelection(currentEmail.length)
    }

    private fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        // Scrolls to the bottom of the form after the toast is shown.
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun validateAndSave() {
        val newEmail = binding.emailInput.text.toString()
        // An invalid address only shows a toast, and no request or authentication happens.
        if (!Tools.isValidEmail(newEmail)) {
            val errorMsg = getString(R.string.msg_invalid_email)
            showError(errorMsg)
        } else {
            // Second action opens PIN entry; its result is handled in onActivityResult
            ActivityHelper.authenticate(this, {
                // Reads the field again when the action runs, so it sends whatever text the field
                // holds at that moment.
                requestEmailUpdate(binding.emailInput.text.toString())
            }, {
                // The request code must match the check in onActivityResult, or the PIN result is
                // ignored.
                startActivityForResult(intentFor<PinEnter>(), 789)
            })
        }
    }

    private fun requestEmailUpdate(newEmail: String) {
        with(this) {
            val volley = Volley.newRequestQueue(this)
            val url = "${Global.getBaseUrl()}${ApiEndpoint.UPDATE_EMAIL.path}"
            // Each success and error branch below hides this progress.
            Tools.showProgress(this, "", getString(R.string.msg_update_email))

            val parameterMap = HashMap<String, String>()
            // A missing pid or uid preference is sent as the string "0".
            parameterMap["pid"] =
                Tools.getIntPref(applicationContext, PrefKey.PID.key, 0).toString()
            parameterMap["uid"] =
                Tools.getIntPref(applicationContext, PrefKey.UID.key, 0).toString()
            parameterMap["email"] = newEmail

            parameterMap["Section"] = requestSection

            val strRequest = FormPostRequest(
                this, Request.Method.POST, url, parameterMap, {
                    try {
                        Tools.hideProgress()
                        val jsonObject = JSONObject(it)
                        // Success is decided by the code field in the JSON body, not by the HTTP
                        // status.
                        if (jsonObject.getInt("code") == 200) {
                            startActivity<SuccessActivity>("mode" to "email")
                            // The preference is written only on success, so the stored email never
                            // holds an address the server rejected.
                            Tools.putStringPref(this, PrefKey.EMAIL.key, newEmail)
                            finish()
                        } else {
                            showError(jsonObject.getString("message"))
                        }
                    } catch (e: Exception) {
                        Tools.hideProgress()
                        e.printStackTrace()
                        val errorMessage = Tools.parseError(this, e.toString(), false)
                        showError(errorMessage)
                    }
                },
                {
                    Tools.hideProgress()
                    it.printStackTrace()
                    try {
                        // Reads the server's message from the error body as UTF-8 JSON. If there
                        // is no networkResponse or the body is not JSON, the exception is caught
                        // below.
                        val errMessage = JSONObject(it.networkResponse.data.toString(Charsets.UTF_8)).getString("message")
                        showError(errMessage)

                    } catch (e: Exception) {
                        // The text passed on comes from the parsing exception, not from the
                        // original Volley error.
                        val errorMessage = Tools.parseError(this, e.toString(), true)
                        showError(errorMessage)
                    }
                }
            )
            // Volley's backoff grows the timeout by timeout times 2.0 on each retry: 60000, then
            // 180000, then 540000 ms over three attempts. A POST may therefore be sent more than
            // once.
            strRequest.retryPolicy = DefaultRetryPolicy(
                60000,
                2,
                2.0f
            )
            volley.add(strRequest)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view: View? = currentFocus
        // Only acts on ACTION_UP or ACTION_MOVE while an EditText has focus, and skips classes
        // under android.webkit.
        if (view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && view is EditText && !view.javaClass.name.startsWith("android.webkit.")) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Converts the screen position into the parent's coordinates. For example, a view at
            // screen x 100 with left 20 and right 220, touched at rawX 350, gives x = 270, which
            // is outside, so the keyboard hides.
            val x = ev.rawX + view.left - location[0]
            val y = ev.rawY + view.top - location[1]
            if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled PIN entry does nothing. On OK the field is read again instead of using a
        // saved value.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            val newEmail = binding.emailInput.text.toString()
            requestEmailUpdate(newEmail)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, which triggers the lazy inflation through binding.root.
        Tools.setupWindow(this)
        setContentView(binding.root)
        Tools.setFont(this, binding.toolbar, getString(R.string.title_settings))
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.saveButton.setOnClickListener { validateAndSave() }
        Tools.trackScreen(this, requestSection, null)
    }

    override fun onResume() {
        super.onResume()
        showCurrentEmail()
    }
}
