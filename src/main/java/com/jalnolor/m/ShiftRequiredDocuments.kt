package com.jalnolor.m

import com.android.volley.Request
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.ActionType
import com.jalnolor.ApiEndpoint
import androidx.core.content.ContextCompat
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.android.volley.RequestQueue
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.ScreenTracker
import com.jalnolor.ShiftRequiredDocumentsBinding
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.getErrorMessage
import com.jalnolor.getPrefString
import com.jalnolor.getStringOrNull
import com.jalnolor.logError
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper
import com.jalnolor.m.fragments.PopupDialogFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen to capture and display required documents and level-specific documents for a shift.
 *
 * This Activity:
 *
 * • Fetches required and review documents from the backend via `loadDocs`.
 * • Dynamically shows/hides document lists and associated levels based on server data.
 * • Supports launching the camera to capture documents via [PhotoCaptureHelper].
 * • Uses dedicated RecyclerViews for required docs and review docs, with custom adapters.
 *
 * Intent inputs:
 * @param SHIFT_ID (IntentExtraKey.SHIFT_ID) String? Request / shift identifier.
 *
 * Result:
 * • Sets RESULT_OK when there are no documents at all, or on close/back after a result
 *   for [requestCode] came back.
 */
class ShiftRequiredDocuments : AppCompatActivity()
{
    // ViewBinding for the screen layout.
    private val binding: ShiftRequiredDocumentsBinding by lazy {
        ShiftRequiredDocumentsBinding.inflate(layoutInflater)
    }

    // Identifier of the current request / shift
    private var requestId: String? = null

    // Array of required documents as reported by the API
    private var docsArray: JSONArray? = null

    // Array of review documents as reported by the API
    private var reviewDocsArray: JSONArray? = null

    // True if the API reports "lockvalue" as "Yes"
    private var locked: Boolean = false

    // Set when a result for [requestCode] comes back.
    // When true, close and back return RESULT_OK.
    private var documentsChanged: Boolean = false

    // Layout/adapter state for required docs RecyclerView
    private var docsAdapter: RecyclerView.Adapter<*>? = null
    private var docsLayoutManager: RecyclerView.LayoutManager? = null

    // Layout/adapter state for review docs RecyclerView
    private var reviewAdapter: RecyclerView.Adapter<*>? = null
    private var reviewLayoutManager: RecyclerView.LayoutManager? = null
    private var reviewDocs: ArrayList<String?> = ArrayList()

    // Maps document type → (description, optional navigation URL), from `lock` section of the API.
    private var typeInfo: HashMap<String, Pair<String, String?>> = HashMap()

    // Helper for launching camera and handling result for required docs.
    private var serverDrivenUi: PhotoCaptureHelper? = null

    // Request code whose results mark the documents as changed.
    private val requestCode: Int = 0xda8

    private val logTag: String = "ShiftRequiredDocuments"

    // Request queue shared by every document load of this screen.
    private var docsQueue: RequestQueue? = null

