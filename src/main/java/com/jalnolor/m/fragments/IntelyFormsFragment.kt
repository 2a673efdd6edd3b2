/*
 * Loads the list of PDF forms from the server and shows one row per form, where tapping a row
 * opens its link and its share icon offers to email or otherwise send a local copy. Each onStart
 * posts the stored pid with Volley and clears the old rows. handleFormsResponse then passes the
 * "data" object through populateForms and addRows to addDocumentRow. Sharing runs from
 * showShareDialog through DocumentDownloadTask, which downloads into a temp file off the main
 * thread and then calls sendEmail or sendPdfChooser. A one-time overlay points at the share
 * feature until a preference records that it was dismissed. Temp files and the request queue live
 * as long as the fragment and are released in onDestroy.
 */
package com.jalnolor.m.fragments

import com.android.volley.Request
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.jalnolor.ApiEndpoint
import android.os.AsyncTask
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.DismissListener
import com.jalnolor.IntelyFormsBinding
import com.jalnolor.FormPostRequest
import com.jalnolor.PrefKey
import com.android.volley.toolbox.Volley
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.jalnolor.fadeOutAndNotify
import com.jalnolor.logError
import com.jalnolor.m.Global
import com.jalnolor.m.IntelyFormsSteps
import com.jalnolor.m.MyDocuments
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.library.FileDownloader
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import java.io.File

class IntelyFormsFragment : Fragment() {
    private lateinit var binding: IntelyFormsBinding
    /**
     * Share icon of the first row ever added, which OverlayDismissClickListener clicks; it is set
     * only while null and is not reset when rows are rebuilt.
     */
    private var shareIcon: ImageView? = null
    /**
     * Every temp file the download task creates, including failed ones, kept until onDestroy
     * deletes them so that URIs handed to other apps stay readable meanwhile.
     */
    private var tempFiles = ArrayList<File>()
    /**
     * Created on the first fetch and reused by later onStart calls; onDestroy stops it and sets it
     * back to null.
     */
    private var requestQueue: RequestQueue? = null

