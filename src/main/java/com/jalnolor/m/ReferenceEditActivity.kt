/*
 * Lets the user add a new work reference or edit an existing one, checks the four fields, and
 * posts them to the server as a form request. In onCreate, a refJson extra switches the screen to
 * edit mode and fills refObject, which submitReference later reads for refId. The totalSteps and
 * completedSteps extras set the titles and the progress bar. Save runs validation first and then
 * submitReference, whose response handlers hide the progress dialog and either finish with
 * RESULT_OK or show a toast.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.PhoneNumberFormatWatcher
import com.jalnolor.PrefKey
import com.jalnolor.ReferenceEditBinding
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import org.json.JSONObject

class ReferenceEditActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking because
     * only the main thread touches it.
     */
    private val binding: ReferenceEditBinding by lazy(LazyThreadSafetyMode.NONE) {
        ReferenceEditBinding.inflate(layoutInflater)
    }

    private val screenTag: String = "AddEditReference"

    /**
     * Both stay 0 when the extras are absent, and totalSteps 0 selects the standalone layout in
     * onCreate.
     */
    private var totalSteps = 0
    private var completedSteps = 0

    /**
     * Set only when the refJson extra exists; submitReference reads it under the same hasExtra
     * check, so it is never read uninitialized there.
     */
    private lateinit var refObject: org.json.JSONObject

    private fun onSaveClicked(view: View) {
        val nr = binding.phoneEditText.text.toString()
        // Strips every non-digit so formatting added by the watcher does not affect validation,
        // e.g. "(555) 123-4567" becomes "5551234567".
        val nlz = Regex("\\D").replace(nr, "")
        // Checks run in order (phone, then name, then facility and role), and only the first
        // failure is shown.
        val msgId = when {
            !Tools.isValidPhoneNumber(nlz) -> R.string.invalid_reference_number
            binding.nameEditText.text.isBlank() -> R.string.reference_name_required
            binding.facilityEditText.text.isBlank() || binding.roleEditText.text.isBlank() -> 
                R.string.all_reference_required
            else -> {
                submitReference()
                // Returning here skips the toast once the request has been started.
                return
            }
        }
        
        showToast(getString(msgId))
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onCancelClicked(view: View) {
        // RESULT_FIRST_USER lets the caller tell cancel apart from a save (RESULT_OK) and a plain
        // back press.
        setResult(RESULT_FIRST_USER)
        finish()
    }

    private fun handleSaveResponse(response: String) {
        Tools.hideProgress()
        // The body must be JSON with an int "code", otherwise JSONException is thrown. 200
        // finishes, 400 shows the server's message, and any other code shows text from
        // Tools.parseError.
        val json = JSONObject(response)

        if (json.getInt("code") == 200) {
            setResult(RESULT_OK)
            finish()
        } else {
            val message = if (json.getInt("code") == 400) {
                json.getString("message")
            } else {
                Tools.parseError(this, "Failed to create or update reference", false)
            }

            showToast(message)
        }
    }

    private fun handleSaveError(error: VolleyError) {
        // Closes the dialog opened in submitReference before showing the parsed error.
        Tools.hideProgress()
        error.printStackTrace()
        Tools.parseError(this, error.toString(), true)
            .also(this::showToast)
    }

    private fun fillForm(json: JSONObject) {
        binding.nameEditText.setText(json.getString("name"))
        val nr = json.getString("phone")
        val nlz = Regex("\\D").replace(nr, "")
        // Stored as digits only; the watcher attached in onCreate before this call reformats it on
        // setText.
        binding.phoneEditText.setText(nlz)
        binding.facilityEditText.setText(json.getString("facility"))
        binding.roleEditText.setText(json.getString("role"))
    }

    private fun submitReference() {
        val name = binding.nameEditText.text.toString()
        val phone = binding.phoneEditText.text.toString()
        val nlz = Regex("\\D").replace(phone, "")
        val facility = binding.facilityEditText.text.toString()
        val role = binding.roleEditText.text.toString()
        
        val request = Volley.newRequestQueue(this)
        val destUrl = Global.getBaseUrl() + ApiEndpoint.MY_REFERENCE.path
        Tools.showProgress(this, "", getString(R.string.please_wait))
        val params = HashMap<String, String>()
        // Missing pid preference is sent as "0".
        params["pid"] = Tools
                .getIntPref(applicationContext, PrefKey.PID.key, 0)
                .toString()
        params["section"] = "set"
        params["name"] = name
        params["phone"] = nlz
        params["facility"] = facility
        params["role"] = role

        // refId is added only in edit mode, tying the request to the loaded reference.
        if (intent.hasExtra("refJson")) {
            params["refId"] = refObject.getString("refId")
        }

        val postRequest = FormPostRequest(this, Request.Method.POST, destUrl, params, this::handleSaveResponse, this::handleSaveError)
        // 60 s timeout with up to 2 retries; Volley grows the timeout by the multiplier each
        // retry: 60 s, then 180 s, then 540 s.
        postRequest.retryPolicy = DefaultRetryPolicy(60000, 2, 2f)
        request.add(postRequest)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val v = currentFocus
        if (v != null &&
            (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) &&
            v is EditText &&
            !v.javaClass.name.startsWith("android.webkit.")
        ) {
            val scrcoords = IntArray(2)
            v.getLocationOnScreen(scrcoords)
            // Maps the raw screen point into the view's parent coordinates: view at screen x 100
            // with left 20 and a touch at raw x 90 gives 90+20-100 = 10, which is less than 20, so
            // outside.
            val x = ev.rawX + v.getLeft() - scrcoords[0]
            val y = ev.rawY + v.getTop() - scrcoords[1]
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        this.window.decorView.applicationWindowToken,
                        0
                )
        }
        // The touch is still delivered normally whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)

        if (intent.hasExtra("refJson")) {
            binding.webTitle.text = getString(R.string.edit_page_title)
        } else {
            binding.webTitle.text = getString(R.string.add_page_title)
        }

        binding.saveButton.text = getString(R.string.save_btn_txt)

        // Attached before fillForm so prefilled numbers are formatted too.
        binding.phoneEditText.addTextChangedListener(PhoneNumberFormatWatcher(binding.phoneEditText))
        
        if (intent.hasExtra("refJson")) {
            refObject = JSONObject(intent.getStringExtra("refJson")!!)
            // Rejected references, or ones with no status, open blank but still keep refObject, so
            // saving sends the refId.
            if(refObject.has("status") && refObject.getString("status") != "Rejected"){
                fillForm(refObject)
            }
        }
        
        if (intent.hasExtra("totalSteps")) {
            totalSteps = intent.getIntExtra("totalSteps", 0)
        }

        if (intent.hasExtra("completedSteps")) {
            completedSteps = intent.getIntExtra("completedSteps", 0)
        }

        binding.saveButton.setOnClickListener(this::onSaveClicked)

        binding.backButton.setOnClickListener(this::onBackClicked)

        binding.cancelButton.setOnClickListener(this::onCancelClicked)

        // Standalone mode picks the title from completedSteps 0 to 2; any other value leaves the
        // layout's title.
        if (totalSteps == 0) { // hide the progress bar and some text fields
            binding.progressBar.visibility = View.GONE
            binding.instructionText.visibility = View.GONE
            when (completedSteps) {
                2 -> binding.referenceTitle.text = "Reference #3"
                1 -> binding.referenceTitle.text = "Reference #2"
                0 -> binding.referenceTitle.text = "Reference #1"
            }
            binding.referenceNote.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
        } else {
            // Only the first step of a multi-step flow asks for two references; every other case
            // is treated as the second one.
            if (completedSteps == 0 && totalSteps > 1) {
                binding.instructionText.text = "Please provide two work references."
                binding.referenceTitle.text = "Reference #1"
            } else {
                binding.instructionText.text = "Provide your second reference"
                binding.referenceTitle.text = "Reference #2"
                binding.referenceNote.visibility = View.GONE
            }
            // Integer percent over totalSteps+1 slots: completed 1 of total 3 gives 2*100/4 = 50.
            binding.progressBar.progress = ((completedSteps + 1) * 100) / (totalSteps + 1)
        }

        Tools.trackScreen(this, screenTag, null)
    }

}
