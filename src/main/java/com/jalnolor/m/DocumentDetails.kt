/*
 * Shows one document fetched from the server. On create it reads IDs from the intent and sends one
 * Volley request. On response it parses the "data" object into DocumentData and fills in the name,
 * the edit button, a page adapter with dot indicators, a rejection banner, attribute rows,
 * optional form rows and an action button. The onboarding flag decides both the adapter's footer
 * and whether the action button opens the upload flow or DynamicDocuments, and both choices close
 * this screen. Form rows open a link or share it as a PDF: ShareDocumentTask downloads it to a
 * temp file in the background, then emails it or offers a chooser, and onDestroy deletes the temp
 * files listed in tempFiles.
 */
package com.jalnolor.m

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.jalnolor.DocumentAttributeIds
import com.jalnolor.ApiEndpoint
import android.os.AsyncTask
import androidx.core.content.ContextCompat
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.DetailRowBuilder
import com.jalnolor.DocumentDetailsBinding
import com.jalnolor.FormItemBinding
import com.jalnolor.JsonPostRequest
import com.jalnolor.PrefKey
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.android.volley.Request
import com.jalnolor.show
import com.jalnolor.m.fragments.SlideUpDialogFragment
import com.jalnolor.m.helper.DocumentAttribute
import com.jalnolor.m.helper.DocumentData
import com.jalnolor.m.helper.IntelyForm
import com.jalnolor.m.library.FileDownloader
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import java.io.File

class DocumentDetails : AppCompatActivity() {

    /**
     * Inflated without synchronization on first access, which is setContentView in onCreate. It is
     * read from lifecycle, click and Volley response callbacks, which run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DocumentDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Also passed as the screen name to Tools.trackScreen.
     */
    private val TAG = "DocumentDetails"

    /**
     * Tags the edit launch in openEditDocument so onActivityResult can pick out its result. Only
     * RESULT_OK under this code closes the screen.
     */
    private val requestCode = 4273

