/*
 * Collects a person's first, last, middle and other last names and hands them on to
 * I9DobSsnActivity. Entries arrive and leave as a String-to-String HashMap in the intent extra
 * "data", under the keys "fName", "lName", "mName" and "otherLName". Two checkboxes can fill the
 * middle name or the other last name with "N/A". onCreate reads the map, wires the checkboxes and
 * the continue button, restores the fields, and only then attaches text watchers. isFormComplete
 * both validates the form and refreshes the cached middleName and otherLastName, which
 * saveAndContinue reads afterwards.
 */
package com.jalnolor.m

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.appsflyer.R
import com.jalnolor.I9NamesBinding
import com.jalnolor.PrefKey
import com.jalnolor.m.fragments.PopupDialogFragment

import java.util.HashMap

class I9NamesActivity : AppCompatActivity() {

    /**
     * Inflated on first access through BindingFactory, with no locking around the lazy
     * initialisation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, BindingFactory(this))
    /**
     * The map received through the intent, or null until saveAndContinue creates one; keys from
     * other screens stay in it and are passed on.
     */
    private var savedData: HashMap<String, String>? = null
    /**
     * middleName and otherLastName hold the field text from the last isFormComplete call, or "N/A"
     * written by a checkbox listener.
     */
    private var middleName: String? = null
    private var otherLastName: String? = null