    // Handles the HTTP response for loading required and review documents.
    // Parses JSON, updates fields, and delegates UI updates to renderDocuments().
    private fun handleDocsResponse(response: String)
    {
        try {
            Tools.hideProgress()
            var docs: JSONObject = JSONObject(response)
            // A missing "code", or one other than 200 or 400, falls to the generic message.
            if (docs.has("code") && (docs.getInt("code") == 200)) {
                docs = docs.getJSONObject("data")

                renderDocuments(docs)
            } else if (docs.has("code") && (docs.getInt("code") == 400)) {
                val message = docs.getString("message")
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            } else {
                val message: String = this.getString(R.string.cannot_process_request)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        } catch (ex: Exception) {
            logError(ex)
            Toast.makeText(this, getErrorMessage(ex, false), Toast.LENGTH_SHORT).show()
        }
    }

    // Global error handler for the docs request.
    // Hides loading UI and shows a user-friendly error message.
    private fun handleDocsError(error: VolleyError)
    {
        Tools.hideProgress()
        logError(error)
        Toast.makeText(
            this,
            getErrorMessage(error, false),
            Toast.LENGTH_SHORT
        ).show()
    }

    // Maps the API JSON into in-memory structures and updates the UI:
    //
    // • docsArray           – list of required docs to capture.
    // • reviewDocsArray     – list of review docs.
    // • typeInfo            – mapping of document type → (description, navigation URL).
    // • locked              – whether the API reports the documents as locked.
    //
    // It also:
    //
    // • Shows/hides levels UI based on the "Levels" entry in `typeInfo`.
    // • Updates header background + status bar color depending on whether required/review docs are present.
    // • Wires adapters for required docs and review docs.
    private fun renderDocuments(docs: JSONObject)
    {
        val docsList: ArrayList<String> = ArrayList()
        val reviewList: ArrayList<String?> = ArrayList()

        // Both arrays are reset on every load so a section missing from a newer response is not
        // left from an earlier one.
        docsArray = null
        reviewDocsArray = null

        try {
            if (docs.has("docsArray") && !docs.isNull("docsArray")) {
                docsArray = docs.getJSONArray("docsArray")
            }

            if (docs.has("reviewDocsArray") && !docs.isNull("reviewDocsArray")) {
                reviewDocsArray = docs.getJSONArray("reviewDocsArray")
            }

            // locked keeps its earlier value when the response has no "lockvalue".
            if (docs.has("lockvalue") && !docs.isNull("lockvalue")) {
                locked = docs.getString("lockvalue") == "Yes"
            }

            if (docs.has("lock") && !docs.isNull("lock")) {
                val lock = docs.getJSONArray("lock")
                for (i in 0 until lock.length()) {
                    val jObject = lock.getJSONObject(i)
                    val key = jObject.getString("type")
                    val description = getStringOrNull(jObject, "description") ?: ""
                    val url = getStringOrNull(jObject, "navigationUrl")

                    // typeInfo is never cleared, so types from earlier loads stay, and a repeated
                    // type keeps the last entry.
                    typeInfo[key] = Pair(description, url)
                }
            }

            docsArray?.let { jRequiredDocs ->
                for (i in 0 until jRequiredDocs.length()) {
                    val jObject = jRequiredDocs.getJSONObject(i)
                    docsList.add(jObject.toString())
                }
            }

            reviewDocsArray?.let { jReviewDocs ->
                for (i in 0 until jReviewDocs.length()) {
                    val jObject = jReviewDocs.getJSONObject(i)
                    reviewList.add(jObject.toString())
                }
            }

            // The levels separator depends on required docs; the later docsList check can also
            // make it visible.
            if (typeInfo.containsKey("Levels")) {
                binding.levelsText.text = typeInfo["Levels"]?.first
                binding.levelsButton.visibility = View.VISIBLE
                binding.levelsButton.setOnClickListener { showLevelsPopup() }

                binding.reviewDocsLabel.text = getString(R.string.title_documents)
                if (docsList.size > 0) binding.requiredDocsSeparator.visibility = View.VISIBLE
                else binding.requiredDocsSeparator.visibility = View.GONE
            } else {
                binding.levelsButton.visibility = View.GONE
                binding.requiredDocsSeparator.visibility = View.GONE
            }

            val documentCount = docsArray?.length() ?: 0
            val reviewCount = reviewDocsArray?.length() ?: 0

            // Required docs take precedence for the header color; with neither list the header
            // keeps its current look.
            if (documentCount > 0) {
                binding.header.setBackgroundColor(ContextCompat.getColor(this, R.color.greenMint))
                binding.closeIcon.setImageResource(R.drawable.ic_close)
                Tools.setStatusBarColor(window.decorView, this, R.color.greenMint)
            } else if (reviewCount > 0) {
                binding.header.setBackgroundColor(ContextCompat.getColor(this, R.color.lightRed))
                binding.closeIcon.setImageResource(R.drawable.ic_status_backicon)
                Tools.setStatusBarColor(window.decorView, this, R.color.lightRed)
            }

            // Review docs list
            reviewDocs = reviewList
            docsLayoutManager = LinearLayoutManager(this)
            binding.requiredDocsList.layoutManager = docsLayoutManager

            reviewLayoutManager = LinearLayoutManager(this)
            binding.reviewDocsList.layoutManager = reviewLayoutManager

            // Required docs adapter. Its callback starts the camera for the given image type.
            docsAdapter = DocumentListAdapter(this, docsList) { imageType: String, action: String ->
                serverDrivenUi = PhotoCaptureHelper(this)
                // The crop flag is true only for the CameraCrop action.
                serverDrivenUi?.startCamera(imageType, action == ActionType.CameraCrop.value)
            }
            binding.requiredDocsList.adapter = docsAdapter

            // Review docs adapter.
            reviewAdapter = InReviewDocsAdapter(this, reviewDocs)
            binding.reviewDocsList.adapter = reviewAdapter

            // If there are no docs at all, finish with RESULT_OK.
            if (docsList.size == 0 && reviewDocs.size == 0) {
                setResult(RESULT_OK)
                finish()
            }

            // Toggle visibility of document sections based on available docs.
            if (docsList.size > 0) {
                binding.requiredDocsTitle.visibility = View.VISIBLE
                binding.requiredDocsSeparator.visibility = View.VISIBLE
                binding.requiredDocsSubtitle.visibility = View.VISIBLE
                binding.requiredDocsLayout.visibility = View.VISIBLE
            }

            if (reviewDocs.size > 0) {
                binding.reviewDocsTitle.visibility = View.VISIBLE
                binding.reviewDocsLabel.visibility = View.VISIBLE
                binding.reviewDocsLayout.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            logError(ex)
        }
    }

    // Hides the required and review document sections before a reload.
    private fun hideAll()
    {
        binding.requiredDocsTitle.visibility = View.GONE
        binding.requiredDocsSeparator.visibility = View.GONE
        binding.requiredDocsSubtitle.visibility = View.GONE
        binding.requiredDocsLayout.visibility = View.GONE
        binding.reviewDocsLabel.visibility = View.GONE
        binding.reviewDocsTitle.visibility = View.GONE
        binding.reviewDocsLayout.visibility = View.GONE
    }

    // Loads required and review documents for the current request via the profile endpoint.
    // This populates `docsArray`, `reviewDocsArray`, `typeInfo`, and drives the RecyclerViews.
    private fun loadDocs()
    {
        val queue: RequestQueue = docsQueue ?: Volley.newRequestQueue(this).also { docsQueue = it }
        val url: String = "${Global.getBaseUrl()}${ApiEndpoint.PROFILE.path}"

        val title: String = ""
        val message: String = this.getString(R.string.please_wait)

        Tools.showProgress(this, title, message)
        // Throws if the shift ID extra was absent; onResume calls this on every resume.
        val reqdid: String = requestId!!
        val params: MutableMap<String, String?> = HashMap()
        params["section"] = "reqDetails"
        params["reqdid"] = reqdid
        // A missing PID is put in the map as null.
        params["pid"] = getPrefString(PrefKey.PID.key)

        val postRequest = FormPostRequest(
            this,
            Request.Method.POST,
            url,
            params,
            { response -> this.handleDocsResponse(response) },
            { error -> this.handleDocsError(error) }
        )

        // 60-second timeout with zero retries.
        val socketTimeout = DefaultRetryPolicy(60 * 1000, 0, 2f)
        postRequest.retryPolicy = socketTimeout
        queue.add(postRequest)
    }

    // Shows the "Levels" explanation dialog using the description stored in `typeInfo["Levels"]`.
    private fun showLevelsPopup()
    {
        val bsdf: PopupDialogFragment = PopupDialogFragment()
        bsdf.layoutId = R.layout.popup_title
        bsdf.activity = this
        bsdf.message = typeInfo["Levels"]?.first
        bsdf.show(supportFragmentManager, "PopupDialogFragment")
    }

    // Marks the documents as changed for [requestCode] results; photo capture results
    // are passed on to the helper.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            documentsChanged = true
        } else if (PhotoCaptureHelper.isCameraResult(requestCode, resultCode, data)) {
            serverDrivenUi?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back press behavior, same as the close button:
     *
     * • If `documentsChanged` is true, finish with RESULT_OK.
     * • Otherwise just finish.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed()
    {
        // Matches the close button: RESULT_OK only after a result for requestCode came back.
        if (documentsChanged) {
            setResult(RESULT_OK)
        }
        finish()
    }

    // Initializes the screen.
    //
    // • Sets status bar color and binds the ViewBinding.
    // • Extracts SHIFT_ID from the intent.
    // • Wires close button and analytics.
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this, R.color.greenMint)
        setContentView(binding.root)

        val intent: Intent = intent

        if (intent.hasExtra(IntentExtraKey.SHIFT_ID.key)) {
            requestId = intent.getStringExtra(IntentExtraKey.SHIFT_ID.key)
        }

        binding.closeButton.setOnClickListener {
            // Finish with RESULT_OK only if the documents were marked as changed.
            if (documentsChanged) {
                setResult(RESULT_OK)
            }
            finish()
        }

        ScreenTracker(this).logPageView(logTag, "ShiftDetail", null)
    }

    // Resets UI state and reloads documents each time the screen resumes.
    override fun onResume()
    {
        super.onResume()

        // Sections are hidden first so stale lists do not show while the reload is in progress.
        hideAll()
        // Reloading on every resume refreshes the lists after returning from the camera or any
        // other screen.
        loadDocs()
    }

    override fun onDestroy()
    {
        docsQueue?.stop()
        docsQueue = null
        super.onDestroy()
    }
}
