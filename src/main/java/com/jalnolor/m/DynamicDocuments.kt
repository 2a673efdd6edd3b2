/*
 * Loads a document's form definition from the server, builds the screen layout in code, and hands
 * field generation and submission to a DocumentPhotoController. onCreate reads edit mode,
 * docListID and schema from the intent, creates the controller, then calls
 * fetchDocumentAttributes. A successful response is stored in documentJson and passed to
 * buildForm, which parses it into a DocumentID and lays out the top bar, the scrolling form and
 * the submit control. Submission goes through the controller: its success callback routes by the
 * "callingactivity" extra, and its failure callback shows a popup. Permission and activity results
 * are forwarded to the controller, and its temporary files are cleared in onDestroy.
 */
package com.jalnolor.m

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.jalnolor.JsonPostRequest
import com.jalnolor.DocumentPhotoController
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.jalnolor.m.fragments.PopupDialogFragment
import com.jalnolor.m.helper.DocumentID
import com.jalnolor.m.helper.ImageStorageManager
import com.jalnolor.m.settings.SuccessActivity

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.json.JSONArray
import org.json.JSONObject

import zendesk.messaging.R

class DynamicDocuments : AppCompatActivity() {
    /**
     * Parsed server response, set only in buildForm, so it stays null until a request succeeds.
     */
    private var documentId: DocumentID? = null
    /**
     * docListId and schema come from the intent in onCreate; schema is also formatted into the
     * endpoint path. Some pairs get special handling: IP/14 redirects to OfferLetterSignature,
     * Universal/11 shows the profile photo note, and Universal/59 hides the bottom submit button.
     */
    var docListId = ""
    var schema = ""
    /**
     * Filled in fetchDocumentAttributes from the UID int preference, read with default 0, as its
     * string form.
     */
    var userId = ""
    private var profileId = ""
    /**
     * Taken from the intent's "docID" extra, then overwritten in buildForm with the response's
     * docID, or "" when that is absent.
     */
    private var docId = ""
    /**
     * Chooses the top bar colours and title, the header text, and whether submitting happens from
     * the top bar button or from a bottom button.
     */
    private var editMode = false
    /**
     * Top bar button. In create mode it opens the help page; in edit mode buildForm relabels it
     * "Save" and its new click listener replaces the help one.
     */
    private var submitButton: Button? = null
    private var presenter: DocumentPhotoController? = null
    /**
     * Raw response JSON, written by handleDocumentResponse just before buildForm reads it.
     */
    private var documentJson = ""
    private var addMoreAllowed = false

