/*
 * Changes the account password in two network steps. submitPasswordChange checks that both fields
 * are filled and that Tools.validatePassword accepts the new value. It keeps that value in
 * newPassword and calls login with the stored email and the current password, with this activity
 * as the AuthCallback. onResult gets the outcome: 1 moves on to requestPasswordUpdate, which posts
 * the new password as JSON, opens SuccessActivity on code 200 and finishes. Every other result
 * hides the progress and may show a toast. Touches outside the focused text field hide the
 * keyboard.
 */
package com.jalnolor.m.settings

import android.content.Context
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
import com.jalnolor.ApiEndpoint
import com.jalnolor.AuthCallback
import com.jalnolor.ChangePasswordBinding
import com.jalnolor.JsonPostRequest
import com.jalnolor.PrefKey
import com.jalnolor.login
import com.jalnolor.m.Global
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject

class ChangePassword : AppCompatActivity(), AuthCallback {

    /**
     * Inflated on first access with no locking, so binding must only be used on the main thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE, ChangePasswordInflater(this))

    /**
     * In this class it is only used as the screen name for tracking and is not sent in the
     * request.
     */
    private val requestSection: String = "UpdatePassword"

    private val binding: ChangePasswordBinding
        get() = bindingLazy.value as ChangePasswordBinding

    /**
     * Kept between the login check and onResult so the update can send it.
     */
    private var newPassword: String = ""

    private fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun submitPasswordChange()
    {
        val oldPassword = binding.currentPasswordInput.text.toString()
        newPassword = binding.newPasswordInput.text.toString()
        // validatePassword fills this list, and only its first entry is shown.
        val errors = ArrayList<String>()
        val email = Tools.getStringPref(this, PrefKey.EMAIL.key, "")
        // The checks run in order and only the first failure is reported: a blank current
        // password, then a blank new password, then the validator.
        if (oldPassword.isBlank()) {
            Toast.makeText(this, "Please enter current password.", Toast.LENGTH_LONG).show()
        }
        else if (newPassword.isBlank()) {
            Toast.makeText(this, "Please enter new password.", Toast.LENGTH_LONG).show()
        }
        else {
            if (Tools.validatePassword(this, newPassword, errors)) {
                Tools.showProgress(this, "", getString(R.string.msg_update_password))
                // Current password is checked first; the update follows in onResult
                applicationContext.login(email!!, oldPassword, this)
            } else
                Toast.makeText(this, errors[0], Toast.LENGTH_LONG).show()
        }
    }

    private fun requestPasswordUpdate(password: String) {
        with(this) {
            val queue = Volley.newRequestQueue(this)
            val url = "${Global.getBaseUrl()}${ApiEndpoint.UPDATE_PASSWORD.path}"
            // The progress is shown again because onResult hid it before calling here.
            Tools.showProgress(this, "", getString(R.string.msg_update_password))

            // The body carries only the newpassword key.
            val jsonObject = JSONObject()
            try {
                jsonObject.put("newpassword", password)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val jsonObjectRequest =
                JsonPostRequest(this, Request.Method.POST, url, jsonObject, {
                    try {
                        Tools.hideProgress()
                        // Success comes from the code field in the JSON response, not from the
                        // HTTP status.
                        if (it.getInt("code") == 200) {
                            startActivity<SuccessActivity>("mode" to "password")
                            finish()
                        } else {
                            showError(it.getString("message"))
                        }
                    } catch (e: Exception) {
                        Tools.hideProgress()
                        e.printStackTrace()
                        val errorMessage = Tools.parseError(this, e.toString(), false)
                        showError(errorMessage)
                    }
                }, {
                    Tools.hideProgress()
                    it.printStackTrace()
                    val errorMessage = Tools.parseError(this, it.toString(), true)
                    showError(errorMessage)
                })

            // Uses the same retry settings as the email update: three attempts at 60000, 180000
            // and 540000 ms, so the POST may be repeated.
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                60000,
                2,
                2.0f
            )
            queue.add(jsonObjectRequest)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = currentFocus
        // Hides the keyboard when a touch falls outside the focused EditText, using the same
        // coordinate conversion as ChangeEmail.
        if (view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && view is EditText && !view.javaClass.name.startsWith("android.webkit.")) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = ev.rawX + view.left - location[0]
            val y = ev.rawY + view.top - location[1]
            if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setupWindow(this)
        setContentView(binding.root)
        Tools.setFont(this, binding.toolbar, getString(R.string.title_settings))
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.submitButton.setOnClickListener { submitPasswordChange() }
        Tools.trackScreen(this, requestSection, null)
    }

    /**
     * Every branch hides the progress first. Only result 1 continues to the update. For 0 and
     * unlisted codes, a toast appears only if message is non-null. A 401 shows fixed text.
     */
    override fun onResult(result: Int, message: String?) {
        when(result) {
            0 -> { Tools.hideProgress()
                message?.let {
                Toast.makeText(this@ChangePassword, message, Toast.LENGTH_LONG).show()
            }
            }
            1 -> {
                Tools.hideProgress()
                // newPassword is non-blank whenever login was started from submitPasswordChange.
                // This guard stops an update when no submit has set it.
                if (newPassword.length > 0) {
                    requestPasswordUpdate(newPassword)
                }
            }
            401 -> {
                Tools.hideProgress()
                Toast.makeText(
                    this@ChangePassword,
                    "Incorrect current password entered",
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                Tools.hideProgress()
                message?.let {
                    Toast.makeText(this@ChangePassword, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
