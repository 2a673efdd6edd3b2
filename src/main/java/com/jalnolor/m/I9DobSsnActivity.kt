/*
 * Collects date of birth and SSN, reading and updating the shared "data" map. The date picker
 * writes into one Calendar, which drives both the shown MM/dd/yyyy text and the stored yyyy-MM-dd
 * value. The SSN field is masked by SsnTextWatcher, and its rawSsn is what gets stored. The next
 * button's enabled state follows isFormValid through watchers on both fields. Back leads to the
 * names screen and next to the address/contact screen, and both pass the map along.
 */
package com.jalnolor.m

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.R
import com.jalnolor.DobSsnBinding
import com.jalnolor.SsnTextWatcher
import com.jalnolor.m.fragments.PopupDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class I9DobSsnActivity : AppCompatActivity() {
    private val binding: DobSsnBinding by lazy(LazyThreadSafetyMode.NONE) {
        DobSsnBinding.inflate(
            layoutInflater
        )
    }

    /**
     * A single Calendar serves as the picker's starting date, the listener's target and the source
     * of the saved dob; populateFromExtras seeds it.
     */
    private val calendar = Calendar.getInstance()
    private var extraData: HashMap<String, String>? = null
    /**
     * Kept so onNextClicked can read the unmasked SSN instead of the field's displayed text.
     */
    private var ssnWatcher: SsnTextWatcher? = null

    /**
     * Picker months are zero-based, as Calendar's are, so they are stored as given; year 1990,
     * month 3, day 7 shows "04/07/1990".
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = monthOfYear
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val dobField = binding.dobEditText
        dobField.setText(sdf.format(calendar.time))
    }

    /**
     * The enabled state is recomputed after each edit, including edits made by setText in code.
     */
    fun watchForValidation(v: EditText) {
        v.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val valid = isFormValid()
                binding.nextButton.isEnabled = valid
            }
        })
    }

    /**
     * Passes only when both fields are non-empty and the SSN field's displayed text is exactly 11
     * characters long.
     */
    fun isFormValid(): Boolean {
        if (binding.ssnEditText.text.toString().isEmpty()) {
            return false
        }
        if (binding.dobEditText.text.toString().isEmpty()) {
            return false
        }
        if (binding.ssnEditText.text.toString().length != 11) return false
        return true
    }

    /**
     * The picker opens on the Calendar's current value: the last chosen or prefilled date, or
     * today when neither exists.
     */
    private fun showDatePicker() {
        val datePickerDialog = DatePickerDialog(
            this,
            R.style.DatePickerThemeCustom,
            dateSetListener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.show()
    }


    /**
     * A stored dob "1990-04-07" sets the Calendar and shows "04/07/1990"; the stored social is
     * written into the field, so it passes through the SSN masking watcher.
     */
    fun populateFromExtras() {
        if (extraData != null) {
            val dob = extraData!!["dob"]
            if (dob != null) { //yyyy-MM-dd
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob)
                calendar.time = date
                val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                binding.dobEditText.setText(sdf.format(calendar.time))
            }
            val social = extraData!!["social"]
            if (social != null) {
                binding.ssnEditText.setText(social)
            }
        }
    }

    fun openNames() {
        finish()
        val intent = Intent(this, I9NamesActivity::class.java)
        intent.putExtra("data", extraData)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_left_in, R.anim.ascale_hold)
    }

    fun onNextClicked() {
        val isFormValid = isFormValid()
        if (isFormValid) {

            if (extraData != null) {
                val edit = binding.ssnEditText.text
                if (edit != null) {
                    if (edit.isNotEmpty()) {
                        // Stores the unmasked SSN from the watcher, or "" when there is no
                        // watcher.
                        extraData!!["social"] = ssnWatcher?.rawSsn ?: ""
                    }
                }

                // Saved as yyyy-MM-dd, the same format populateFromExtras parses, so coming back
                // to this screen refills the field.
                val dob = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                extraData!!["dob"] = dob
            }
            finish()
            val intent = Intent(this, I9AddrContactActivity::class.java)
            intent.putExtra("data", extraData)
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.abc_fade_out);

        } else {
            //show popups to inform the user about the form
            val str = arrayOf("", "" + getString(R.string.error_form))
            // The popup gets two texts: an empty first entry and the form error string.
            val texts: List<String> = str.toList()
            val m = PopupDialogFragment()
            m.layoutId = R.layout.empty_form_popup
            m.activity = this
            m.texts = ArrayList(texts)
            val ft = supportFragmentManager.beginTransaction()
            ft.add(m, "PopupDialogFragment")
            ft.commit()
        }
    }

    /**
     * this method is used to hide keyboard when user click outside of the keyboard
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The keyboard is hidden only when an up or move touch lands outside the focused EditText;
        // editors whose class is in android.webkit are left alone.
        var v = currentFocus
        if (v != null && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) && v is EditText) {
            if (!v.javaClass.name.startsWith("android.webkit.")) {
                val scrcoords = IntArray(2)
                v.getLocationOnScreen(scrcoords)
                // Turns screen coordinates into the parent's coordinates. For example, a view at
                // screen x 100 with left 20 and a touch at rawX 90 gives x = 10, which is less
                // than 20, so the touch counts as outside.
                val x = event.rawX + v.left - scrcoords[0]
                val y = event.rawY + v.top - scrcoords[1]
                if (x < v.left || x > v.right || y < v.top || y > v.bottom) {
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Back leads to the names screen, the same as the back button.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        openNames()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // status bar setup
        val decorView = window.decorView
        Tools.setStatusBarColor(decorView, this)
        if (intent.hasExtra("data")) {
            extraData = intent.getSerializableExtra("data") as HashMap<String, String>
        }
        binding.backButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(v: View) {
                openNames()
            }
        })

        // The keyboard is suppressed, and focus or a click opens the picker, so the date can only
        // be entered through the picker.
        binding.dobEditText.showSoftInputOnFocus = false
        binding.dobEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showDatePicker()
            }
        }
        binding.dobEditText.setOnClickListener(View.OnClickListener {
            showDatePicker()
        })

        //apply SSN field masking
        binding.ssnEditText.addTextChangedListener(SsnTextWatcher(binding.ssnEditText).also {
            // The instance is kept so onNextClicked can read rawSsn later.
            ssnWatcher = it
        })

        binding.nextButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(v: View) {
                onNextClicked()
            }
        })

        //fill in the fields from the extras, if any
        populateFromExtras()

        // Set by hand because the watchers are attached only after populateFromExtras, so the
        // prefill's setText calls don't update the button.
        binding.nextButton.isEnabled = isFormValid()

        watchForValidation(binding.dobEditText)
        watchForValidation(binding.ssnEditText)
    }
}
