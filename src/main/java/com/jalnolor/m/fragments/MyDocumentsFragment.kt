/*
 * Shows the user's documents as sections of tappable rows, loading them through two chained POST
 * requests each time the fragment starts. onStart shows the loading view and requests the state
 * license labels. Whether that succeeds or fails, it then requests the documents, and a successful
 * labels response is kept in documentsData for naming state licenses later. The documents JSON is
 * parsed with Gson into sub-groups: each becomes a section registered in sectionViews, and each
 * document becomes a row whose text, tint and tap target depend on its status and expiry. Expired
 * or soon-expiring rows move into a shared section placed first, sections left with only a header
 * are emptied, and the email banner and footer close the list.
 */
package com.jalnolor.m.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jalnolor.ActionType
import com.jalnolor.ApiEndpoint
import com.jalnolor.DateFormatUtil
import com.jalnolor.DocumentStatusHelper
import androidx.core.graphics.drawable.DrawableCompat
import com.jalnolor.EmailDocsRequester
import com.jalnolor.FormPostRequest
import com.jalnolor.FragmentMyDocumentsBinding
import com.jalnolor.IntentExtraKey
import com.jalnolor.JsonPostRequest
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.PrefKey
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.android.volley.Request
import androidx.core.content.ContextCompat
import com.jalnolor.m.DocumentDetails
import com.jalnolor.m.DynamicDocuments
import com.jalnolor.m.EmailMyDocsAct
import com.jalnolor.m.Global
import com.jalnolor.m.TbScreening
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper
import com.jalnolor.m.helper.DocumentListData
import com.lyft.sdk.R

import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.json.JSONArray
import org.json.JSONObject

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Lists the user's documents grouped by section, with their status and expiry,
 * plus the "email my documents" banner.
 */
class MyDocumentsFragment : Fragment() {

    /**
     * Set in onCreateView. Every other method reaches the loading, content and container views
     * through it, so none of them may run before the view is created.
     */
    private lateinit var binding: FragmentMyDocumentsBinding

    /**
     * Holds the camera helper from the last camera row tap, so that onActivityResult can pass the
     * result back to it. It stays null until such a tap happens.
     */
    private var serverDrivenUi: PhotoCaptureHelper? = null

    /**
     * The raw license-label response, read by getQualificationStateLabel. It stays null until the
     * labels request succeeds; when a later request fails, the previous value is kept.
     */
    private var documentsData: JSONObject? = null

    /**
     * Name passed to screen tracking in onViewCreated.
     */
    private var screenName = "MyDocuments"

    /**
     * Maps a section title to its vertical container, so rows can be routed to sections by title.
     * A null title is stored under "Documents". The map is cleared before each render so sections
     * from an earlier load are not reused.
     */
    private val sectionViews = HashMap<String?, LinearLayout>()


    /**
     * Inflates the binding without attaching it; the framework attaches the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyDocumentsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Runs on every start, so returning to this screen reloads both requests and rebuilds the
     * whole list.
     */
    override fun onStart() {
        super.onStart()
        showLoadingState()
    }


    /**
     * Only records the screen view. Content is built later, from the network callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tools.trackScreen(activity, screenName, null)
    }


    /**
     * Hides any shared progress indicator before the fragment goes away.
     */
    override fun onDestroy() {
        Tools.hideProgress()
        super.onDestroy()
    }