    /**
     * Each edit re-runs the validation, so the continue button follows the field contents.
     */
    private fun watchText(text: EditText) {
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.continueButton.isEnabled = isFormComplete()
            }
        })
    }

    /**
     * Returns true only when all four fields are non-empty; an "N/A" filled in by a checkbox
     * counts as filled. For example, first "Ana", last "Ruiz" and an empty middle name gives
     * false. Each call overwrites middleName and otherLastName with the current text.
     */
    private fun isFormComplete(): Boolean {
        middleName = binding.middleNameEditText.text.toString()
        otherLastName = binding.otherLastNamesIf.text.toString()

        if (binding.nameEditText.length() == 0 || binding.lastNameEditText.length() == 0) {
            return false
        }

        if (binding.middleNameEditText.length() == 0) {
            return false
        }

        return binding.otherLastNamesIf.length() != 0
    }

    private fun restoreFromData() {
        // Only keys present in the map are restored; a missing key leaves its field as inflated.
        savedData?.let {
            it["fName"]?.let { firstName ->
                binding.nameEditText.setText(firstName)
            }
            it["lName"]?.let { lastName ->
                binding.lastNameEditText.setText(lastName)
            }
            it["mName"]?.let { middleName ->
                binding.noMiddleNameCheckBox.isChecked = middleName == "N/A"
                binding.middleNameEditText.setText(middleName)
                // A restored "N/A" gets a 3-character limit; any other restored value keeps the
                // field's existing filters.
                when (middleName) {
                    "N/A" -> binding.middleNameEditText.filters = arrayOf(InputFilter.LengthFilter(3))
                }
            }
            it["otherLName"]?.let { otherLastName ->
                binding.noOtherLastNameCheckBox.isChecked = otherLastName == "N/A"
                binding.otherLastNamesIf.setText(otherLastName)
            }
        }
    }

    /**
     * Validates again, then either moves on with the saved map or shows an error popup.
     */
    private fun saveAndContinue() {
        if (isFormComplete()) {
            if (savedData == null) {
                savedData = HashMap()
            }

            savedData?.let {
                it["fName"] = binding.nameEditText.text.toString()
                it["lName"] = binding.lastNameEditText.text.toString()

                // After a passing check both values are non-empty, so both keys are written here.
                middleName?.let { middleName ->
                    if (middleName.isNotEmpty()) {
                        it["mName"] = middleName
                    }
                }

                otherLastName?.let { otherLastName ->
                    if (otherLastName.isNotEmpty()) {
                        it["otherLName"] = otherLastName
                    }
                }
            }

            // finish is called before the next screen starts, so this screen does not stay behind
            // it.
            finish()

            Intent(this, I9DobSsnActivity::class.java).also {
                it.putExtra("data", savedData)
                startActivity(it)
                overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out)
            }
        } else {
            // The popup takes a list of texts: an empty first entry and the error message second.
            // commitAllowingStateLoss lets the popup be added even after the activity state has
            // been saved.
            PopupDialogFragment().also {
                it.texts = arrayListOf(
                    "",
                    getString(R.string.fill_out_all_fields_correctly_to_continue)
                )
                it.layoutId = R.layout.popup_error_label
                it.activity = this
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(it, "PopupDialogFragment")
                transaction.commitAllowingStateLoss()
            }
        }
    }

    // Hides the keyboard when a touch lands outside the focused text field
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Works only on ACTION_UP or ACTION_MOVE while an EditText has focus.
        currentFocus?.also {
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) {
                if (it is EditText && !it.javaClass.name.startsWith("android.webkit.")) {
                    val scrCoordinates = IntArray(2)
                    it.getLocationOnScreen(scrCoordinates)
                    // Converts the raw screen touch into the field's parent coordinates. Example:
                    // left 40, screen x 100, rawX 90 gives x = 90 + 40 - 100 = 30. That is below
                    // left, so the keyboard is hidden.
                    val x = ev.rawX + it.left - scrCoordinates[0]
                    val y = ev.rawY + it.top - scrCoordinates[1]
                    if (x < it.left || x > it.right || y < it.top || y > it.bottom) {
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            window.decorView.applicationWindowToken,
                            0
                        )
                    }
                }
            }
        }
        // The event is always passed on, so taps still reach the views.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Supplies the lazy initialiser with a binding inflated through the activity's own layout
     * inflater.
     */
    class BindingFactory(private val activity: AppCompatActivity) :
        Function0<I9NamesBinding> {
        override fun invoke(): I9NamesBinding = I9NamesBinding.inflate(activity.layoutInflater)
    }

    /**
     * Before the default back handling, resets two cache values to 0 and clears the stored job
     * JSON.
     */
    override fun onBackPressed() {
        Tools.saveLong(this, PrefKey.MY_JOBS_CACHE.key, 0L)
        Tools.saveLong(this, PrefKey.OPEN_SHIFTS_CACHE.key, 0L)
        Tools.putStringPref(this, PrefKey.MY_JOB_JSON.key, "")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Tools.setStatusBarColor(window.decorView, this)

        if (intent.hasExtra("data")) {
            // At run time only the HashMap type is checked, not the element types.
            savedData = intent.getSerializableExtra("data") as HashMap<String, String>
        }

        // The back button is hidden, but its listener still finishes the screen if it is shown.
        binding.backButton.visibility = View.GONE
        binding.backButton.setOnClickListener {
            finish()
        }

        // Resetting before the listener is attached fires nothing; restoreFromData may later check
        // the box and run the listener.
        binding.noOtherLastNameCheckBox.isChecked = false
        binding.noOtherLastNameCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.otherLastNamesIf.isEnabled = false
                // Checking locks the field with "N/A", and unchecking clears and re-enables it;
                // the continue state is then recomputed.
                otherLastName = "N/A"
                binding.otherLastNamesIf.setText(otherLastName)
            } else {
                binding.otherLastNamesIf.text?.clear()
                binding.otherLastNamesIf.isEnabled = true
            }

            binding.continueButton.isEnabled = isFormComplete()
        }

        binding.noMiddleNameCheckBox.isChecked = false
        binding.noMiddleNameCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.middleNameEditText.isEnabled = false
                middleName = "N/A"
                binding.middleNameEditText.filters = arrayOf(InputFilter.LengthFilter(3))
                binding.middleNameEditText.setText(middleName)
            } else {
                binding.middleNameEditText.isEnabled = true
                binding.middleNameEditText.text?.clear()
                // Once unchecked, the middle name is limited to a single character.
                binding.middleNameEditText.filters = arrayOf(InputFilter.LengthFilter(1))
            }

            binding.continueButton.isEnabled = isFormComplete()
        }

        binding.continueButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View) {
                saveAndContinue()
            }
        })

        // Runs after the listeners are attached, so a restored "N/A" also disables its field.
        restoreFromData()

        // The watchers are not attached yet, so the initial button state is set here.
        binding.continueButton.isEnabled = isFormComplete()

        // Attached last, so the setText calls in restoreFromData do not trigger them.
        watchText(binding.nameEditText)
        watchText(binding.lastNameEditText)
        watchText(binding.middleNameEditText)
        watchText(binding.otherLastNamesIf)
    }
}
