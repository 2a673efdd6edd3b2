/*
 * Runs a screen for entering or editing work-history entries: employer, position, start and end
 * dates, city, state and work type, with the employer chosen through the Google Places
 * autocomplete overlay. Records come in one of two ways. An isEditing extra carries a single
 * record to edit, and a JSON array extra carries pending records, where the first item fills the
 * form and each successful save removes it and loads the next; when the array is empty the
 * activity finishes with RESULT_OK. A place pick caches employer, city, state, street and phone
 * digits, and text watchers keep address and phone only while the visible fields still match that
 * cache. Saving runs validateAndSave, which shows the first failing check or, when something
 * differs from the loaded record, posts the form with Volley.
 */
package com.jalnolor.m

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.jalnolor.ApiKeys
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.ExperienceBinding
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.jalnolor.m.fragments.DatePickerFragment
import com.jalnolor.m.fragments.MyProfileFragment
import com.jalnolor.m.helper.WorkExpData
import com.jalnolor.setOnClickAction
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.json.JSONArray
import org.json.JSONObject
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SignupWorkHistory : AppCompatActivity() {
   /**
    * Inflated on first access, which is the setContentView call in onCreate; the lazy value uses
    * no locking.
    */
   private val binding by lazy(LazyThreadSafetyMode.NONE) { ExperienceBinding.inflate(layoutInflater) }
   /**
    * Pending records still to be shown. Index 0 is always the one in the form, and it is removed
    * only after the server answers with code 200.
    */
   private var experiences = JSONArray()
   /**
    * Work type text sent as the "type" parameter. It is set from the spinner or a loaded record,
    * and validation rejects it while it is empty or equals the "none" entry.
    */
   private var type = ""
   private val screenTag: String = "WorkExperience"
   /**
    * Matched in onActivityResult to pick out the result of the autocomplete overlay started by
    * startPlaceSearch.
    */
   private val placePickerRequestCode = 332
   /**
    * When true, leaving the screen skips the confirmation dialog.
    */
   private var updateProfile = false
   /**
    * Spinner entries. Index 0 is the "none" choice that validation refuses, and loaded types are
    * looked up here by exact text.
    */
   private var types: Array<String>? = null
   /**
    * The values actually sent as "address" and "phone". restoreAddressIfUnchanged nulls them
    * whenever the employer, city or state text no longer matches the cached values below.
    */
   private var address: String? = null
   private var phone: String? = null
   /**
    * Employer, city and state as they were last picked or loaded, kept only to compare against the
    * current field text.
    */
   private var employer: String? = null
   /**
    * Last picked or loaded street and digit-only phone. They survive edits, so the sent values can
    * be restored from them when the fields match again.
    */
   private var street: String? = null
   private var phoneDigits: String? = null
   private var city: String? = null
   private var state: String? = null
   /**
    * Passed in by the caller. completedSteps == 1 switches the header texts, and totalSteps == 0
    * hides the skip button.
    */
   private var completedSteps = 0
   private var totalSteps = 0
   /**
    * Set only in the isEditing path. hasChanges compares the form against it, and it supplies
    * expId on submit.
    */
   private var experienceRecord: MyProfileFragment.ExperienceRecordData? = null
   /**
    * The pending record currently shown, parsed from experiences[0]. Its expId, if any, is sent
    * with the save.
    */
   private var workExp: WorkExpData? = null
   /**
    * In update mode this closes at once. Otherwise a dialog asks first: "yes" shows a "not saved"
    * toast and finishes, while "no" leaves the form open.
    */
   private fun confirmExit() {
      if (updateProfile != true) {
         (AlertDialog.Builder(this).setTitle(getString(R.string.are_you_sure)).setMessage(getString(R.string.signup_exp_cancel_msg))
               .setPositiveButton(R.string.yes) { _, _ ->
            val toast: Toast =
               Toast.makeText(
                  applicationContext,
                  getString(R.string.not_saved_msg),
                  Toast.LENGTH_LONG
               )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()

            finish()
         }.setNegativeButton(R.string.no, null).show())
      } else {
         finish()
      }
   }
   /**
    * Reads the UPDATE_PROFILE extra into updateProfile; a missing extra leaves it false. It runs
    * in onCreate before the edit-record branch.
    */
   private fun readEditFlag() {
      val extras = intent.extras
      if (extras != null) {
         if (intent.hasExtra(IntentExtraKey.UPDATE_PROFILE.key)) {
            updateProfile = extras.getBoolean(IntentExtraKey.UPDATE_PROFILE.key, false)
         }
      }
   }
   /**
    * Handles only the place-picker request. A cancelled pick changes nothing, and an error shows
    * the status message or clears the message area when there is none.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      if (requestCode == placePickerRequestCode) {
         if (resultCode == RESULT_OK) {
            if (data != null) {
               // Get the user's selected place from the Intent.
               val place = Autocomplete.getPlaceFromIntent(data)
               // Setting the employer text fires its watcher before fillFromPlace has updated the
               // caches, so address and phone may be nulled here and are reassigned in
               // fillFromPlace.
               binding.employer.setText(place.name)
               fillFromPlace(place)
            }
         } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
            if (data != null) {
               val status = Autocomplete.getStatusFromIntent(data);
               val message = status.statusMessage
               if (message != null) {
                  showMessage(message);
               } else {
                  showMessage("")
               }
            }
         }
      }
   }
   /**
    * The work runs in order: screen setup, then the step extras and the pending JSON, then
    * listeners and the spinner, then Places setup, and finally either the record being edited or
    * the first pending record fills the form.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      overridePendingTransition(R.anim.none, R.anim.slide_left_to_right)
      Tools.setStatusBarColor(getWindow().getDecorView(), this)
      setContentView(binding.root)
      Tools.setFont(this, binding.headerText, getString(R.string.toolbar_title))
      Tools.setFont(this, binding.headerSubtitle, getString(R.string.general_font_family))

      // info form
      Tools.setFont(this, binding.positionInput, getString(R.string.general_font_family))
      Tools.setFont(this, binding.startDateInput, getString(R.string.general_font_family))
      Tools.setFont(this, binding.endDateInput, getString(R.string.general_font_family))
      Tools.setFont(this, binding.messageText, getString(R.string.general_font_family))
      Tools.setFont(this, binding.skipButton, getString(R.string.toolbar_title))
      Tools.setFont(this, binding.saveButton, getString(R.string.toolbar_title))
      types = arrayOf(
         getString(R.string.none),
         getString(R.string.all),
         getString(R.string.contract),
         getString(R.string.assignment),
         getString(R.string.permanent)
      )

      val intent = intent

      if (intent.hasExtra("totalSteps")) {
         totalSteps = intent.getIntExtra("totalSteps", 0)
      }

      if (intent.hasExtra("completedSteps")) {
         completedSteps = intent.getIntExtra("completedSteps", 0)
      }

      // Unparseable JSON shows the parsed error and closes the screen. experiences then stays as
      // the empty array it started as.
      if (intent.hasExtra(IntentExtraKey.JSON_STR.key)) {
         try {
            val jsonStr = intent.getStringExtra(IntentExtraKey.JSON_STR.key)
            experiences = JSONArray(jsonStr)
         } catch (e: Exception) {
            e.printStackTrace()
            val obj = Tools.parseError(
               this,
               e.toString(),
               false
            )
            showMessage(obj)
            finish()
         }
      }

      // 1 targets the start date field; any other value targets the end date field.
      binding.startDateInput.setOnClickListener { v -> showDatePicker(1) }
      binding.endDateInput.setOnClickListener { v -> showDatePicker(2) }

      binding.cancelButton.setOnClickListener { _ -> confirmExit() }
      // The result is set before the confirmation, so RESULT_FIRST_USER is what the caller
      // receives if the user then agrees to leave.
      binding.skipButton.setOnClickListener { _ -> setResult(RESULT_FIRST_USER)
         confirmExit()
      }
      binding.saveButton.setOnClickListener { _ -> validateAndSave() }

      // Each of the employer, city and state watchers runs restoreAddressIfUnchanged, so any edit
      // to these fields, including programmatic setText calls, recomputes address and phone.
      binding.employer.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
         }
         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
         override fun afterTextChanged(s: Editable?) {
            restoreAddressIfUnchanged()
         }
      })
      binding.cityInput.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
         }
         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
         override fun afterTextChanged(s: Editable?) {
            restoreAddressIfUnchanged()
         }
      })
      binding.stateInput.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
         }
         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
         override fun afterTextChanged(s: Editable?) {
            restoreAddressIfUnchanged()
         }
      })

      if (totalSteps == 0) {
         binding.skipButton.visibility = View.GONE
      } else {
         binding.skipButton.visibility = View.VISIBLE
      }

      if (completedSteps == 1) {
         binding.headerText.text = getString(R.string.create_free_profile)
         binding.headerSubtitle.text = getString(R.string.create_free_profile_subtitle)
      }

      // The adapter shows the labels in types order, so spinner positions line up with indexes
      // into types.
      val adapter = ArrayAdapter(
         this, R.layout.spinner_item_layout,
         types as Array<out String?>
      )
      adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_layout)
      binding.typeSpinner.setAdapter(adapter)
      binding.typeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

         override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?, position: Int, id: Long
         ) {
            // Selecting an entry replaces type with that entry's text.
            val vals = types
            if (position >= 0 && vals != null && position <= vals.size) {
               type = vals[position] ?: ""
            }
         }

         override fun onNothingSelected(parent: AdapterView<*>?) {
         }
      })

      // If no key is found an empty key is passed. Initialization is skipped when Places was
      // already set up earlier in the process.
      val apiKey = ApiKeys.getPlacesApiKey(this) ?: ""
      if (!Places.isInitialized()) {
         Places.initialize(applicationContext, apiKey)
      }

      // The keyboard is not shown for the employer field. Gaining focus or a click opens the place
      // search instead, so the employer normally comes from a pick.
      binding.employer.setShowSoftInputOnFocus(false)
      binding.employer.onFocusChange { _, hasFocus ->
         if (hasFocus) {
            startPlaceSearch()
         }
      }
      binding.employer.setOnClickAction {
         startPlaceSearch()
      }

      // Checking the box writes the "current" text into the end date and locks the field.
      // Unchecking clears and unlocks it, so any earlier end date is lost.
      binding.currentCheckbox.setOnCheckedChangeListener { _, isChecked ->
         if (isChecked) {
            binding.endDateInput.setText(getString(R.string.current))
            binding.endDateInput.isEnabled = false
         } else {
            binding.endDateInput.setText("")
            binding.endDateInput.isEnabled = true
         }
      }

      // Must run before the isEditing branch and before any exit, because confirmExit reads
      // updateProfile.
      readEditFlag()

      val extras = intent.extras
      // In editing mode the expObject extra must be present and must be an ExperienceRecordData,
      // or the cast throws. Otherwise the first pending JSON record is loaded.
      if (extras != null && extras.getBoolean("isEditing") == true) {

         experienceRecord = extras.get("expObject") as MyProfileFragment.ExperienceRecordData

         // Each cache field is assigned next to its setText. Because street and phoneDigits are
         // set last, the address and phone they restore are not nulled again by a later watcher.
         if (experienceRecord?.facility != null) {
            binding.employer.setText(experienceRecord?.facility)
            employer = experienceRecord?.facility
         }

         if (experienceRecord?.title != null) {
            binding.positionInput.setText(experienceRecord?.title)
         }

         if (experienceRecord?.state != null) {
            binding.stateInput.setText(experienceRecord?.state)
            state = experienceRecord?.state
         }

         if (experienceRecord?.city != null) {
            binding.cityInput.setText(experienceRecord?.city)
            city = experienceRecord?.city
         }

         if (experienceRecord?.street != null) {
            street = experienceRecord?.street
            address = street
         }

         if (experienceRecord?.phone != null) {
            phoneDigits = experienceRecord?.phone
            phone = phoneDigits
         }

         // type keeps the record's value even when it matches no spinner label; the spinner is
         // moved only when the label exists. Example: "Contract" found at index 2 selects position
         // 2.
         if (experienceRecord?.type != null) {
            type = experienceRecord!!.type!!;
            types?.firstOrNull { it == type }?.let {
               val position =
                  types?.let { experienceRecord?.type?.let { type ->
                     it.indexOf(
                        type
                     )
                  } }
               binding.typeSpinner.setSelection(position!!)
            }
         }

         // Only month and year are stored, so the date shown uses day 01. Example: fromMonth "03",
         // fromYear "2020" gives "03/01/2020".
         if (experienceRecord?.fromYear != null) {
            if (experienceRecord?.fromMonth != null) {
               binding.startDateInput.setText(experienceRecord?.fromMonth + "/01/" + experienceRecord?.fromYear)
            }
         }

         if (experienceRecord?.toYear != null) {
            if (experienceRecord?.toMonth != null) {
               binding.endDateInput.setText(experienceRecord?.toMonth + "/01/" + experienceRecord?.toYear)
            }
         }

         binding.titleText.text = getString(R.string.update_work_history)
         binding.headerText.text = "Please update your work experience"
         binding.cancelButton.setOnClickListener { _ -> finish() }

         // Equal start and end months mean a current job. Example: 03/2020 to 03/2020 sets
         // "current" and checks the box. A missing month or year gives text such as "null/2020",
         // which fails to parse, yields null, and skips this.
         val fromDateStr = "${experienceRecord?.fromMonth}/${experienceRecord?.fromYear}"
         val fromDate = SimpleDateFormat("MM/yyyy", Locale.US).parse(fromDateStr, ParsePosition(0))
         val toDateStr = "${experienceRecord?.toMonth}/${experienceRecord?.toYear}"
         val toDate = SimpleDateFormat("MM/yyyy", Locale.US).parse(toDateStr, ParsePosition(0))
         // Same start and end month is shown as the current job

         if (fromDate != null && fromDate == toDate) {
            binding.endDateInput.setText(binding.root.context.getString(R.string.current))
            binding.endDateInput.isEnabled = false
            binding.currentCheckbox.isChecked = true
         }
      } else {
         populateFromJson()
      }

      Tools.trackScreen(this, screenTag, null)
   }

   /**
    * Opens the overlay pre-filled with the current employer text and limited to establishments.
    * The listed fields are the ones fillFromPlace reads back.
    */
   private fun startPlaceSearch() {
      val fields = listOf(
         Place.Field.ADDRESS,
         Place.Field.ADDRESS_COMPONENTS,
         Place.Field.PHONE_NUMBER,
         Place.Field.NAME
      );
      val intent = Autocomplete.IntentBuilder(
         AutocompleteActivityMode.OVERLAY,
         fields
      )
         .setInitialQuery(binding.employer.text.toString())
         .setTypeFilter(TypeFilter.ESTABLISHMENT).build(this)
      startActivityForResult(intent, placePickerRequestCode)
   }

   /**
    * Every close, including from dialogs and save callbacks, gets the same exit animation.
    */
   override fun finish() {
      super.finish()
      overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_to_left)
   }

   /**
    * Errors are cleared first, then the branches are checked in order and only the first failing
    * one is reported. Required fields come first, then type, then format checks, then date rules;
    * saving happens only when every branch passes.
    */
   private fun validateAndSave() {
      clearErrors()
      when {
         binding.employer.length() == 0 -> {
            scrollToView(binding.employerInputLayout)
            binding.employerInputLayout.error = getString(R.string.error_required)
         }
         binding.positionInput.length() == 0 -> {
            scrollToView(binding.positionInputLayout)
            binding.positionInputLayout.error = getString(R.string.error_required)
         }
         binding.startDateInput.length() == 0 -> {
            scrollToView(binding.startDateInputLayout)
            binding.startDateInputLayout.error = getString(R.string.error_required)
         }
         binding.endDateInput.length() == 0 -> {
            scrollToView(binding.endDateInputLayout)
            binding.endDateInputLayout.error = getString(R.string.error_required)
         }
         binding.cityInput.length() == 0 -> {
            scrollToView(binding.cityInputLayout)
            binding.cityInputLayout.error = getString(R.string.error_required)
         }
         binding.stateInput.length() == 0 -> {
            scrollToView(binding.stateInputLayout)
            binding.stateInputLayout.error = getString(R.string.error_required)
         }
         // The type check uses a message rather than a field error, since the spinner has no input
         // layout.
         type == "" || type == getString(R.string.none) -> {
            showMessage(getString(R.string.errorType));
         }
         !Tools.isValidState(binding.stateInput.text.toString()) -> {
            scrollToView(binding.stateInputLayout)
            binding.stateInputLayout.error = getString(R.string.error_state_abbr)
         }
         !Tools.isValidName(binding.employer.text.toString()) -> {
            scrollToView(binding.employerInputLayout)
            binding.employerInputLayout.error = getString(R.string.error_employer)
         }
         !Tools.isValidName(binding.positionInput.text.toString()) -> {
            scrollToView(binding.positionInputLayout)
            binding.positionInputLayout.error = getString(R.string.error_position)
         }
         !Tools.isValidDate(binding.startDateInput.text.toString(), "MM/dd/yyyy") -> {
            scrollToView(binding.startDateInputLayout)
            binding.startDateInputLayout.error = getString(R.string.error_date)
         }
         // A "current" end date skips both the format check and the range check.
         binding.endDateInput.text.toString() != getString(R.string.current)
            && !Tools.isValidDate(binding.endDateInput.text.toString(), "MM/dd/yyyy") -> {
            scrollToView(binding.endDateInputLayout)
            binding.endDateInputLayout.error = getString(R.string.error_endDate)
         }
         // The start must parse and lie strictly before the present moment.
         !isPastDate(binding.startDateInput.text.toString()) -> {
            scrollToView(binding.startDateInputLayout)
            binding.startDateInputLayout.error = getString(R.string.error_date)
         }
         // The start must be strictly earlier than the end, so equal dates such as 01/01/2020 and
         // 01/01/2020 fail.
         binding.endDateInput.text.toString() != getString(R.string.current)
            && !isStartBeforeEnd(
            binding.startDateInput.text.toString(),
            binding.endDateInput.text.toString()
         ) -> {
            showMessage(getString(R.string.error_dateRange))
         }
         else -> {
            showMessage("")
            // With no record being edited, hasChanges is always true, so new records are always
            // submitted.
            if (hasChanges()) {
               submitExperience()
            } else {
               finish()
            }
         }
      }
   }

   /**
    * Any exception, such as a bad address format, is shown as a message. Fields written before it
    * keep their new values.
    */
   private fun fillFromPlace(place: Place) {
      try {
         // Address
         val arrAddress = place.address?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

         // Address parts are counted from the end, with the country last and the state and zip
         // before it. For "12 Main St, Springfield, MA 01101, USA", the city is "Springfield" and
         // the street is "12 Main St". With fewer than 3 parts, the previous city is kept, and
         // with fewer than 4 parts, the street is cleared.
         if (arrAddress != null && arrAddress.size >= 3) {
            // The city is written to the cache before the field, so the watcher fired by setText
            // compares against the new city.
            city = arrAddress[arrAddress.size - 3].trim()
            binding.cityInput.setText(arrAddress[arrAddress.size - 3].trim())
         }

         if (arrAddress != null && arrAddress.size >= 4) {
            street = arrAddress[arrAddress.size - 4].trim()
            address = arrAddress[arrAddress.size - 4].trim()
         } else {
            street = null
            address = null
         }

         // Company
         employer = place.name
         // The employer cache is updated before setText for the same watcher comparison. The state
         // loop below does the same with state.
         binding.employer.setText(place.name)

         // State
         for (ac in place.addressComponents?.asList().orEmpty()) {
            if ("administrative_area_level_1" in ac.types) {
               state = ac.shortName ?: ""
               binding.stateInput.setText(state)
            }
         }

         // Phone number
         val phoneRaw: String? = place.phoneNumber
         // Keeps digits only. Example: "+1 555-123-4567" becomes "15551234567". It is assigned
         // after every setText above, so no watcher clears phone afterwards.
         phoneDigits = phoneRaw?.replace("[^\\d]".toRegex(), "")
         phone = phoneDigits
      } catch(e: Exception) {
         e.printStackTrace()
         val msgText = Tools.parseError(
            this,
            e.toString(),
            false
         )
         showMessage(msgText)
      }
   }

   /**
    * address and phone stay set only while all three fields equal the cached values exactly.
    * Editing one clears both, and typing the old text back restores them from street and
    * phoneDigits.
    */
   private fun restoreAddressIfUnchanged() {
      val unchanged = binding.employer.text.toString() == employer &&
         binding.cityInput.text.toString() == city &&
         binding.stateInput.text.toString() == state
      address = if (unchanged) street else null
      phone = if (unchanged) phoneDigits else null
   }

   /**
    * On an up or move event while an EditText has focus, the keyboard is hidden if the touch lies
    * outside that view's bounds. The event is always passed on to the normal dispatch.
    */
   override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
      val v = currentFocus
      if (v != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE)
         && v is EditText
         && !v.javaClass.name.startsWith("android.webkit.")
      ) {

         val scrcoords = IntArray(2)
         v.getLocationOnScreen(scrcoords)
         // Screen coordinates are turned into the view's parent coordinates. Example: left 40,
         // on-screen x 100 and a touch at rawX 90 give x = 30, which is less than 40, so the touch
         // is outside.
         val x = ev.rawX + v.left - scrcoords[0]
         val y = ev.rawY + v.top - scrcoords[1]
         if (x < v.getLeft() || x > v.getRight() || y < v.top || y > v.bottom
         ) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
         }
      }
      return super.dispatchTouchEvent(ev)
   }

   /**
    * Also clears the bottom message, so a new validation run starts without stale errors.
    */
   private fun clearErrors() {
      binding.employerInputLayout.error = null
      binding.positionInputLayout.error = null
      binding.startDateInputLayout.error = null
      binding.endDateInputLayout.error = null
      binding.cityInputLayout.error = null
      binding.stateInputLayout.error = null
      showMessage("")
   }

   /**
    * The picker is handed the target field to fill in.
    */
   private fun showDatePicker(field: Int) {
      val frag = DatePickerFragment()
      if (field == 1) {
         frag.setDateTextView(binding.startDateInput)
      } else {
         frag.setDateTextView(binding.endDateInput)
      }
      frag.show(fragmentManager, "datePicker")
   }

   /**
    * Stored dates have month precision and form dates use day 01, so an unchanged start compares
    * equal. A "current" end is compared as the present moment.
    */
   private fun hasChanges(): Boolean {
      val data = experienceRecord
      if (data != null) {
         val dateFormat = SimpleDateFormat("MM/yyyy", Locale.US)
         val formExperienceFromTime = dateFormat.parse("${data.fromMonth}/${data.fromYear}", ParsePosition(0))
         val formExperienceToTime = dateFormat.parse("${data.toMonth}/${data.toYear}", ParsePosition(0))

         val formExperienceStartTime: java.util.Date? = parseDate(binding.startDateInput.text.toString())
         val formExperienceEndTime: java.util.Date? =
            if (binding.endDateInput.text.toString() == getString(R.string.current))
               Date() else parseDate(binding.endDateInput.text.toString())

         return  data.facility != binding.employer.text.toString() ||
            data.title != binding.positionInput.text.toString() ||
            data.state != binding.stateInput.text.toString() ||
            data.city != binding.cityInput.text.toString() ||
            data.street != street ||
            data.phone != phoneDigits ||
            data.type != type ||
            formExperienceFromTime != formExperienceStartTime ||
            formExperienceToTime != formExperienceEndTime
      }
      return true
   }

   /**
    * An unparseable string counts as not past.
    */
   private fun isPastDate(s: String): Boolean {
      val parsed = parseDate(s) ?: return false
      return parsed.time < Date().time
   }

   /**
    * Either date failing to parse makes the range invalid.
    */
   private fun isStartBeforeEnd(startStr: String, endStr: String): Boolean {
      val start = parseDate(startStr) ?: return false
      val end = parseDate(endStr) ?: return false
      return start.time < end.time
   }

   /**
    * The pattern is MM/dd/yyyy, the same one the date fields use. Any parse failure returns null
    * instead of throwing.
    */
   private fun parseDate(value: String): Date? {
      return try {
         SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(value)
      } catch (e: Exception) {
         null
      }
   }

   /**
    * Fills the form from experiences[0] the same way the editing path does. An empty array leaves
    * the form as it is, and parse errors become a message.
    */
   private fun populateFromJson() {
      try {
         var arr = experiences
         if (arr.length() > 0) {
            val jsonObject = arr.getJSONObject(0)
            workExp = Gson().fromJson(jsonObject.toString(), WorkExpData::class.java)

            if (workExp?.facility != null) {
               binding.employer.setText(workExp?.facility)
               employer = workExp?.facility
            }

            if (workExp?.title != null) {
               binding.positionInput.setText(workExp?.title)
            }

            if (workExp?.state != null) {
               binding.stateInput.setText(workExp?.state)
               state = workExp?.state
            }

            if (workExp?.city != null) {
               binding.cityInput.setText(workExp?.city)
               city = workExp?.city
            }

            if (workExp?.street != null) {
               street = workExp?.street
               address = street
            }

            if (workExp?.phone != null) {
               phoneDigits = workExp?.phone
               phone = phoneDigits
            }

            if (workExp?.type != null) {
               type = workExp!!.type!!;
               types?.firstOrNull { it == type }?.let {
                  val position =
                     types?.let { workExp?.type?.let { type -> it.indexOf(
                        type
                     ) } }
                  binding.typeSpinner.setSelection(position!!)
               }
            }

            if (workExp?.fromYear != null) {
               if (workExp?.fromMonth != null) {
                  // Month and year give a day-01 date, such as "3/01/2019".
                  binding.startDateInput.setText(workExp?.fromMonth + "/01/" + workExp?.fromYear)
               }
            }

            if (workExp?.toYear != null) {
               if (workExp?.toMonth != null) {
                  binding.endDateInput.setText(workExp?.toMonth + "/01/" + workExp?.toYear)
               }
            }

            binding.titleText.text = getString(R.string.update_work_history)
            binding.headerText.text = "Please update your work experience"
         }
      } catch(e: Exception) {
         e.printStackTrace()
         val msgText = Tools.parseError(
            this,
            e.toString(),
            false
         )
         showMessage(msgText)
      }
   }

   /**
    * Resets every field and cache before the next pending record loads. Unchecking the box first
    * re-enables the end date through its listener.
    */
   private fun clearForm() {
      binding.currentCheckbox.isChecked = false
      binding.employer.setText("")
      binding.positionInput.setText("")
      binding.stateInput.setText("")
      binding.cityInput.setText("")
      address = null
      phone = null
      employer = null
      state = null
      city = null
      street = null
      phoneDigits = null
      type = ""
      // Position 0 is the "none" entry, which validation refuses until another type is picked.
      binding.typeSpinner.setSelection(0)
      binding.startDateInput.setText("")
      binding.endDateInput.setText("")
   }

   /**
    * The scroll is posted, so it runs after the current UI work. Example: scrollY 500 with target
    * top 300 scrolls to 300; scrollY 0, height 800 and target bottom 1000 scrolls to 200.
    */
   private fun scrollToView(target: View) {
      try {
         if (binding.scrollView.scrollY > target.top) {
            target.post { scrollToTop(target) }
         } else if (binding.scrollView.scrollY + binding.scrollView.height < target.bottom) {
            target.post { scrollToBottom(target) }
         }
      } catch (e: Exception) {}
   }

   private fun scrollToTop(target: View) {
      binding.scrollView.scrollTo(0, target.top)
   }
   private fun scrollToBottom(target: View) {
      binding.scrollView.scrollTo(0, target.bottom - binding.scrollView.height)
   }

   /**
    * The message view is scrolled into sight at the bottom of the form each time, even when the
    * message is being cleared.
    */
   private fun showMessage(message: String) {
      binding.messageText.text = message
      binding.scrollView.fullScroll(View.FOCUS_DOWN)
   }

   /**
    * Form dates are sent as yyyy-MM-dd. A "current" end is sent as today's date, and a start that
    * fails to format is sent as an empty value.
    */
   private fun submitExperience() {
      val startIso = formatDate(binding.startDateInput.text.toString())
      val endStr = binding.endDateInput.text.toString()
      val endIso =
         if (endStr == getString(R.string.current))
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
         else formatDate(endStr)
      // Volley queue
      val queue: RequestQueue = Volley.newRequestQueue(this)
      Tools.showProgress(this, "", getString(R.string.contacting_server))
      val uri = Global.getBaseUrl() + ApiEndpoint.PROFILE.path

      // Build POST params
      val params = HashMap<String, String?>()
      // The uid preference defaults to 0 when it is missing.
      val uidValue = getApplicationContext()
         ?.let { Tools.getIntPref(it, PrefKey.UID.key, 0) }
         .toString()
      params.put("section", "wrkhist")
      params.put("from", startIso)
      params.put("to", endIso)
      params.put("uid", uidValue)
      params.put("facName", binding.employer.text.toString())
      params.put("title", binding.positionInput.text.toString())
      params.put("type", type)
      params.put("city", binding.cityInput.text.toString())
      params.put("state", binding.stateInput.text.toString())
      if (address != null) {
         params.put("address", address)
      }
      if (phone != null) {
         params.put("phone", phone)
      }

      // A pending record's expId is sent when present. In editing mode the record's expId replaces
      // it and must not be null.
      workExp?.expId?.let { params.put("expId", it) }

      val extras = intent.extras
      if (extras != null && extras.getBoolean("isEditing") == true) {
         val expId = experienceRecord!!.expId!!
         params.put("expId", expId)
      }
      // Make the request
      val jsonRequest2: Request<*> = FormPostRequest(
         this, Request.Method.POST, uri, params,
         { response ->
            try {
               Tools.hideProgress(); // stop spinner
               val resp = JSONObject(response)

               // Only code 200 advances the queue: the saved record is removed, then the next one
               // loads or the screen closes with RESULT_OK. Code 400 shows the server message, and
               // any other code only stops the spinner.
               if (resp.getInt("code") == 200) {
                  // ── success ─────────────────────────────────────
                  val toast = Toast.makeText(
                     applicationContext,
                     getString(R.string.successNew),
                     Toast.LENGTH_LONG
                  ).apply { setGravity(Gravity.CENTER, 0, 0) }
                  toast.show()

                  experiences.remove(0)
                  if (experiences.length() > 0) {
                     clearForm()
                     populateFromJson()               // load next record
                  } else {
                     setResult(RESULT_OK)   // tell caller everything finished
                     finish()
                  }
               } else if (resp.getInt("code") == 400) {
                  val msg = resp.getString("message")
                  showMessage(msg)
               }
            } catch (e: Exception) {
               e.printStackTrace()
               val msg = Tools.parseError(this, e.toString(), false)
               showMessage(msg)
            }
         },
         { error ->
            Tools.hideProgress(); // stop spinner
            error.printStackTrace()
            val msg = Tools.parseError(this, error.toString(), false)
            showMessage(msg)
         }
      )

      // Volley grows the timeout by the multiplier after each failure, so the three attempts wait
      // about 60, 180 and 540 seconds.
      jsonRequest2.setRetryPolicy(
         DefaultRetryPolicy(
            60000,   // timeout ms
            2,       // retries
            2.0f     // back-off mult
         )
      )
      queue.add(jsonRequest2)
   }

   companion object {
      /**
       * Converts MM/dd/yyyy to yyyy-MM-dd, for example "03/01/2020" to "2020-03-01". Any parse
       * failure returns an empty string.
       */
      fun formatDate(timeStr: String): String {
         try {
            val str = timeStr
            val sdf1 = java.text.SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val date = sdf1.parse(str)
            val sdf2 = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US)
            return sdf2.format(date)
         } catch (e: Exception) {
            e.printStackTrace()
            return ""
         }
      }
   }
}