    /**
     * Must run only after documentJson is set. Anko's verticalLayout on an activity becomes the
     * content view, so each call replaces the whole screen.
     */
    private fun buildForm() {
        // Reset the request body before the form fields are added.
        presenter?.setRequestJson(JSONObject())
        // The request body starts with an empty "attributes" array before presenter.buildForm
        // generates the fields.
        presenter?.getRequestJson()?.put("attributes", JSONArray())

        val gson = Gson()
        // Malformed JSON throws here, and handleDocumentResponse's catch turns that into a toast.
        documentId = gson.fromJson(documentJson, DocumentID::class.java)

        val docData = documentId?.data

        // The flag may arrive as "addMore" or "addmore"; "0" disables adding more.
        addMoreAllowed = when {
            null != docData?.addMore -> docData.addMore != "0"
            else -> docData?.addmore != "0"
        }
        presenter?.setCanAddMore(addMoreAllowed)

        docId = docData?.docID ?: ""
        val titleDocName = docData?.docName ?: "Document"

        Tools.trackScreen(this, titleDocName, null)
        verticalLayout {
            linearLayout {
                // Only edit mode tints the bar; in create mode the bar keeps the default
                // background and the back icon uses a white background.
                if (editMode) {
                    backgroundColor = ContextCompat.getColor(context, R.color.colorPrimary)
                }
                imageButton {
                    if (editMode) {
                        imageResource = R.mipmap.ic_arrow_back
                        backgroundColor = ContextCompat.getColor(context, R.color.colorPrimary)
                    } else {
                        imageResource = R.mipmap.ic_arrow_back_blue
                        backgroundColor = Color.WHITE
                    }
                    val padding = dip(8)
                    setPadding(padding, padding, padding, padding)
                    onClick {
                        // Goes through the overridden finish, so the slide-out transition is
                        // applied.
                        finish()
                    }
                }.lparams {
                    val dimen = dip(44)
                    width = dimen
                    height = dip(44)
                    margin = dip(4)
                }
                textView {
                    // Only edit mode sets a title. The view still takes weight 1 in both modes,
                    // which pushes submitButton to the right edge.
                    if (editMode) {
                        topPadding = dip(8)
                        bottomPadding = dip(8)
                        text = "Edit ${docData?.docName ?: "Document"}"
                        textSize = 16f
                        textColor = ContextCompat.getColor(context, com.lyft.sdk.R.color.white)
                        typeface =
                            Typeface.createFromAsset(context.assets, getString(R.string.HelveticaNeue))
                        gravity = Gravity.CENTER
                    }
                }.lparams(width = wrapContent) {
                    weight = 1f
                    leftMargin = dip(32)
                    gravity = Gravity.CENTER
                }

                submitButton = button {
                    text = getString(R.string.have_questions)
                    textSize = 16f
                    topPadding = dip(8)
                    rightPadding = dip(0)
                    leftPadding = dip(8)
                    bottomPadding = dip(8)
                    background = null
                    typeface = Typeface.createFromAsset(
                        context.assets,
                        getString(R.string.HelveticaNeueMedium)
                    )

                    onClick {
                        startActivity<WebBrowser>(
                            IntentExtraKey.SIGN_DOC_URL.key
                                    to "https://support.example/hc/en-us/categories/360000450114-Applicants"
                        )
                    }
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                    isAllCaps = false
                }.lparams {
                    gravity = Gravity.RIGHT
                }

            }.lparams(width = matchParent, height = wrapContent)

            scrollView {
                isScrollContainer = false

                verticalLayout {
                    if (editMode) {
                        textView {
                            text = docData?.docName ?: "Document"
                            topPadding = dip(16)
                            rightPadding = dip(36)
                            leftPadding = dip(36)
                            textSize = 21f
                            typeface = Typeface.createFromAsset(
                                context.assets,
                                getString(R.string.HelveticaNeueMedium)
                            )
                            textColor = ContextCompat.getColor(context, R.color.GrayText3)
                        }.lparams(width = matchParent, height = wrapContent)

                        textView {
                            // Universal/11 gets the profile photo notice; every other document
                            // gets the generic review notice.
                            text =
                                if (schema == "Universal" && docListId == "11") "Changing your profile image will require review from our team which may take up to 2-3 business days.\n\nNote: Your profile photo is used to be printed on your badge in addition to your profile shared with facilities."
                                else "Making changes to your document will require review from our team which may take 2-3 business days."

                            topPadding = dip(8)
                            rightPadding = dip(36)
                            leftPadding = dip(36)
                            bottomPadding = dip(16)
                            textSize = 12f
                            typeface = Typeface.createFromAsset(
                                context.assets,
                                getString(R.string.HelveticaNeue)
                            )
                            textColor = ContextCompat.getColor(context, R.color.FooterActive)
                        }.lparams(width = matchParent, height = wrapContent)
                    } else {
                        // Add header text above dynamic form
                        textView {
                            text =
                                "Please submit your ${docData?.docName ?: "Document"} information."
                            topPadding = dip(16)
                            rightPadding = dip(32)
                            leftPadding = dip(32)
                            bottomPadding = dip(16)
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                            textSize = 20f
                            typeface = Typeface.createFromAsset(
                                context.assets,
                                getString(R.string.HelveticaNeue)
                            )
                        }.lparams(width = matchParent, height = wrapContent) {
                            gravity = Gravity.CENTER
                        }
                    }
                    /* Dynamically generating document information per JSON */
                    presenter?.buildForm(this, docData, editMode, false)
                }
            }.lparams(width = matchParent, height = wrapContent) {
                // Weight 1 lets the scroll area fill the space between the top bar and the bottom
                // button.
                weight = 1.0f
                this@verticalLayout.isFocusableInTouchMode = true

            }

            // When not in edit mode, render the submit button inside the main layout
            if (!editMode) {
                button {
                    backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.btn_bevel)
                    textColor = ContextCompat.getColor(context, 2131100900)
                    typeface =
                        Typeface.createFromAsset(context.assets, getString(R.string.HelveticaNeue))
                    textSize = 17f
                    leftPadding = dip(15)
                    rightPadding = dip(15)
                    isAllCaps = false

                    // Example: attributes null (counted as 0) with exactly one docType hides the
                    // button; so does Universal/59 whatever the form holds. Hidden uses GONE, so
                    // it takes no space.
                    if (((docData?.attributes?.size ?: 0) == 0 && docData?.docTypes?.size == 1) || (schema == "Universal" && docListId == "59")) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                    }

                    stateListAnimator =
                        null // This removes the thing that makes the button gets elevated/raised during press event.

                    onClick {
                        submitDocument()
                    }
                    text = "Submit for review"
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER
                    leftMargin = dip(16)
                    rightMargin = dip(16)
                    bottomMargin = dip(16)
                }
            } else {
                // set submitButton to save and assign OnClickListener for submitting form.
                submitButton?.text = "Save"
                submitButton?.textColor = ContextCompat.getColor(context, 2131100900)
                submitButton?.setOnClickListener {
                    submitDocument()
                }
            }
        }
    }

    /**
     * Returns before any request, without showing progress, when the intent has no extras.
     */
    private fun fetchDocumentAttributes() {
        val extras = intent.extras ?: return
        profileId =
            Tools.getIntPref(applicationContext, PrefKey.PID.key, 0)
                .toString()
        userId =
            Tools.getIntPref(applicationContext, PrefKey.UID.key, 0)
                .toString()

        // Reads editmode again; it also decides which endpoint and request type are used below.
        if (extras.containsKey("editmode")) {
            editMode = extras.getBoolean("editmode")
        }

        if (extras.containsKey("docID")) {
            docId = extras.getString("docID") ?: ""
        }

        // For schema IP and list 14, opens OfferLetterSignature with UPDATE_PROFILE set to true
        // and finishes this screen.
        if (schema == "IP" && docListId == "14") {
            val intent = Intent(this, OfferLetterSignature::class.java)
            intent.putExtra(IntentExtraKey.UPDATE_PROFILE.key, true)
            startActivity(intent)
            finish()
        }

        val mRequestQueue = Volley.newRequestQueue(this)
        val strURL =
            Global.getBaseUrl() + String.format(ApiEndpoint.DOCUMENT_ATTRIBUTES.path, schema)
        Tools.showProgress(this, "", getString(R.string.please_wait))

        val jsonBody: JSONObject
        val reqURL: String

        jsonBody = JSONObject()
        jsonBody.put("uid", Tools.getIntPref(this, PrefKey.UID.key, 0).toString())
        // Example: edit mode with docId "42" requests strURL/42 with type "update". Otherwise the
        // path ends in docListId with type "create", including edit mode with a blank docId.
        if (editMode && !docId.isBlank()) {
            reqURL = strURL + "/" + docId
            jsonBody.put("type", "update")
        } else {
            reqURL = strURL + "/" + docListId
            jsonBody.put("type", "create")
        }

        // Both callbacks hide the progress shown above: success builds the form, and failure shows
        // a toast.
        val mRequest = JsonPostRequest(
            this,
            Request.Method.GET, reqURL, jsonBody,
            { response: JSONObject? ->
                handleDocumentResponse(
                    response
                )
            },
            { error: VolleyError? ->
                handleRequestError(
                    error
                )
            })

        val socketTimeout = 60000

        // 60-second timeout and zero retries, so one timeout goes straight to handleRequestError.
        val policy = DefaultRetryPolicy(socketTimeout, 0, 2f)
        mRequest.setRetryPolicy(policy)
        mRequestQueue.add(mRequest)
    }

    /**
     * Hides progress before building. A null response fails at !!, and that exception, like parse
     * or layout errors, is caught and shown as a toast.
     */
    private fun handleDocumentResponse(response: JSONObject?) {
        try {
            Tools.hideProgress()
            documentJson = response!!.toString()
            buildForm()
        } catch (e: Exception) {
            Tools.hideProgress()
            e.printStackTrace()
            showToast(
                Tools.parseError(
                    this,
                    e.toString(),
                    false
                )
            )
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Hides progress and shows the parsed Volley error as a long toast.
     */
    private fun handleRequestError(error: VolleyError?) {
        Tools.hideProgress()
        error!!.printStackTrace()
        showToast(
            Tools.parseError(
                this,
                error.toString(),
                true
            )
        )
    }

    /**
     * On success, internal image storage is cleared first, then routing depends on
     * "callingactivity". "ExpiredDocuments" (any case) opens UploadedLicense and does not finish
     * this screen. "My Documents" opens SuccessActivity and finishes without setting a result.
     * "DocumentDetails" opens SuccessActivity, sets RESULT_OK and finishes. Any other value,
     * including a missing one, sets RESULT_OK and finishes.
     */
    private fun submitDocument() {
        presenter?.submit({
            ImageStorageManager.INSTANCE.clearInternalStorage(this)
            val bundle = intent.extras
            if (bundle?.getString("callingactivity").equals("ExpiredDocuments", true)) {
                val intent = Intent(this, UploadedLicense::class.java)
                startActivity(intent)
            } else {
                if (bundle?.getString("callingactivity") == "My Documents") {
                    startActivity<SuccessActivity>("mode" to "document")
                } else {
                    if (bundle?.getString("callingactivity") == "DocumentDetails") {
                        startActivity<SuccessActivity>("mode" to "document")
                    }
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        }, {
            // A null failure value shows nothing; any other value is shown through its toString.
            if (null != it) showPopup(it.toString())
        })
    }


    /**
     * The popup gets two texts: an empty first entry and the message second. Any exception while
     * showing it is printed and ignored.
     */
    private fun showPopup(it: String) {
        try {
            val textValues = arrayListOf("", it)
            val dialog = PopupDialogFragment()
            dialog.layoutId = R.layout.pop_up
            dialog.activity = this
            dialog.texts = textValues
            dialog.show(supportFragmentManager, "PopupDialogFragment")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * On touch up or move, hides the soft keyboard when the touch falls outside the focused
     * EditText; web view classes are skipped. The event is always passed on to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val currentFocus = currentFocus
        if (currentFocus != null && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) && currentFocus is EditText) {
            val clssName = currentFocus.javaClass.name
            if (clssName.startsWith("android.webkit."))
                return super.dispatchTouchEvent(event)

            val viewTmp = IntArray(2)
            val edittextCurrent = currentFocus as EditText
            edittextCurrent.getLocationOnScreen(viewTmp)
            // Converts screen coordinates to parent coordinates. Example: left 20, on-screen x 50,
            // rawX 40 gives x = 20 + 40 - 50 = 10. That is below left, so the keyboard is hidden.
            val x = edittextCurrent.left + event.rawX - viewTmp[0]
            val y = edittextCurrent.top + event.rawY - viewTmp[1]
            if (x < edittextCurrent.left || x > edittextCurrent.right || y < edittextCurrent.top || y > edittextCurrent.bottom) {
                val imm =
                    getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Applies the closing transition whenever this screen finishes.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(R.anim.no_animation, R.anim.slide_out_top)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the controller handle results from activities it started, after the superclass has
        // handled them.
        presenter?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairs with the slide-out transition in finish.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_in_top)

        // Guards against missing extras; without the key, editMode stays false.
        if (null != intent && null != intent.extras && intent.extras!!.containsKey("editmode")) {
            editMode = intent.extras?.getBoolean("editmode") ?: false
        }

        // Missing extras become "", which matches none of the schema and list special cases.
        try {
            docListId = intent.getStringExtra("docListID") ?: ""
            schema = intent.getStringExtra("schema") ?: ""
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Created before fetchDocumentAttributes, because buildForm and submitDocument reach the
        // controller through this field and do nothing when it is null.
        presenter = DocumentPhotoController(this, null, this, schema, docListId)

        // Edit mode uses the shared window setup; create mode only colours the status bar.
        if (editMode) {
            Tools.setupWindow(this)
        } else {
            Tools.setStatusBarColor(window.decorView, this)
        }

        fetchDocumentAttributes()
    }

    override fun onDestroy() {
        // Removes the controller's temporary files before the activity is torn down.
        presenter?.clearTempFiles()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Only request code 1 goes to the controller; all other codes go to the default handling.
        when (requestCode) {
            1 -> {
                presenter?.onPermissionResult(requestCode, grantResults)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