    /**
     * Only camera results are forwarded, and only if a camera row has already been tapped. Any
     * other result, or a camera result while serverDrivenUi is null, is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PhotoCaptureHelper.isCameraResult(requestCode, resultCode, data)) {
            serverDrivenUi?.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Adds the footer below the document sections.
     */
    private fun addSpacer() {
        // The wrapper gives the footer 16dp side and bottom padding, matching the email banner's
        // wrapper. Any exception is printed and the footer is skipped.
        try {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.setPadding(requireActivity().dip(16), 0, requireActivity().dip(16), requireActivity().dip(16))
            binding.container.addView(layout)
            layout.addView(layoutInflater.inflate(R.layout.view_my_documents_footer, null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Adds the "email my documents" banner, disabled when a request was already made.
     */
    private fun addEmailBanner(isRequested: Boolean? = null) {
        // Only isRequested == true shows the disabled look; false and the default null both give
        // an active button. Failures are printed and leave the banner out.
        try {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.setPadding(requireActivity().dip(16), 0, requireActivity().dip(16), requireActivity().dip(16))
            binding.container.addView(layout)

            val banner = layoutInflater.inflate(R.layout.view_email_my_docs, null)
            val button = banner.findViewById<ConstraintLayout>(R.id.emailButton)
            val label = banner.findViewById<TextView>(R.id.emailText)

            // The disabled variant sets no click listener, so a second request cannot start from
            // it.
            if (isRequested == true) {
                button.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_disabled)
                button.alpha = 0.5f
                label.text = "Requested my cred passport"
                label.textColor = ContextCompat.getColor(requireContext(), R.color.white)
                label.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_white), null, null, null
                )
            } else {
                button.setOnClickListener { requestDocumentsEmail() }
            }
            layout.addView(banner)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Remembers when the email was requested and asks the server to send the documents.
     */
    private fun requestDocumentsEmail() {
        // The timestamp is saved before the request is sent, so the next render shows the banner
        // disabled even if this request then fails.
        Tools.saveLong(requireContext(), PrefKey.SHOULD_SEE_EMAIL_MY_DOCS_BUTTON.key, Date().time)
        // The cast requires the host context to be an AppCompatActivity.
        val hostActivity = requireContext() as AppCompatActivity
        EmailDocsRequester(hostActivity).request(
            { jsonObject: JSONObject ->
                if (jsonObject.has("message") && !jsonObject.isNull("message")) {
                    val message = jsonObject.getString("message") ?: ""
                    // The next screen opens only when the response has a non-null "message";
                    // otherwise a successful response does nothing visible.
                    AnkoInternals.internalStartActivity(
                        context!!, EmailMyDocsAct::class.java,
                        arrayOf("message" to message)
                    )
                }
            },
            { message: String? ->
                showError(message.toString())
            }
        )
    }


    /**
     * Renders the accordion section header.
     */
    private fun addSection(title: String?, icon: String?) {
        // Each section is a vertical container added to the list in call order. Its first child is
        // always the header, which renderGroups relies on when it counts children.
        val section = LinearLayout(context)
        section.orientation = LinearLayout.VERTICAL
        section.setPadding(0, 0, 0, requireActivity().dip(16))
        binding.container.addView(section)
        // Stored under "Documents" when the title is null, so rows for untitled sub-groups look it
        // up under that same key.
        sectionViews[title ?: "Documents"] = section

        val header = layoutInflater.inflate(R.layout.view_layout_user_document_header2, null)
        section.addView(header)

        if (null != title) {
            val headerText = header.findViewById<TextView>(R.id.txt)
            headerText.text = title
        }

        val headerIcon = header.findViewById<ImageView>(R.id.icon)

        // INVISIBLE rather than GONE, so the icon keeps its space and header text lines up whether
        // or not an icon resolves.
        headerIcon.visibility = View.INVISIBLE
        if (null != icon) {
            val drawable = iconForName(icon)
            if (null != drawable) {
                headerIcon.setImageDrawable(drawable)
                headerIcon.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Renders one document row in the list.
     */
    private fun addDocumentRow(parent: LinearLayout, data: DocumentListData): View {
        // Inflated without a parent; the row is placed further down, in the expiry section or the
        // given parent.
        val item = layoutInflater.inflate(R.layout.view_layout_user_document2, null)

        // Documents without a status count as missing
        if (null == data.docStatus) data.docStatus = "Missing"

        // An expired or soon-expiring row goes to the shared section created by renderDocuments
        // and makes it visible; the parent section then gets no row. If that shared section is
        // missing, the row is left unattached.
        if (DocumentStatusHelper.isExpired(data) || DocumentStatusHelper.isExpiringSoon(data)) {
            val sec2 = sectionViews[getString(R.string.upcemp)]
            sec2?.addView(item)
            if (null != sectionViews[getString(R.string.upcemp)]) {
                sectionViews[getString(R.string.upcemp)]!!.visibility = View.VISIBLE
            }
        } else {
            parent.addView(item)
        }

        val txt = item.findViewById<TextView>(R.id.txt)
        val status = item.findViewById<TextView>(R.id.status)
        // Both labels get the light font before their text is set.
        Tools.setFont(activity, txt, getString(R.string.font_light))
        Tools.setFont(activity, status, getString(R.string.font_light))

        val state = data.state
        var documentName = data.docName

        // A row with docListID "16" under the Universal schema and a known state gets its name
        // from the labels response. For example, a matching state label of "L", docName "N" and
        // state "S" produce "L N (S)". A row with docListID "13" under the Universal schema that
        // is not missing is shown as TB Screening.
        if (data.docSchema == "Universal" && data.docListID == "16" && null != state) {
            documentName = getQualificationStateLabel(state, data.docType) + " " + data.docName + " (" + state + ")"
        } else if (data.docListID == "13" && data.docSchema == "Universal" && data.docStatus != "Missing") {
            documentName = "TB Screening"
        }

        txt.text = documentName

        val expDate = data.expdate

        // The first matching branch sets the status text: tracked expiration, then expired, then
        // expiring soon, then a plain expdate, then the raw status. An expiring-soon row without
        // an expiration date keeps the layout's default text.
        if (DocumentStatusHelper.hasTrackedExpiration(data)) {
            val computedDate = DocumentStatusHelper.getExpirationDate(data)!!
            showExpiryDate(computedDate, status)
        } else if (DocumentStatusHelper.isExpired(data)) {
            status.text = data.docStatus
        } else if (DocumentStatusHelper.isExpiringSoon(data)) {
            if (DocumentStatusHelper.hasExpirationDate(data)) {
                val daysRemaining = DocumentStatusHelper.getExpirationDate(data)!!
                showExpiringIn(daysRemaining, status)
            }
        } else if (expDate != null) {
            showExpiryDate(expDate, status)
        } else {
            status.text = data.docStatus
        }

        // A non-blank subtitle replaces whatever status text was chosen above. For expired rows
        // that are not missing, it also gets a highlight color.
        val subtitle = data.subTitle
        if (!subtitle.isNullOrBlank()) {
            status.text = data.subTitle
            if (DocumentStatusHelper.isExpired(data) && data.docStatus != "Missing") {
                status.textColor = Color.parseColor("#FE6964")
            }
        }

        // The status tint is applied first; the expired tint and then the expiring-soon tint
        // overwrite it. When both expiry checks hold, the expiring-soon tint is the one that
        // stays.
        val icon = item.findViewById<ImageView>(R.id.imgStatus)
        val docStatus = data.docStatus
        tintStatusIcon(docStatus, icon)

        if (DocumentStatusHelper.isExpired(data)) {
            DrawableCompat.setTint(icon.drawable, Color.parseColor("#CA0419"))
        }

        if (DocumentStatusHelper.isExpiringSoon(data)) {
            DrawableCompat.setTint(icon.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
        }

        // "camera" shows the layout's own icon, and "pencil" shows the same view with the write
        // icon. For any other value the view keeps its layout visibility.
        val iconCamera = item.findViewById<ImageView>(R.id.iconCamera)

        if (data.icon == "camera") {
            iconCamera.visibility = View.VISIBLE
        } else if (data.icon == "pencil") {
            iconCamera.visibility = View.VISIBLE
            iconCamera.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_write))
        }

        // Taps are routed in priority order: a non-blank navigationUrl always wins, then the TB
        // screening case, then uploaded documents, and finally missing ones. Here "uploaded" only
        // means the status is not "Missing", so Rejected or Queued rows open the details screen
        // too.
        item.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                val isMissing = "Missing" == data.docStatus
                val isUploaded = !isMissing

                if (!data.navigationUrl.isNullOrBlank()) {
                    val actionStr = data.action
                    // A null action is mapped through an empty string. Any type other than Camera,
                    // CameraCrop or Url, including an unrecognised one, falls through to the
                    // server-driven screen loader.
                    val actionType = ActionType.fromValue(actionStr ?: "")

                    if (actionType == ActionType.Camera || actionType == ActionType.CameraCrop) {
                        // A new helper replaces any earlier one and is given this fragment, so
                        // that the camera result returns to onActivityResult here.
                        serverDrivenUi = PhotoCaptureHelper(requireActivity())
                        serverDrivenUi?.fragment = this@MyDocumentsFragment
                        serverDrivenUi?.startCamera(data.navigationUrl, actionType == ActionType.CameraCrop)
                    } else if (actionType == ActionType.Url) {
                        val intent = Intent(this@MyDocumentsFragment.context, WebBrowser::class.java)
                        intent.putExtra(IntentExtraKey.SIGN_DOC_URL.key, data.navigationUrl)
                        startActivity(intent)
                    } else {
                        DynamicScreenController(requireActivity() as AppCompatActivity)
                            .loadScreen(data.navigationUrl, null)
                    }
                } else if (data.docListID == "13" && data.docSchema == "Universal" && data.docStatus != "Missing") {
                    AnkoInternals.internalStartActivity(
                        this@MyDocumentsFragment.activity!!, TbScreening::class.java,
                        arrayOf<Pair<String, Any?>>()
                    )
                } else if (isUploaded) {
                    // The details screen gets the IDs, with null ones sent as empty strings, plus
                    // the row data converted with toString.
                    AnkoInternals.internalStartActivity(
                        this@MyDocumentsFragment.context!!, DocumentDetails::class.java,
                        arrayOf(
                            "docID" to (data.docID ?: ""),
                            "docListID" to (data.docListID ?: ""),
                            "schema" to (data.docSchema ?: ""),
                            "docJsonString" to data.toString()
                        )
                    )
                } else {
                    // Missing documents open the dynamic document form, tagged with the calling
                    // screen name.
                    AnkoInternals.internalStartActivity(
                        this@MyDocumentsFragment.context!!, DynamicDocuments::class.java,
                        arrayOf(
                            "docID" to (data.docID ?: ""),
                            "docListID" to (data.docListID ?: ""),
                            "schema" to (data.docSchema ?: ""),
                            "callingactivity" to "My Documents"
                        )
                    )
                }
            }
        })

        return item
    }


    /**
     * Returns the header icon for a sub-group icon name, or null for unknown names.
     */
    private fun iconForName(name: String): Drawable? {
        // The return inside else leaves the function early, so unknown names never reach
        // getDrawable.
        val drawableId = when (name) {
            "trainIcon" -> R.drawable.ic_train
            "photoIcon" -> R.drawable.ic_photo
            "nurseIcon" -> R.drawable.ic_nurse
            else -> return null
        }
        return ContextCompat.getDrawable(requireContext(), drawableId)
    }


    /**
     * Looks up the state-specific label of a qualification type for the current user,
     * falling back to the type itself.
     */
    private fun getQualificationStateLabel(state: String, docType: String?): String {
        // The fallback is the document type, or an empty string when the type is null, so the
        // caller always gets a non-null label.
        var label = docType ?: ""
        // The user id comes from preferences and defaults to 0, so a missing id looks up the key
        // "0".
        val uid = Tools.getIntPref(context, PrefKey.UID.key, 0).toString()
        val response = documentsData

        // The lookup path is data → user id → state → array of entries. If any level is missing,
        // the fallback label is returned.
        if (response != null && response.has("data") && !response.isNull("data")) {
            val userLists = response.get("data") as JSONObject
            if (userLists.has(uid) && userLists.getJSONObject(uid) != null) {
                val userData = userLists.getJSONObject(uid)
                var entries: JSONArray? = null
                if (userData.has(state)) {
                    entries = userData.get(state) as JSONArray
                }
                if (entries != null) {
                    // The loop does not stop at the first match, so if several entries share the
                    // type label, the last one wins. An empty state label also falls back to the
                    // type.
                    for (i in 0 until entries.length()) {
                        val entry = entries.getJSONObject(i)
                        if (entry.has("qualificationTypeLabel") && entry.get("qualificationTypeLabel") == docType) {
                            val stateLabel: CharSequence = entry.get("qualificationStateTypeLabel").toString()
                            label = if (stateLabel.isNotEmpty()) {
                                entry.get("qualificationStateTypeLabel").toString()
                            } else {
                                docType ?: ""
                            }
                        }
                    }
                }
            }
        }
        return label
    }


    /**
     * Sorts documents by expiry date, documents without a date first.
     */
    private fun sortByExpiry(list: ArrayList<DocumentListData?>?): ArrayList<DocumentListData?>? {
        // On a sort failure the original list is returned unchanged.
        var result = list
        try {
            // compareBy puts null keys first, so documents with no expdate come before dated ones,
            // and the dated ones follow in ascending date order.
            val sorted = list?.sortedWith(compareBy { document ->
                document?.expdate?.let { DateFormatUtil.parse(it, "yyyy-MM-dd") }
            })
            // A null input list comes back as a new empty list rather than null.
            result = ArrayList(sorted ?: emptyList())
        } catch (e: RuntimeException) {
            // keep the unsorted list when a date cannot be compared
        }
        return result
    }


    /**
     * Builds a section for each sub-group and its document rows, then the email banner and the footer.
     */
    private fun renderGroups(data: JSONObject) {
        // The whole response is mapped with Gson, so only fields that DocumentGroup declares are
        // read. A null subGroups list renders no sections, only the banner and footer.
        val group = Gson().fromJson(data.toString(), DocumentGroup::class.java)
        val groups = group.subGroups

        if (null != groups) {
            for (x in groups) {
                var documents: Iterable<DocumentListData?>? = x.documents
                addSection(x.subGroupTitle, x.icon)

                // Sorting applies to any sub-group whose title contains "Nursing License", but the
                // add button below appears only for an exact title match.
                if (x.subGroupTitle?.contains("Nursing License") == true) {
                    documents = sortByExpiry(x.documents as ArrayList<DocumentListData?>?)
                }

                var row: View?

                if (null != documents) {
                    for (document in documents) {
                        // An entry without a name, navigation URL and list ID is skipped entirely.
                        if (null != document && (null != document.docName || null != document.navigationUrl || null != document.docListID)) {
                            val sec = sectionViews[x.subGroupTitle ?: "Documents"]

                            row = if (null != sec) addDocumentRow(sec, document) else null

                            // For Queued or Review documents without tracked expiration, the
                            // status shows the under-review text. This runs after addDocumentRow
                            // and overrides its status and subtitle text. A row that was never
                            // created skips to the next document.
                            if ("Queued" == document.docStatus || "Review" == document.docStatus) {
                                if (!DocumentStatusHelper.hasTrackedExpiration(document)) {
                                    val statusText = row?.findViewById<TextView>(R.id.status) ?: continue
                                    statusText.text = getString(R.string.under_review)
                                }
                            }
                        }
                    }
                }

                // The add button and a 2dp divider follow that section's rows. Tapping the button
                // opens the dynamic documents form for docListID "16" under the Universal schema.
                if (x.subGroupTitle == "Nursing License") {
                    val btn = TextView(context)
                    btn.textResource = R.string.add_nursing_license
                    btn.textSize = 16f
                    btn.textColorResource = zendesk.messaging.R.color.colorPrimary
                    btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus, 0, 0, 0)
                    btn.backgroundColorResource = R.color.white
                    btn.setPadding(
                        requireActivity().dip(16), requireActivity().dip(12),
                        requireActivity().dip(16), requireActivity().dip(12)
                    )
                    btn.compoundDrawablePadding = requireActivity().dip(8)
                    Tools.setFont(activity, btn, getString(R.string.font_light))
                    sectionViews["Nursing License"]?.addView(btn)

                    val dyn = View(context)
                    sectionViews["Nursing License"]?.addView(dyn)
                    dyn.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, requireActivity().dip(2))
                    dyn.backgroundResource = R.color.bkg

                    btn.setOnClickListener(object : Tools.ActionClickListener(context) {
                        override fun onAction(view: View) {
                            AnkoInternals.internalStartActivity(
                                this@MyDocumentsFragment.context!!, DynamicDocuments::class.java,
                                arrayOf(
                                    "docListID" to "16",
                                    "schema" to "Universal",
                                    "callingactivity" to "My Documents"
                                )
                            )
                        }
                    })
                }

                // A section whose child count is 1 or less holds only its header, because its rows
                // were moved to the expiry section or none qualified, so it is emptied. For
                // example, a sub-group whose single document is expired ends with just its header
                // and is cleared. The Nursing License section always keeps at least the header,
                // button and divider.
                if (null != sectionViews[x.subGroupTitle]) {
                    if (sectionViews[x.subGroupTitle]!!.childCount <= 1) {
                        sectionViews[x.subGroupTitle]?.removeAllViewsInLayout()
                    }
                }
            }
        }

        // A value of 0 means no email request is on record.
        val agencyEmailTime = Tools.getLongPref(requireContext(), PrefKey.SHOULD_SEE_EMAIL_MY_DOCS_BUTTON.key, 0L)
        val savedDate = Date(agencyEmailTime)
        val today = Date()
        // Cut-off exactly 24 hours before now, using 86,400,000 ms.
        val yesterday = Date(today.time - 86400000)

        // The banner stays disabled for a day after an email was requested
        if (agencyEmailTime != 0L) {
            // A request at 10:00 yesterday checked at 09:00 today is after the cut-off, so the
            // banner stays disabled. Checked at 11:00, it falls before the cut-off, so the stored
            // time is reset to 0 and the banner is active again.
            if (savedDate.compareTo(yesterday) >= 0) {
                addEmailBanner(true)
            } else {
                Tools.saveLong(requireContext(), PrefKey.SHOULD_SEE_EMAIL_MY_DOCS_BUTTON.key, 0L)
                addEmailBanner()
            }
        } else {
            addEmailBanner()
        }

        // The footer is added last, so it always sits below the banner.
        addSpacer()
    }


