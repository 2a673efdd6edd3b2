/*
 * Collects one education entry (school, degree, city, state and a month/year date) and posts it to
 * the profile endpoint as a setEducation section. Clicking the date field opens a picker with its
 * day column hidden, and the shared OnDateSetListener writes the choice into the calendar field
 * and into the input as MM/yyyy. Save runs validateAndSubmit, which shows the first failing check
 * or sends the request. The server's reply then either closes the screen or shows its message. The
 * degree field is filled only by the spinner listener set in onCreate, and validation reads it.
 */
package com.jalnolor.m

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.jalnolor.ActivityEducationInfoBinding
import com.jalnolor.ApiEndpoint
import com.jalnolor.JsonPostRequest
import com.jalnolor.PrefKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class EducationInfoActivity : AppCompatActivity() {
    private val logTag = "EducationInfo"

    /**
     * Created on the first save and reused for later submissions.
     */
    private var requestQueue: RequestQueue? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEducationInfoBinding.inflate(
            layoutInflater,
        )
    }

    private var degree: String? = null
    /**
     * Set in onCreate and handed to each DatePickerDialog this activity builds.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Holds the last picked date and seeds each picker's initial year, month and day. Before any
     * pick it is the current time.
     */
    private var calendar = Calendar.getInstance()

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onDateFieldClick(view: View) {
        showDatePicker()
    }

    private fun onSaveClick(view: View) {
        validateAndSubmit()
    }

    private fun onDateSet(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
    ) {
        // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged. For example,
        // monthOfYear 2 is shown as 03 in the field.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Locale.US keeps the output in the same MM/yyyy form that getSelectedMonth and
        // getSelectedYear parse back.
        val format = SimpleDateFormat("MM/yyyy", Locale.US)
        binding.dateInput.setText(format.format(calendar.time))
    }

    private fun onDateFocusChanged(
        view: View,
        hasFocus: Boolean,
    ) {
        // Focus opens a full date picker with the day column visible, separate from the click path
        // through showDatePicker.
        if (hasFocus) {
            val dateDialog =
                DatePickerDialog(
                    this,
                    R.style.DialogTheme,
                    dateSetListener,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH],
                )
            dateDialog.show()
        }
    }

    private fun handleSaveResponse(response: JSONObject) {
        try {
            // Only codes 200 and 400 are acted on, and any other code leaves the screen as it is.
            // A missing code or message throws, so the catch shows a parsed error instead.
            if (response.getInt("code") == 200) {
                Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show()
                finish()
            } else if (response.getInt("code") == 400) {
                val err = response.getString("message")
                showError(err)
            }
        } catch (ex: Exception) {
            Tools.hideProgress()
            ex.printStackTrace()
            val err = Tools.parseError(this, ex.toString(), false)
            showError(err)
        }
    }

    /**
     * Network and server failures become readable text through Tools.parseError, called with true
     * here, unlike the JSON path.
     */
    private fun handleVolleyError(error: VolleyError) {
        error.printStackTrace()
        Tools.hideProgress()
        val err = Tools.parseError(this, error.toString(), true)
        showError(err)
    }

    private fun showDatePicker() {
        val dateDialog =
            DatePickerDialog(
                this,
                R.style.DialogTheme,
                dateSetListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
            )
        // Month/year only: hide the day column of the picker
        try {
            // Looks up the platform's internal "day" view id. If the lookup or the hide fails, the
            // exception is swallowed and the full picker still shows.
            val dayId =
                dateDialog.datePicker.findViewById<View>(
                    resources.getIdentifier(
                        "day",
                        "id",
                        "android",
                    ),
                )
            dayId.visibility = View.GONE
        } catch (_: Exception) {
        }
        dateDialog.show()
    }

    /**
     * Parses the field with the same pattern and adds 1 because Calendar.MONTH is zero-based, so
     * 03/yyyy gives MONTH 2 and returns 3. SimpleDateFormat.parse throws on unreadable text, so
     * this depends on the date check in validateAndSubmit.
     */
    fun getSelectedMonth(): Int {
        val simpleDateFormat = SimpleDateFormat("MM/yyyy", Locale.US)
        val date: java.util.Date = simpleDateFormat.parse(binding.dateInput.text.toString())
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.MONTH] + 1
    }

    /**
     * Uses the same parse as getSelectedMonth but returns the year unchanged.
     */
    fun getSelectedYear(): Int {
        val simpleDateFormat = SimpleDateFormat("MM/yyyy", Locale.US)
        val date: java.util.Date = simpleDateFormat.parse(binding.dateInput.text.toString())
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.YEAR]
    }

    /**
     * Builds the body from the current inputs plus the stored profile id and queues a POST. The
     * reply goes to handleSaveResponse, and failures go to handleVolleyError.
     */
    private fun submitEducation() {
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path

        val body = JSONObject()
        try {
            val school = binding.schoolInput.text.toString()
            // Reads the spinner's current item directly rather than the degree field.
            val degree = binding.degreeSpinner.selectedItem.toString()
            val city = binding.cityInput.text.toString()
            val state = binding.stateInput.text.toString()
            val month = getSelectedMonth()
            val year = getSelectedYear()
            // Falls back to 0 when no profile id is stored.
            val pid = Tools.getIntPref(applicationContext, PrefKey.PID.key, 0)
            body.put("pid", pid)
            body.put("section", "setEducation")
            body.put("school", school)
            body.put("degree", degree)
            body.put("city", city)
            body.put("state", state)
            body.put("month", month)
            body.put("year", year)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val postRequest: Request<*> =
            JsonPostRequest(
                applicationContext,
                Request.Method.POST,
                url,
                body,
                Response.Listener<JSONObject> { response -> handleSaveResponse(response) },
                Response.ErrorListener { error -> handleVolleyError(error) },
            )

        // Makes a single attempt with a 60-second timeout. With zero retries, the 2.0 backoff
        // multiplier is never applied.
        postRequest.setRetryPolicy(
            DefaultRetryPolicy(
                60000,
                0,
                2.0f,
            ),
        )

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(applicationContext)
        }
        requestQueue!!.add(postRequest)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = this.currentFocus
        // Only an up or move touch while an EditText has focus is checked, and EditText subclasses
        // from android.webkit are skipped.
        if (view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) &&
            view is EditText && !view.javaClass.name.startsWith("android.webkit.")
        ) {
            val sourceCoordinates = IntArray(2)
            view.getLocationOnScreen(sourceCoordinates)
            // Maps the raw screen point into the view's parent coordinates. For example, a view
            // with left 20 at screen x 40 maps rawX 100 to 100 + 20 - 40 = 80, which is then
            // compared with left and right.
            val x = ev.rawX + view.left - sourceCoordinates[0]
            val y = ev.rawY + view.top - sourceCoordinates[1]
            if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Also called with an empty string to clear the message. It then scrolls the form to its end.
     */
    private fun showError(err: String) {
        binding.errorText.text = err
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown. Submission happens only
     * when every earlier check passes and degree holds a choice other than the "Please select..."
     * placeholder; otherwise the final message is shown.
     */
    private fun validateAndSubmit() {
        val info: String;
        if (binding.schoolInput.text.toString().isEmpty()) {
            info = getString(R.string.valid_school_info)
        } else if (binding.schoolInput.text.toString().isEmpty()) {
            info = getString(R.string.valid_degree_info);
        } else if (!Tools.isValidState(binding.stateInput.text.toString())) {
            info = getString(R.string.valid_state_info);
        } else if (!Tools.isValidCity(binding.cityInput.text.toString())) {
            info = getString(R.string.valid_city_name);
        } else if (!Tools.isValidDate(binding.dateInput.text.toString(), "MM/yyyy")) {
            info = getString(R.string.valid_month_info);
        } else if (degree != null && degree != "Please select...") {
            showError("")
            submitEducation()
            return
        } else {
            info = "You should select a degree option"
        }
        showError(info)
    }

    /**
     * Back closes the form without saving anything.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Tools.setStatusBarColor(window.decorView, this)

        // Spinner entries come from degree_arrays, and the same row layout is used for the closed
        // spinner and its dropdown.
        val adapter =
            ArrayAdapter.createFromResource(
                this,
                R.array.degree_arrays,
                R.layout.my_spinner,
            )
        adapter.setDropDownViewResource(R.layout.my_spinner)
        binding.degreeSpinner.setAdapter(adapter);


        binding.degreeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Stores the choice for validateAndSubmit and writes it into the selected
                    // row's text view, when that view is found.
                    degree = parent.getItemAtPosition(position).toString()
                    (parent.findViewById<View>(R.id.myspinner_textview) as? TextView)?.text = degree;
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    Toast.makeText(applicationContext, "You should select an option", Toast.LENGTH_LONG).show()
                }
            }

        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.dateInput.setOnClickListener { onDateFieldClick(it) }
        binding.saveButton.setOnClickListener { onSaveClick(it) }

        // Must be assigned before any picker opens, since each dialog takes the value held when it
        // is built.
        dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                onDateSet(view, year, monthOfYear, dayOfMonth)
            }
        binding.dateInput.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onDateFocusChanged(view, hasFocus) }

        Tools.trackScreen(this, logTag, null)
    }

    override fun onResume() {
        super.onResume()
    }
}
