/*
 * Runs the address and contact step of a multi-screen flow, carrying one HashMap<String, String>
 * from the "data" extra between screens. onCreate wires the listeners, then restoreFields fills
 * the inputs from the map. Every text change, checkbox toggle or spinner pick re-evaluates
 * isFormValid to enable or disable binding.y0. saveAndContinue writes the inputs back into the
 * same map and opens I9InformationActivity, while back navigation opens I9DobSsnActivity with the
 * map unchanged. Touches outside a focused EditText hide the soft keyboard.
 */
package com.jalnolor.m

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.R
import com.jalnolor.I9AddrContactBinding
import com.jalnolor.PhoneNumberFormatWatcher
import com.jalnolor.m.fragments.PopupDialogFragment

class I9AddrContactActivity : AppCompatActivity() {

	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		I9AddrContactBinding.inflate(layoutInflater)
	}
	/**
	 * Holds the spinner's current text; the placeholder "State" means nothing is chosen, and
	 * isFormValid rejects it.
	 */
	var selectedState = "State"
	private val states = arrayListOf<String>()
	/**
	 * Null when the previous screen sent no "data" extra; then nothing is restored or saved, but
	 * navigation still happens.
	 */
	private var data: HashMap<String, String>? = null

	/**
	 * Back does not save the current inputs; edits made on this screen are dropped from the map.
	 */
	override fun onBackPressed() = goToDobSsn()

	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

		// Dismiss keyboard when touched outside of EditText view
		val v = currentFocus

		// Acts only on ACTION_UP or ACTION_MOVE while a non-WebView EditText has focus; every
		// event still reaches super afterwards.
		if (v != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && v is EditText && !v.javaClass.name.startsWith("android.webkit.")) {
			val scrcoords = IntArray(2)
			v.getLocationOnScreen(scrcoords)

			// Converts the raw screen touch into the view parent's coordinates. Example: view at
			// screen x 100 with left 20, touch at rawX 90 gives x = 10, which is left of 20, so
			// the touch is outside.
			val x = ev.rawX + v.left - scrcoords[0]
			val y = ev.rawY + v.top - scrcoords[1]

			if (x < v.left || x > v.right || y < v.top || y > v.bottom) {
				val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
			}
		}

		return super.dispatchTouchEvent(ev)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		Tools.setStatusBarColor(window.decorView, this)

		// Retrieve data object from previous screen
		if (intent.hasExtra("data")) data = intent.getSerializableExtra("data") as HashMap<String, String>

		// Back btn logic
		binding.v0.setOnClickListener(object : Tools.ActionClickListener(this@I9AddrContactActivity) {
			override fun onAction(view: View?) {
				goToDobSsn()
			}
		})

		// Phone number formatting
		binding.C0.addTextChangedListener(PhoneNumberFormatWatcher(binding.C0))

		// Save & continue logic
		binding.y0.setOnClickListener(object : Tools.ActionClickListener(this@I9AddrContactActivity) {
			override fun onAction(view: View?) {
				saveAndContinue()
			}
		})

		// State dropdown logic
		states.clear()
		// Index 0 is the placeholder, so the spinner starts on "State" and a valid state requires
		// a real pick.
		states.add("State")
		states.addAll(Tools.validStates)
		val statesAdapter = ArrayAdapter(this, R.layout.spinner_item_with_padding_bottom, states)
		statesAdapter.setDropDownViewResource(R.layout.drop_down_spinner_item)
		binding.F0.adapter = statesAdapter
		binding.F0.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
				selectedState = parent.getItemAtPosition(pos).toString()
				// Also runs after restoreFields calls setSelection, so a restored state re-enables
				// validation.
				binding.y0.setEnabled(isFormValid) // Form validation
			}


			override fun onNothingSelected(parent: AdapterView<*>) {
				Toast.makeText(applicationContext, "You should select an option", Toast.LENGTH_LONG).show()
			}
		}

		// Not applicable checkbox initialized unchecked & onChange logic
		binding.f0.isChecked = false
		binding.f0.setOnCheckedChangeListener { btn, isChecked ->
			onNotApplicableChanged(btn, isChecked)
		}

		// Restore fields from data.
		restoreFields()

		// Init form validation
		binding.y0.setEnabled(isFormValid)

		// Initialize text watchers for real-time validation
		watchForValidation(binding.G0)
		// Every input that isFormValid checks needs a watcher; otherwise the button state would
		// lag behind edits to it.
		watchForValidation(binding.s)
		watchForValidation(binding.t0)
		watchForValidation(binding.L0)
		watchForValidation(binding.z0)
		watchForValidation(binding.C0)
	}

	private fun goToDobSsn() {
		finish()
		var intent = Intent(this, I9DobSsnActivity::class.java)
		// Passes the map back as it arrived, so the earlier screen can restore its own fields.
		intent.putExtra("data", data)
		startActivity(intent)
		overridePendingTransition(R.anim.slide_out_to_left, R.anim.slide_in_from_left)
	}

	/**
	 * Opens the popup instead of navigating when any check in isFormValid fails.
	 */
	fun saveAndContinue() {
		if (isFormValid) {
			// Each field is copied only when non-empty, so an empty input never overwrites an
			// earlier value; state is always written.
			data?.let {
				if (binding.G0.text != null && binding.G0.text.toString().length > 0) it["address"] = binding.G0.text.toString()
				if (binding.s.text != null && binding.s.text.toString().length > 0) it["aptNum"] = binding.s.text.toString()
				if (binding.t0.text != null && binding.t0.text.toString().length > 0) it["city"] = binding.t0.text.toString()
				if (binding.L0.text != null && binding.L0.text.toString().length > 0) it["zip"] = binding.L0.text.toString()
				if (binding.z0.text != null && binding.z0.text.toString().length > 0) it["email"] = binding.z0.text.toString()
				// Stores digits only, e.g. "(555) 123-4567" becomes "5551234567".
				if (binding.C0.text != null && binding.C0.text.toString().length > 0) it["phone"] = binding.C0.text.toString().replace("\\D".toRegex(), "")
				it["state"] = selectedState
			}
			finish()
			var intent = Intent(this, I9InformationActivity::class.java)
			// The same HashMap instance travels on, now holding this screen's values.
			intent.putExtra("data", data)
			startActivity(intent)
			overridePendingTransition(R.anim.slide_out_to_right, R.anim.abc_fade_out)
		} else {
			var alertMsgInfoBody = getString(R.string.required_field_msg)
			// The first entry is left empty, and the second carries the required-field message.
			val messages: ArrayList<String> = arrayListOf("", alertMsgInfoBody)
			val dialogFragment = PopupDialogFragment()
			dialogFragment.layoutId = R.layout.custom_alert_popup
			dialogFragment.activity = this
			dialogFragment.texts = messages
			val ft = supportFragmentManager.beginTransaction()
			ft.add(dialogFragment, "PopupDialogFragment")
			ft.commit()
		}
	}

	private fun onNotApplicableChanged(btn: CompoundButton, isChecked: Boolean) {
		// Checking fills the apartment input with "N/A", which counts as non-empty for
		// isFormValid, and also disables it so it cannot be edited.
		if (isChecked) binding.s.setText("N/A") else binding.s.text?.clear()
		binding.s.setEnabled(!isChecked)
		binding.y0.setEnabled(isFormValid)
	}

	fun watchForValidation(text: EditText) {
		text.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

			override fun afterTextChanged(s: Editable) {
				binding.y0.setEnabled(isFormValid)
			}
		})
	}

	/**
	 * Runs after the checkbox listener is attached, so setChecked(true) fires
	 * onNotApplicableChanged and disables the apartment input before its text is set.
	 */
	fun restoreFields() {
		data?.let {
			var address = it["address"]
			if (address != null) binding.G0.setText(address)
			val aptNum = it["aptNum"]
			if (aptNum != null) {
				binding.f0.setChecked(aptNum == "N/A")
				binding.s.setText(aptNum)
			}
			val aptNumField = it["aptNum"]
			if (aptNumField != null) binding.s.setText(aptNumField)
			val city = it["city"]
			if (city != null) binding.t0.setText(city)
			val zip = it["zip"]
			if (zip != null) binding.L0.setText(zip)
			val email = it["email"]
			if (email != null) binding.z0.setText(email)
			val phone = it["phone"]
			// The saved value holds only digits, and any separators are stripped again before it
			// is set.
			if (phone != null) binding.C0.setText(phone!!.replace("\\D".toRegex(), ""))
			val state = it["state"]
			// Looks the saved state up in the same list the spinner shows, so the index matches
			// the spinner position.
			if (state != null) binding.F0.setSelection(states.indexOf(state))
		}
	}

	/**
	 * Checks run in order, and the first failure returns false.
	 */
	private val isFormValid: Boolean
		get() = when {
			binding.G0.length() == 0 -> false // Primary address is blank
			binding.s.length() == 0 -> false // Apartment number is blank
			binding.t0.length() == 0 -> false // City is blank
			binding.L0.length() == 0 -> false // Zip is blank
			binding.z0.length() == 0 -> false // Email is blank
			binding.C0.length() == 0 -> false // Phone is blank
			selectedState == "State" -> false // No state selected in the spinner
			// Requires at least 5 characters and sets no upper limit.
			binding.L0.length() < 5 -> false // Less than 5 characters in Zip field
			// Length counts every character shown in the field, including any formatting, not just
			// the digits.
			binding.C0.length() < 14 -> false // Less than 14 characters in formatted Phone field
			!Tools.isValidEmail(binding.z0.getText().toString()) -> false // Not a valid email address
			else -> true
		}
}