    private fun showLoadingState() {
        // The content stays hidden until renderDocuments runs, and stays hidden when both requests
        // fail.
        binding.loading.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
        loadLicenseStateLabels()
    }


    /**
     * Requests the user's documents.
     */
    private fun loadDocuments() {
        // A new request queue is created on every load.
        val queue = Volley.newRequestQueue(context)
        val url = Global.getBaseUrl() + ApiEndpoint.MY_DOCS.path
        val params = HashMap<String, String>()
        // The person id comes from preferences and is sent as a form field, defaulting to "0".
        params["pid"] = Tools.getIntPref(context, PrefKey.PID.key, 0).toString()
        val request = FormPostRequest(
            requireContext(), Request.Method.POST, url, params,
            { response: String -> onDocumentsLoaded(response) },
            { error: VolleyError -> onDocumentsError(error) }
        )
        // 60-second initial timeout, up to 2 retries, and a backoff multiplier of 2.0, as Volley
        // defines these arguments.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2.0f))
        queue.add(request)
    }


    private fun onDocumentsLoaded(response: String) {
        // Callbacks can arrive after the fragment is detached; the isAdded check stops rendering
        // and requireActivity calls from running then.
        if (isAdded) {
            try {
                // A parse or render failure is printed and shown as a toast, and the loading view
                // stays up.
                renderDocuments(JSONObject(response))
            } catch (e: Exception) {
                e.printStackTrace()
                showError(Tools.parseError(activity, e.toString(), false))
            }
        }
    }