    /**
     * Copied from the intent in onCreate. A missing extra becomes an empty string.
     * fetchDocumentAttributes builds its URL from schema plus docId, or from docListId when docId
     * is blank.
     */
    var docId: String = ""
    var docListId: String = ""
    var schema: String = ""
    var currentPage = 0
    /**
     * Passed on as showFooter. It shapes the adapter, the rule for showing the action button, and
     * where that button leads.
     */
    var isOnBoarding = false
    /**
     * Filled by ShareDocumentTask as it creates PDFs in filesDir. Emptied and deleted in
     * onDestroy.
     */
    var tempFiles = ArrayList<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setupWindow(this)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { onBackClicked(it) }
        try {
            // These reads must come before fetchDocumentAttributes, because the request URL and
            // its "type" field depend on them.
            docId = intent.getStringExtra("docID") ?: ""
            docListId = intent.getStringExtra("docListID") ?: ""
            schema = intent.getStringExtra("schema") ?: ""
            isOnBoarding = intent.getBooleanExtra("onBoarding", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Shows a progress indicator. It stays up until handleDocumentResponse or
        // handleDocumentError runs.
        fetchDocumentAttributes()
        Tools.trackScreen(this, TAG, null)
    }

    override fun onDestroy() {
        // Delete temporary files when activity is destroyed
        for (file in tempFiles) {
            file.delete()
        }
        tempFiles.clear()
        super.onDestroy()
    }

    /**
     * Called on the main thread when the request succeeds. The progress indicator is hidden before
     * binding, so it also disappears when the response has no usable data.
     */
    private fun handleDocumentResponse(response: JSONObject) {
        try {
            Tools.hideProgress()
            bindDocumentData(response)
        } catch (e: Exception) {
            Tools.hideProgress()
            e.printStackTrace()
            showToast(Tools.parseError(this, e.toString(), false))
        }
    }

    /**
     * Hides the progress indicator and shows a toast built by Tools.parseError. Nothing is bound,
     * so the screen keeps only its inflated layout.
     */
    private fun handleDocumentError(error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()
        showToast(Tools.parseError(this, error.toString(), true))
    }

    /**
     * Downloads fileLink into a temp PDF on a background thread via doInBackground. onPostExecute
     * then runs on the main thread to hide progress and hand the file to emailPdf or sharePdf,
     * depending on shareOption.
     */
    inner class ShareDocumentTask(
        private val shareOption: String,
        private val fileName: String,
        private val fileLink: String
    ) : AsyncTask<String, Void, List<Any>>() {

        /**
         * Written during the background download and read in onPostExecute. The result list
         * carries nothing, so the outcome travels only through these two fields.
         */
        private var tempFile: File? = null
        private var downloadError: Exception? = null

        override fun doInBackground(vararg params: String): List<Any> = downloadPdf(*params)

        override fun onPostExecute(result: List<Any>?) {
            shareDownloadedFile(result)
        }

        /**
         * Any failure, including a missing file after download, is caught here and stored in
         * downloadError instead of being thrown.
         */
        fun downloadPdf(vararg params: String): List<Any> {
            try {
                // File.createTempFile rejects a prefix shorter than three characters. For a
                // one-character fileName such as " ", that exception lands in downloadError like a
                // download failure.
                tempFile = File.createTempFile(fileName, ".pdf", filesDir)
                tempFiles.add(tempFile!!)
                FileDownloader.downloadFile(this@DocumentDetails, fileLink, tempFile!!)
                // downloadFile only logs a failure, and removes the file.
                check(tempFile!!.exists()) { "Download did not complete" }
            } catch (e: Exception) {
                e.printStackTrace()
                downloadError = e
            }
            return ArrayList()
        }

        /**
         * If creating or downloading the file failed, the error is shown and nothing is shared.
         */
        fun shareDownloadedFile(result: List<Any>?) {
            try {
                Tools.hideProgress()
                if (downloadError != null) {
                    showToast(Tools.parseError(this@DocumentDetails, downloadError.toString(), true))
                    return
                }
                // Only "Email" and "MoreOption" share anything. Any other value just leaves the
                // progress indicator hidden.
                when (shareOption) {
                    "Email" -> emailPdf(tempFile!!)
                    "MoreOption" -> sharePdf(tempFile!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets the title and edit button, then builds all pager, banner and body content through
     * setupPager. Any exception shows a toast built by Tools.parseError.
     */
    private fun bindDocumentData(response: JSONObject) {

        try {
            // With no "data" the method returns silently and the screen stays empty.
            if (!response.has("data") || response.isNull("data")) return

            val docObject = Gson().fromJson(
                response.get("data").toString(), DocumentData::class.java
            )
            binding.documentName.text = docObject.docName

            // These are the statuses isPendingReview checks. The header edit button therefore
            // appears exactly when the body's action button is ruled out by canEdit.
            if (docObject.docStatus == "Review" || docObject.docStatus == "Queued") {
                binding.editButton.visibility = View.VISIBLE
                binding.editButton.setOnClickListener { openEditDocument(docObject, it) }
            } else {
                binding.editButton.visibility = View.GONE
            }

            setupPager(response, isOnBoarding)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(Tools.parseError(this, e.message, false))
        }
    }

    /**
     * The docID comes from the parsed data, while docListID and schema come from this activity's
     * own intent extras.
     */
    private fun openEditDocument(docObject: DocumentData, it: View) {
        startActivityForResult<DynamicDocuments>(
            requestCode,
            "docID" to (docObject.docID ?: ""),
            "docListID" to docListId,
            "schema" to schema,
            "callingactivity" to "DocumentDetails",
            "editmode" to true
        )
    }

    /**
     * Builds everything below the header from the raw response. The whole body is wrapped in one
     * catch, so any exception stops building at that point and is only printed.
     */
    private fun setupPager(response: JSONObject, showFooter: Boolean) {
        try {
            val adapter = DocumentPageAdapter(
                supportFragmentManager,
                response,
                showFooter
            )
            binding.viewPager.adapter = adapter
            // Draws the dots with the first page selected. The listener below recolors them as
            // pages change.
            updatePageDots(0, adapter)

            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Recolors by child index, which assumes the dot children match the adapter's
                // pages one to one, as updatePageDots builds them.
                override fun onPageSelected(position: Int) {
                    val childCount = binding.messageDotsArea.childCount
                    for (i in 0 until childCount) {
                        val dot = binding.messageDotsArea.getChildAt(i) as ImageView
                        dot.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@DocumentDetails,
                                if (i == position) R.drawable.circle_blue else R.drawable.circle_grey
                            )
                        )
                    }
                }
            })
            // When "data" is absent this toast appears, then response.get throws. The catch at the
            // end then skips the banner and body.
            if (!response.has("data") || response.isNull("data")) {
                showToast(getString(R.string.info_server_error))
            }
            val docObject = Gson().fromJson(
                response.get("data").toString(), DocumentData::class.java
            )
            // The banner needs needsAttention and a non-empty rejectReason. Example: status
            // "Rejected" with reason "Blurry" shows "Blurry" centered in a red-bordered box.
            binding.topReasonArea.verticalLayout {
                if (needsAttention(docObject) && docObject.rejectReason != null && docObject.rejectReason != "") {
                    textView {
                        leftPadding = dip(16)
                        rightPadding = dip(16)
                        typeface = Typeface.createFromAsset(context.assets, getString(R.string.font_text_regular))
                        textSize = 13f
                        textColor = ContextCompat.getColor(context, R.color.colorWarning)
                        gravity = Gravity.CENTER
                    }.lparams(width = matchParent, height = wrapContent).apply {
                        text = docObject.rejectReason
                        setBackgroundResource(R.drawable.rounded_red_border)
                    }
                }
            }

            binding.bodyArea.verticalLayout {
                // Each Triple is label, value and shouldShow. Rows whose third value is an empty
                // string are skipped.
                buildDetailRows(docObject, currentPage).forEach { row ->
                    val (label, value, shouldShow) = row

                    if (shouldShow != "") {
                        DetailRowBuilder.addDetailRow(this, label, value)
                    }
                }
                var showForms = false
                // The forms section appears only when forms is non-empty. showForms also tints the
                // action area below with the divider color so it matches this section.
                if (docObject.forms != null && docObject.forms.size > 0) {
                    showForms = true
                    linearLayout {
                        backgroundColor = ContextCompat.getColor(context, R.color.colorDivider)
                        textView {
                            text = "Use the Intely Form (Optional)"
                            textSize = 13f
                            textColor = ContextCompat.getColor(context, 2131100404)
                            typeface = Typeface.createFromAsset(
                                context.assets, getString(R.string.font_text_medium)
                            )
                        }.lparams {
                            gravity = Gravity.CENTER_VERTICAL
                            leftMargin = dip(16)
                            rightMargin = dip(8)
                        }
                        button {
                            background = ContextCompat.getDrawable(context, 2131231783)
                            text = "How does this work?"
                            textSize = 11f
                            textColor = ContextCompat.getColor(context, 2131099693)
                            typeface = Typeface.createFromAsset(
                                context.assets, getString(R.string.font_text_regular)
                            )
                            isAllCaps = false
                        }.setOnClickListener { openIntelyFormsSteps(it) }
                    }.lparams(width = matchParent) {
                        topMargin = dip(16)
                    }
                    // A 2dp full-width rule under the forms header.
                    view {
                        backgroundColor = ContextCompat.getColor(context, 2131099880)
                    }.lparams(width = matchParent, height = dip(2))
                    val formsLayout = verticalLayout {}
                    // Rows are added to their own vertical container, in list order. Null entries
                    // still get a row.
                    for (form in docObject.forms) {
                        addFormRow(formsLayout, form)
                    }
                }

                // canEdit is false for Queued or Review. Example: when onboarding, an Approved
                // document passes only if isExpiryDateValid is true. Without onboarding, any
                // non-pending status passes.
                val canEdit = !isPendingReview(docObject)
                val showEdit = if (showFooter) {
                    canEdit && (docObject.docStatus != "Approved" || isExpiryDateValid(docObject))
                } else {
                    canEdit
                }

                // Even when showEdit is true, no button appears for the single case of Universal
                // schema, docListID "19", expiring "No" and status Approved.
                if (!(docObject.docSchema == "Universal" && docObject.docListID == "19" && docObject.expiring == "No" && docObject.docStatus == "Approved") && showEdit) {

                    // Takes weight 1 of the leftover height ahead of the button container.
                    view {
                        when {
                            showForms -> backgroundColor =
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorDivider
                                )
                        }
                    }.lparams {
                        height = matchParent; weight = 1f
                    }
                    verticalLayout {
                        when {
                            showForms -> backgroundColor = ContextCompat.getColor(
                                context, R.color.colorDivider
                            )
                        }
                        // Tapping runs onDocumentActionClicked with this container, whose context
                        // starts the next activity.
                        button {
                            background = ContextCompat.getDrawable(context, 2131231764)
                            textColor = ContextCompat.getColor(
                                context, R.color.colorWhite
                            )
                            typeface = Typeface.createFromAsset(
                                context.assets, getString(R.string.font_text_regular)
                            )
                            isAllCaps = false
                            stateListAnimator = null
                            setText(2132018661)
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            topMargin = dip(16)
                            horizontalMargin = dip(16)
                            gravity = Gravity.CENTER
                        }.setOnClickListener { onDocumentActionClicked(showFooter, this, docObject, it) }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Chooses the next screen by showFooter. Onboarding opens UploadDocumentActivity with the
     * document's IDs, schema, page type and step counts. Otherwise it opens DynamicDocuments with
     * callingactivity "My Documents". The layout is used only for its context.
     */
    private fun onDocumentActionClicked(
        showFooter: Boolean,
        layout: _LinearLayout,
        docObject: DocumentData,
        view: View
    ) {
        if (showFooter) {
            val intent = Intent(layout.context, UploadDocumentActivity::class.java)
            intent.putExtra("pageType", "Documents")
            intent.putExtra("docID", docObject.docID ?: "")
            intent.putExtra("docListID", docObject.docListID ?: "")
            intent.putExtra("schema", docObject.docSchema ?: "")
            intent.putExtra("completedSteps", -1)
            intent.putExtra("totalSteps", 0)
            startActivity(intent)
        } else {
            startActivity<DynamicDocuments>(
                "docID" to (docObject.docID ?: ""),
                "docListID" to (docObject.docListID ?: ""),
                "schema" to (docObject.docSchema ?: ""),
                "callingactivity" to "My Documents"
            )
        }
        // This screen closes after either launch, so going back skips it.
        finish()
    }

    fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Rebuilds the dot row from scratch, one ImageView per adapter page, with the one at position
     * blue. With a count of 0 or 1 the row is hidden, though for 1 a single dot is still added.
     */
    private fun updatePageDots(position: Int, adapter: DocumentPageAdapter) {
        binding.messageDotsArea.removeAllViews()

        if (adapter.count <= 1) {
            binding.messageDotsArea.visibility = View.GONE
        } else {
            binding.messageDotsArea.visibility = View.VISIBLE
            binding.messageDotsArea.show()
        }

        for (i in 0 until adapter.count) {
            val dot = ImageView(this)
            val drawable = when (i) {
                position -> ContextCompat.getDrawable(this, R.drawable.circle_blue)
                else -> ContextCompat.getDrawable(this, R.drawable.circle_grey)
            }
            dot.setImageDrawable(drawable)
            binding.messageDotsArea.addView(dot)

            // addView without params makes the parent supply defaults. The cast holds only while
            // messageDotsArea is a LinearLayout.
            val params = dot.layoutParams as LinearLayout.LayoutParams
            params.setMargins(dip(5), 0, dip(5), 0)
            dot.layoutParams = params
        }
    }

    /**
     * The optional type row comes first, then attribute rows in server order. currentPage is not
     * read.
     */
    private fun buildDetailRows(
        data: DocumentData, currentPage: Int
    ): List<Triple<String, String, String>> {
        val attributes: List<DocumentAttribute>? = data.attributes
        val details = mutableListOf<Triple<String, String, String>>()

        // The type row appears only when docType is set and more than one docType exists. Example:
        // docName "License" with description "Driver" gives ("License Type", "Driver", "Select").
        data.docType?.let { currentType ->
            if (data.docTypes != null && data.docTypes.size > 1) {
                details.add(
                    Triple(
                        "${data.docName ?: ""} Type", currentType.description ?: "", "Select"
                    )
                )
            }
        }

        // Without attributes only the optional type row is returned.
        if (attributes == null) return details

        for (attr in attributes) {
            val label = attr?.label ?: ""
            val value = attr?.value
            val type = attr?.typeOfAttribute ?: ""
            // Keeps attributes with a value that are not the photo attribute and are not marked
            // hidden. The third element is the attribute type, so an empty type hides the row
            // later.
            if (value != null && attr!!.attrID != DocumentAttributeIds.photoAttributeId() && attr.hidden != true) {
                details.add(Triple(label, value, type))
            }
        }
        return details
    }

    /**
     * Sends a GET whose JSON params hold the user's uid and "update" or "create". The response
     * goes to handleDocumentResponse and any error to handleDocumentError.
     */
    private fun fetchDocumentAttributes() {
        val requestQueue = Volley.newRequestQueue(this)
        val baseUrl =
            "${Global.getBaseUrl()}${String.format(ApiEndpoint.DOCUMENT_ATTRIBUTES.path, schema)}"
        Tools.showProgress(
            this@DocumentDetails, "", getString(R.string.info_loading)
        )

        val jsonImageParams = JSONObject()
        // A missing UID pref falls back to 0, sent as the string "0".
        jsonImageParams.put("uid", Integer.toString(Tools.getIntPref(this, PrefKey.UID.key, 0)))
        // Example: docId "55" gives "update" and baseUrl/55. A blank docId with docListId "3"
        // gives "create" and baseUrl/3.
        val (requestType, url) = when {
            !docId.isBlank() -> "update" to "$baseUrl/$docId"
            else -> "create" to "$baseUrl/$docListId"
        }
        jsonImageParams.put("type", requestType)

        val myReq = JsonPostRequest(
            this,
            Request.Method.GET,
            url,
            jsonImageParams,
            { response -> handleDocumentResponse(response) },
            { error -> handleDocumentError(error) }
        )

        // 60 s timeout, no retries
        myReq.setRetryPolicy(
            DefaultRetryPolicy(60000, 0, 2f)
        )

        requestQueue.add(myReq)
    }

    /**
     * Value of the first non-null attribute whose attrID is "4". Returns null when attributes is
     * null, nothing matches, or that value is null.
     */
    private fun getExpiryValue(docObject: DocumentData): String? {
        return docObject.attributes?.filterNotNull()?.firstOrNull { it.attrID == "4" }?.value
    }

    private fun hasExpiryAttribute(docObject: DocumentData): Boolean = getExpiryValue(docObject) != null

    /**
     * True only when an expiry value exists and Tools.isDateExpired returns true for it in the
     * yyyy-MM-dd format. A missing value gives false.
     */
    private fun isExpiryDateValid(docObject: DocumentData): Boolean {

        val expiryDate = getExpiryValue(docObject) ?: return false
        return Tools.isDateExpired(expiryDate, "yyyy-MM-dd")
    }

    /**
     * Decides whether the rejection banner may show: status Rejected or Missing, or an expiry
     * value for which isExpiryDateValid is true.
     */
    private fun needsAttention(docObject: DocumentData): Boolean {
        val isRejectedOrMissing =
            docObject.docStatus == "Rejected" || docObject.docStatus == "Missing"
        val isExpiredAndExpiring =
            hasExpiryAttribute(docObject) && isExpiryDateValid(docObject)
        return isRejectedOrMissing || isExpiredAndExpiring
    }

    // Helper: Document Pending Review?
    private fun isPendingReview(docData: DocumentData): Boolean {
        return docData.docStatus == "Queued" || docData.docStatus == "Review"
    }

    /**
     * The edit screen started by openEditDocument returning RESULT_OK closes this one too. Any
     * other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish()
        }
    }

    private fun openIntelyFormsSteps(it: View) {
        startActivity<IntelyFormsSteps>()
    }

    /**
     * Inflates one form row into container and wires it. A tap opens the form's file link, and the
     * share button opens the share sheet. A null form gives a null label and an empty link.
     */
    private fun addFormRow(container: ViewGroup, form: IntelyForm?): View {
        // This local binding shadows the activity's binding inside this method.
        val binding = FormItemBinding.inflate(layoutInflater)
        container.addView(binding.root)
        Tools.setFont(this, binding.formName, getString(R.string.font_text_medium))
        binding.formName.setText(form?.label)

        val attr = form?.file ?: ""
        binding.root.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View?) {
                Tools.openUrl(this@DocumentDetails, attr)
            }
        })

        val title = form?.label
        // Used as the temp-file prefix when sharing. Example: label "Intake" gives "Intake ", and
        // a null label gives "null ".
        val description = title + " "
        binding.shareButton.setOnClickListener(object : Tools.ActionClickListener(this@DocumentDetails) {
            override fun onAction(view: View?) {
                showShareDialog(title ?: "", description, attr)
            }
        })

        return binding.root
    }

    /**
     * The two callbacks differ only in shareOption. Each shows progress first, and
     * ShareDocumentTask hides it once its download finishes.
     */
    private fun showShareDialog(title: String, description: String, fileLink: String) {
        SlideUpDialogFragment.newInstance().apply {
            layoutId = R.layout.bottomsheet_popup_share
            hostActivity = this@DocumentDetails
            this.title = title

            popupCallbackListener = object : SlideUpDialogFragment.PopupCallbackListener {
                override fun onPopupAction() {
                    Tools.showProgress(
                        this@DocumentDetails, "", this@DocumentDetails.getString(2132017730)
                    )
                    // "Email" and "MoreOption" must match the branches in shareDownloadedFile. The
                    // execute argument is not read by downloadPdf.
                    ShareDocumentTask("Email", description, fileLink).execute("")
                }
            }

            moreOptionCallbackListener = object : SlideUpDialogFragment.MoreOptionCallbackListener {
                override fun onMoreOption() {
                    Tools.showProgress(
                        this@DocumentDetails, "", this@DocumentDetails.getString(2132017730)
                    )
                    ShareDocumentTask("MoreOption", description, fileLink).execute("")
                }
            }

            show(supportFragmentManager, "PopupDialogFragment")
        }
    }


    /**
     * Sends the PDF with ACTION_SEND straight to a handler, without a chooser. Any failure,
     * including no matching app or a FileProvider error, shows the email toast.
     */
    private fun emailPdf(file: File) {
        try {
            val intent = Intent(Intent.ACTION_SEND).apply {
                // The authority must match a FileProvider declared for this app, and the file must
                // lie under one of its configured paths, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(this@DocumentDetails, "com.jalnolor.m.fileprovider", file)
                type = "application/pdf"
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.info_jalnolor_form))
                putExtra(Intent.EXTRA_TEXT, getString(R.string.info_share_jalnolor_form_text))
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            startActivity(intent)
        } catch (ex: Exception) {
            showToast("Email not supported on this device.")
        }
    }

    /**
     * Unlike emailPdf, nothing is caught here. Exceptions reach the catch in shareDownloadedFile
     * and are only printed.
     */
    private fun sharePdf(file: File) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            val uri = FileProvider.getUriForFile(this@DocumentDetails, "com.jalnolor.m.fileprovider", file)
            type = "application/pdf"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.info_jalnolor_form))
            putExtra(Intent.EXTRA_TEXT, getString(R.string.info_share_jalnolor_form_text))
            putExtra(Intent.EXTRA_STREAM, uri)
        }

        // Wraps the send intent in a system chooser titled "Send via" so the user picks the target
        // app.
        val chooserIntent = Intent.createChooser(shareIntent, "Send via")
        startActivity(chooserIntent)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