    /**
     * option selects the delivery: "Email" goes to sendEmail, "MoreOption" to sendPdfChooser, and
     * any other value downloads the file but sends nothing.
     */
    private inner class DocumentDownloadTask(
        private val option: String,
        private val fileName: String,
        private val fileLink: String
    )
        : AsyncTask<String, Any, List<File>>() {
        private var tempFile: File? = null
        private var error: Exception? = null

        /**
         * The returned list is always empty; the file travels in tempFile and any failure in
         * error, which onPostExecute reads on the main thread. If activity is null, createTempFile
         * falls back to the default temp directory. Its prefix must have at least three
         * characters, so a one-character title plus the trailing space throws, and that is
         * reported like any other error.
         */
        override fun doInBackground(vararg params: String?): List<File> {
            try {
                tempFile = File.createTempFile(
                    fileName, ".pdf",
                    activity?.filesDir
                )
                // Registered before the download so that a partial or failed file is still deleted
                // in onDestroy.
                tempFiles.add(tempFile!!)
                FileDownloader.downloadFile(requireContext(), fileLink, tempFile!!, true)
                // downloadFile only logs a failure, and removes the file.
                check(tempFile!!.exists()) { "Download did not complete" }
            } catch (e: Exception) {
                e.printStackTrace()
                error = e
            }
            return ArrayList()
        }

        // A failed download shows its error instead of sharing. The progress dialog is hidden
        // first, so it is dismissed either way.
        override fun onPostExecute(result: List<File>?) {
            try {
                Tools.hideProgress()
                error?.let {
                    showErrorToast(Tools.parseError(activity, it.toString(), false))
                    return
                }
                if (option == "Email") {
                    sendEmail(tempFile!!)
                } else {
                    if (option == "MoreOption") {
                        sendPdfChooser(tempFile!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends without a chooser, so the system resolves the SEND intent directly. Any exception,
     * such as no activity handling it or a FileProvider path outside its configured roots, becomes
     * the fixed email toast.
     */
    fun sendEmail(file: File) {
        try {

            val sharingIntent = Intent("android.intent.action.SEND")
            val contentUri = FileProvider.getUriForFile(
                requireContext(),
                "com.jalnolor.m.fileprovider", file
            )
            sharingIntent.setType("application/pdf");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.intely_forms_share_subject))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.intely_forms_share_body))
            sharingIntent.putExtra("android.intent.extra.STREAM", contentUri)
            startActivity(sharingIntent)
        }
        catch (e: java.lang.Exception)
        {
            showErrorToast("Email not supported on this device.")
        }
    }

    /**
     * Same intent as sendEmail but wrapped in a chooser. Exceptions are not caught here; they
     * propagate to onPostExecute, where they are only printed.
     */
    fun sendPdfChooser(file: File) {
        val sharingIntent = Intent("android.intent.action.SEND")
        val contentUri = FileProvider.getUriForFile(
            requireContext(),
            "com.jalnolor.m.fileprovider", file
        )
        sharingIntent.setType("application/pdf")
        sharingIntent.putExtra(
            "android.intent.extra.SUBJECT",
            this.getString(R.string.intely_forms_share_subject)
        )
        sharingIntent.putExtra(
            "android.intent.extra.TEXT",
            this.getString(R.string.intely_forms_share_body)
        )
        sharingIntent.putExtra("android.intent.extra.STREAM", contentUri)
        startActivity(Intent.createChooser(sharingIntent, "Send via"))
    }

    /**
     * Volley delivers on the main thread, possibly after the fragment is detached, so an
     * unattached fragment ignores the result. Only a present, non-null "data" object is rendered;
     * otherwise the views are left as they are. JSON parse errors hide the spinner and show a
     * parsed error toast.
     */
    private fun handleFormsResponse(response: String) {
        if (! isAdded) { return }
        try {
            val json = JSONObject(response)
            if (json.has("data") && (! json.isNull("data"))) {
                val data = json.getJSONObject("data")
                populateForms(data)
            }
        } catch (e: java.lang.Exception) {
            binding.loadingView.visibility = View.GONE
            logError(e)
            val errorMsg = Tools.parseError(activity, e.toString(), false)
            showErrorToast(errorMsg)
        }
    }

    private fun showErrorToast(errorMsg: String)
    {
        val toast = Toast.makeText(requireActivity(),errorMsg, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Same detach guard as the success path; the true flag passed to parseError is the only
     * difference from the parse-failure message.
     */
    private fun handleError(error: VolleyError) {
        if (! isAdded) { return }
        binding.loadingView.visibility = View.GONE
        logError(error)
        val errorMsg: String = Tools.parseError(activity, error.toString(), true)
        showErrorToast(errorMsg)
    }

    /**
     * pid falls back to 0 when the preference is unset. With DefaultRetryPolicy(60000, 2, 2f) each
     * retry adds timeout × 2, so the three attempts wait 60 s, 180 s and 540 s.
     */
    private fun fetchDocumentForms() {
        val queue = requestQueue ?: Volley.newRequestQueue(context).also { requestQueue = it }
        val url = Global.getBaseUrl() + ApiEndpoint.GET_DOCUMENT_FORMS.path
        val params: MutableMap<String, String> = HashMap()
        params["pid"] = Tools.getIntPref(context, PrefKey.PID.key, 0).toString()

        val request: FormPostRequest = FormPostRequest(
            requireContext(), Request.Method.POST, url, params,
            { response -> handleFormsResponse(response) },
            { error -> handleError(error) }
        )
        request.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2f))
        queue.add(request)
    }

    /**
     * Inflated with attachToRoot false and then added explicitly. Rows without "S3B_file" show
     * only their label and get no click or share handlers. The name passed to the share dialog is
     * the title plus a trailing space.
     */
    private fun addDocumentRow(container: ViewGroup, document: JSONObject): View {
        val view = layoutInflater.inflate(R.layout.intely_form_docs, container, false)
        container.addView(view)
        Tools.setFont(activity, view.findViewById(R.id.label), getString(R.string.regular))
        val documentTitle = document.getString("label")
        view.findViewById<TextView>(R.id.label).text = documentTitle

        if (document.has("S3B_file")) {
            val fileLink = document.getString("S3B_file")

            view.setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(v: View) {
                    Tools.openUrl(this@IntelyFormsFragment.context, document.getString("S3B_file"))
                }
            })
            view.findViewById<ImageView>(R.id.share)
                .setOnClickListener(object : Tools.ActionClickListener(context) {
                    override fun onAction(v: View?) {
                        showShareDialog(documentTitle, "$documentTitle ", fileLink)
                    }
                })
        }
        // Taken even from a row without a link, in which case clicking it does nothing.
        if (shareIcon == null) shareIcon = view.findViewById(R.id.share)
        return view
    }