    private fun onDocumentsError(error: VolleyError) {
        if (isAdded) {
            error.printStackTrace()
            // The true flag here marks a network error, where the parse failure above passes
            // false.
            showError(Tools.parseError(activity, error.toString(), true))
        }
    }


    /**
     * Requests the state-specific license labels, then the documents.
     */
    private fun loadLicenseStateLabels() {
        val queue = Volley.newRequestQueue(context)
        val url = Global.getBaseUrl() + ApiEndpoint.QTYPE_LICENSE_FOR_STATE.path
        val body = JSONObject()
        // The body sends a one-element array holding the current user id.
        body.put("usedIdList", JSONArray(listOf(Tools.getIntPref(context, PrefKey.UID.key, 0))))
        val request = JsonPostRequest(
            requireContext(), Request.Method.POST, url, body,
            { response: JSONObject -> onLicenseLabelsLoaded(response) },
            { error: VolleyError -> onLicenseLabelsError(error) }
        )
        request.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2.0f))
        queue.add(request)
    }


    private fun onLicenseLabelsLoaded(response: JSONObject) {
        if (isAdded) {
            try {
                // The response is stored as-is; its shape is only checked later, in
                // getQualificationStateLabel.
                documentsData = response
                loadDocuments()
            } catch (e: Exception) {
                e.printStackTrace()
                // Both the catch path and the error callback still load documents, so the list
                // appears without state labels, and the labels fall back to the document type.
                loadDocuments()
                showError(Tools.parseError(activity, e.toString(), false))
            }
        }
    }


    private fun onLicenseLabelsError(error: VolleyError) {
        if (isAdded) {
            error.printStackTrace()
            loadDocuments()
            showError(Tools.parseError(activity, error.toString(), true))
        }
    }


    private fun tintStatusIcon(status: String?, icon: ImageView) {
        // Queued and Review share one tint, Missing and Rejected another, Approved a third. Any
        // other status, including null, gets the fallback tint.
        when (status) {
            "Queued", "Review" -> DrawableCompat.setTint(icon.drawable, Color.parseColor("#FED900"))
            "Missing", "Rejected" -> DrawableCompat.setTint(icon.drawable, Color.parseColor("#CA0419"))
            "Approved" -> DrawableCompat.setTint(icon.drawable, Color.parseColor("#79CA38"))
            else -> DrawableCompat.setTint(icon.drawable, Color.parseColor("#D7D7D7"))
        }
    }


    private fun showError(message: String) {
        // requireActivity throws when there is no activity; both load callbacks call this only
        // while added.
        val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
        toast.show()
    }


    private fun showExpiryDate(date: String, view: TextView) {
        try {
            // Input is parsed as yyyy-MM-dd and shown as full month name, two-digit day and year,
            // prefixed "Expires" or "Expired" depending on Tools.isFutureDate. A parse failure
            // leaves the text unchanged and is recorded in Crashlytics.
            val inFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outFormat: DateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            view.text = (if (Tools.isFutureDate(date, "yyyy-MM-dd")) "Expires" else "Expired") + " " +
                outFormat.format(inFormat.parse(date))
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * Shows the time left until the end of the expiry day in the largest fitting unit.
     */
    private fun showExpiringIn(date: String, view: TextView) {
        try {
            // One day is added to the gap from now until the parsed date. The unit is the largest
            // that fits: minutes under an hour, hours under a day, days under a week, weeks
            // otherwise. For example, 5,400,000 ms remaining gives "Expiring in 1 hour", and
            // 864,000,000 ms gives "Expiring in 1 week".
            val untilDate = Tools.parseDate(date, "yyyy-MM-dd").time - Date().time
            val dayMillis: Long = 86400000
            val remaining = untilDate + dayMillis
            val count: Int
            val unit: String
            if (remaining < 3600000L) {
                count = (remaining / 1000 / 60).toInt()
                unit = "min"
            } else if (remaining < 86400000L) {
                count = (remaining / 3600000).toInt()
                unit = "hour"
            } else if (remaining < 604800000L) {
                count = (remaining / dayMillis).toInt()
                unit = "day"
            } else {
                count = (remaining / 604800000).toInt()
                unit = "week"
            }
            // Only counts above 1 get a plural "s", so 0 and negative counts keep the singular
            // unit.
            view.text = "Expiring in " + count + " " + (if (count > 1) unit + "s" else unit)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun renderDocuments(data: JSONObject) {
        binding.loading.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
        // Clearing the container and sectionViews together keeps a reload from stacking a second
        // copy of every section.
        binding.container.removeAllViewsInLayout()
        sectionViews.clear()
        // The expiry section is created first, so it sits at the top. It must exist before
        // renderGroups, because addDocumentRow looks it up by title, and it stays hidden until a
        // row is moved into it.
        addSection(getString(R.string.upcemp), null)
        sectionViews[getString(R.string.upcemp)]?.visibility = View.GONE
        renderGroups(data)
    }

}
