/*
 * Collects a note explaining a change to check-in or check-out times and hands it back to the
 * caller. onCreate copies the string extras into fields, fills the date, location and time views,
 * and then focuses the note field. Save returns the launching intent, with the note added, as
 * RESULT_OK. Cancel returns RESULT_CANCELED.
 */
package com.jalnolor.m

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.SubmitTimeNotesBinding
import com.lyft.sdk.R
import org.jetbrains.anko.textColorResource

class SubmitTimeNotesAct : AppCompatActivity() {

    val binding: SubmitTimeNotesBinding by lazy(LazyThreadSafetyMode.NONE) {
        SubmitTimeNotesBinding.inflate(
            layoutInflater
        )
    }

    val separator = " • ";
    private var location: String = "";
    private var qType = "";
    private var checkInOrOutDate = "";
    private var typeCheckIn = "";
    private var typeCheckOut = "";
    private var checkedInTime = "";
    private var checkedOutTime = "";
    private var updatedCheckedInTime = "";
    private var updatedCheckedOutTime = "";

    /**
     * Shows the message centred on screen for the long duration.
     */
    fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        toast.setGravity(
            Gravity.CENTER,
            0, 0
        )
        toast.show()
    }

    /**
     * Runs on every touch event before normal dispatch, including touches on the note field. While
     * any view has focus it hides the soft keyboard, then passes the event on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Tools.setStatusBarColor(window.decorView, this)

        binding.cancelButton.setOnClickListener {
            setResult(RESULT_CANCELED)
            onBackPressed()
        }

        try {
            // getStringExtra gives null for a missing key, and Kotlin's null.toString() yields the
            // text "null". A missing extra therefore becomes the four-letter string "null" rather
            // than an empty string.
            checkInOrOutDate = intent?.getStringExtra("checkInOrOutDate").toString()
            location = intent?.getStringExtra("location").toString()
            qType = intent?.getStringExtra("qType").toString()
            checkedInTime= intent?.getStringExtra("checkedInTime").toString()
            checkedOutTime= intent?.getStringExtra("checkedOutTime").toString()
            updatedCheckedInTime= intent?.getStringExtra("updatedCheckedInTime").toString()
            updatedCheckedOutTime= intent?.getStringExtra("updatedCheckedOutTime").toString()
            typeCheckIn= intent?.getStringExtra("typeCheckIn").toString()
            typeCheckOut= intent?.getStringExtra("typeCheckOut").toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }


        binding.dateText.text = checkInOrOutDate
        // qType is prepended directly with no separator. For example, qType "Remote" and location
        // "Office" display as "RemoteOffice".
        if (!qType.isNullOrBlank()) {
            binding.locationText.text = qType + location
        } else {
            binding.locationText.text = location
        }

        // A non-empty updated time takes precedence and is drawn in darkBlue. Otherwise the
        // original time is shown in black. For example, updatedCheckedInTime "09:15" shows 09:15
        // in darkBlue. A missing extra reads as "null", so it also counts as non-empty here.
        if(updatedCheckedInTime.length >0){
            binding.checkInOutStartTime.text = updatedCheckedInTime
            binding.checkInOutStartTime.textColorResource = R.color.darkBlue
        } else {
            binding.checkInOutStartTime.text = checkedInTime
            binding.checkInOutStartTime.textColorResource = R.color.black
        }
        if(updatedCheckedOutTime.length >0){
            binding.checkInOutEndTime.text = updatedCheckedOutTime
            binding.checkInOutEndTime.textColorResource = R.color.darkBlue
        } else {
            binding.checkInOutEndTime.text = checkedOutTime
            binding.checkInOutEndTime.textColorResource = R.color.black
        }


        binding.saveButton.setOnClickListener {
            // Only an empty note is rejected, so a note of spaces is accepted. On rejection the
            // screen stays open.
            if (binding.noteEdit.text.toString().length == 0) {
                this.showToast("Please enter the reason for the time changes.")
            } else {

                // Reuses the launching intent, so the result carries back every original extra
                // plus typedNote.
                val intent = intent
// Add the desired data to the Intent
                intent.putExtra("typedNote", binding.noteEdit.text.toString())
                setResult(RESULT_OK, intent)
                this.finish()
            }

        }


        // The note field gets focus and an implicit keyboard request as soon as the screen opens.
        binding.noteEdit.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.noteEdit, InputMethodManager.SHOW_IMPLICIT)
    }
}
