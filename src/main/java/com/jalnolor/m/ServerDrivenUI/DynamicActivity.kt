/*
 * Hosts a server-driven screen. onCreate resumes InAppAutomation, reads an API path and photo
 * paths from the intent, takes the one-shot JSON left in the companion, and hands all three to a
 * new DynamicScreenController. Activity results and back presses go to the controller that lookup
 * finds for this activity, and onDestroy releases it. Touch dispatch hides the soft keyboard when
 * a touch lands outside the focused text field.
 */
package com.jalnolor.m.ServerDrivenUI

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.urbanairship.automation.InAppAutomation
import org.json.JSONObject

class DynamicActivity : AppCompatActivity() {

    companion object {
        /** Set before launching DynamicActivity; handed to the screen controller in onCreate. */
        private var pendingJson: JSONObject? = null

        /**
         * The value lives in the companion, so a second call made before onCreate replaces the
         * first, and only the latest JSON reaches the screen.
         */
        fun setPendingJson(json: JSONObject?) {
            pendingJson = json
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            val view = currentFocus
            // Hide the keyboard when touching outside the focused input field
            if (view != null &&
                ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && view is EditText ||
                    view is TextInputEditText && !view.javaClass.name.startsWith("android.webkit."))
            ) {
                // Because && binds tighter than ||, the UP/MOVE check applies only to the EditText
                // branch, while a focused TextInputEditText qualifies on any action.
                val scrcoords = IntArray(2)
                view.getLocationOnScreen(scrcoords)
                // Turns raw screen coordinates into the view's parent coordinates. For example,
                // with left 40, right 340 and screen x 100, a touch at rawX 500 gives x = 440,
                // which is past right, so the keyboard is hidden.
                val x = ev.rawX + view.getLeft() - scrcoords[0]
                val y = ev.rawY + view.getTop() - scrcoords[1]
                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                    val imm = this@DynamicActivity
                        .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(this@DynamicActivity.getWindow().decorView.applicationWindowToken, 0)
                }
            }
            // The touch is still dispatched normally after the keyboard is hidden.
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception reports the event as unhandled instead of crashing.
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If lookup yields null, the result is dropped.
        DynamicScreenController.lookup(this)?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back navigation proceeds only when the controller returns true. With no controller the
        // comparison is false, so the press is swallowed.
        if (DynamicScreenController.lookup(this)?.handleBackPress() == true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InAppAutomation.shared().setPaused(false)

        val apiPath     = intent.extras?.getString("apiPathArg")
        val photoPaths  = intent.getStringArrayListExtra("photoPathsArg")
        // Because the shared value is cleared, an activity recreated later gets null unless
        // setPendingJson is called again.
        val json        = pendingJson?.also { pendingJson = null } // consume once

        // The extra is cast unchecked from a string list. A missing extra passes through as null.
        DynamicScreenController(this).loadScreen(apiPath, json, photoPaths = photoPaths as ArrayList<Any?>?)
    }

    override fun onDestroy() {
        DynamicScreenController.release(this)
        super.onDestroy()
    }
}