    /**
     * Called only while the overlay preference is false. The listener is never removed, so the
     * placement is recomputed on every layout pass.
     */
    private fun setupShareViews() {
        binding.toolTipBgView.visibility = View.VISIBLE
        binding.shareBtn.visibility = View.VISIBLE
        binding.diamondView.visibility = View.VISIBLE
        binding.popupLayout.visibility = View.VISIBLE
        binding.toolTipBgView.setOnClickListener { showTooltipOverlay(it) }
        binding.shareBtn.setOnClickListener { showShareOverlay(it) }

        // Places the share button, the diamond and the popup below the right edge of the PDF forms header
        binding.pdfFormsHeader.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.pdfFormsHeader != null && binding.sectionPdfForms != null) {
                    // Example: header x = 100 px and width = 200 px give newX = 300, so the
                    // button's right edge lines up with the header's right edge. The header's y is
                    // relative to the section, so adding the section's y gives the position in the
                    // shared parent, plus 2dp.
                    val value = binding.pdfFormsHeader.x + binding.pdfFormsHeader.width

                    val newX = value
                    val dp2 = requireActivity().dip(2)
                    val value1 = binding.sectionPdfForms.y + binding.pdfFormsHeader.y + dp2
                    val newY = value1
                    binding.shareBtn.x = newX - binding.shareBtn.width
                    binding.shareBtn.y = newY
                    val dp4 = requireActivity().dip(4)
                    // The diamond sits 4dp below the button and the popup 17dp below it, so the
                    // popup hangs under the diamond.
                    binding.diamondView.y = newY + binding.shareBtn.height + dp4
                    val dp17 = requireActivity().dip(17)
                    binding.popupLayout.y = newY + binding.shareBtn.height + dp17
                }
            }
        })

    }

    /**
     * Tapping the dimmed background fades all four overlay views, which share one listener, and
     * saves the preference immediately, so onViewCreated will not show the overlay again.
     */
    private fun showTooltipOverlay(view: View) {
        (activity as MyDocuments).removeIntelyFormsOverlay()
        val action2: DismissListener = OverlayDismissListener(this)
        fadeOutAndNotify(binding.toolTipBgView, action2)
        fadeOutAndNotify(binding.shareBtn, action2)
        fadeOutAndNotify(binding.diamondView, action2)
        fadeOutAndNotify(binding.popupLayout, action2)
        Tools.setBooleanPreference(activity, PrefKey.SHARING_OPTIONS_OVERLAY.key, true)
    }

    private class OverlayDismissListener(private val fragment: IntelyFormsFragment) : DismissListener {
        override fun onDismiss() {
            fragment.binding.toolTipBgView.visibility = View.GONE
            fragment.binding.shareBtn.visibility = View.GONE
            fragment.binding.diamondView.visibility = View.GONE
            fragment.binding.popupLayout.visibility = View.GONE
        }
    }


    /**
     * Differs from showTooltipOverlay only in its listener, which also opens sharing for the first
     * row once the overlay is gone.
     */
    private fun showShareOverlay(view: View) {

        (activity as MyDocuments).removeIntelyFormsOverlay()
        val action1 = OverlayDismissClickListener(this)

        fadeOutAndNotify(binding.toolTipBgView, action1)
        fadeOutAndNotify(binding.shareBtn, action1)
        fadeOutAndNotify(binding.diamondView, action1)
        fadeOutAndNotify(binding.popupLayout, action1)
        Tools.setBooleanPreference(activity, PrefKey.SHARING_OPTIONS_OVERLAY.key, true)
    }

    private class OverlayDismissClickListener(private val fragment: IntelyFormsFragment) : DismissListener {
        override fun onDismiss() {

            fragment.binding.toolTipBgView.visibility = View.GONE
            fragment.binding.shareBtn.visibility = View.GONE
            fragment.binding.diamondView.visibility = View.GONE
            fragment.binding.popupLayout.visibility = View.GONE
            // Opens that row's share dialog as if the user had tapped its icon; nothing happens
            // when no row has been added yet.
            fragment.shareIcon?.performClick()
        }
    }

    /**
     * Runs on every successful load, so removing every child after the first two stops rows from
     * piling up on repeated onStart calls.
     */
    private fun populateForms(forms: JSONObject) {
        binding.loadingView.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        val row = binding.sectionPdfForms
        // The first two children of the section are its header views
        row.removeViews(2, binding.sectionPdfForms.childCount - 2)
        binding.pdfFormsTitle.visibility = View.VISIBLE
        binding.pdfFormsHeader.visibility = View.VISIBLE
        addRows(binding.sectionPdfForms, "pdf", forms)
        // A count still at two means no row was added, so the empty section's title and header are
        // hidden.
        if (binding.sectionPdfForms.childCount <= 2) {
            binding.pdfFormsTitle.visibility = View.GONE
            binding.pdfFormsHeader.visibility = View.GONE
        }
    }

    /**
     * A missing category adds nothing. A non-object element makes getJSONObject throw, which
     * handleFormsResponse catches and turns into a toast.
     */
    private fun addRows(container: LinearLayout, category: String, forms: JSONObject) {
        if (! forms.has(category)) { return }

        val docList = forms.getJSONArray(category)
        val size = docList.length()
        for (i in 0 until size) {
            val document = docList.getJSONObject(i)
            addDocumentRow(container, document)
        }
    }

    /**
     * Reloads each time the fragment becomes started, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        startLoading()
    }

    private fun startLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        fetchDocumentForms()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IntelyFormsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Closes a progress dialog a pending download task would otherwise leave open and stops
     * pending requests, so their callbacks do not arrive after teardown. Then it deletes every
     * temp file this fragment created.
     */
    override fun onDestroy() {
        Tools.hideProgress()
        requestQueue?.stop()
        requestQueue = null
        for (file in tempFiles) {
            file.delete()
        }
        tempFiles.clear()
        super.onDestroy()
    }

    /**
     * The overlay is set up only until one of its dismiss handlers has saved the preference.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.stepsBtn.setOnClickListener {
            openSteps(it)
        }
        if (!Tools.getBooleanPref(activity, PrefKey.SHARING_OPTIONS_OVERLAY.key, false))
        {
            setupShareViews()
        }
    }

    private fun openSteps(v: View?)
    {
        requireActivity().startActivity<IntelyFormsSteps>()
    }

    /**
     * Both options show the progress dialog before starting the task, and the task's onPostExecute
     * hides it again on success or failure.
     */
    private fun showShareDialog(
        title: String,
        name: String,
        fileLink : String
    ) {
        val dialog = SlideUpDialogFragment.newInstance()
        dialog.layoutId = R.layout.dialog_fragment_slideup
        dialog.hostActivity = activity
        dialog.title = title
        dialog.fun1 = object : SlideUpDialogFragment.FirstOptionCallback {
            override fun onOptionSelected() {
                Tools.showProgress(context, "", getString(R.string.downloading))
                DocumentDownloadTask("Email", name, fileLink).execute("");
            }
        }
        dialog.fun2 = object : SlideUpDialogFragment.SecondOptionCallback {
            override fun onOptionSelected() {
                Tools.showProgress(context, "", getString(R.string.downloading))
                DocumentDownloadTask("MoreOption", name, fileLink).execute("")
            }
        }
        dialog.show(requireActivity().getSupportFragmentManager(), "PopupDialogFragment")
    }
}
