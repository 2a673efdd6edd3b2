/*
 * Shows a list of document rows for one section, either "Legal" or "Guidelines" as chosen by the
 * "docType" extra, fetched through CourseService. onCreate sets up the header and calls
 * reloadDocs, which clears the rows, suspends on the loadLegalDocs callbacks, then builds one row
 * per JSON entry. A row opens a server slug through openCourse, a web URL in WebBrowser, or a
 * server-driven screen started with requestCode. When that screen returns, onActivityResult
 * reloads the list. Link strings pass through replacePlaceholders, which fills bracketed tokens
 * from stored preferences before a URL is checked.
 */
package com.jalnolor.m

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.CourseService
import com.jalnolor.IntentExtraKey
import com.jalnolor.LegalDocsBinding
import com.jalnolor.PrefKey
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject
import com.jalnolor.getStringValueOrNull

class LegalDocs : AppCompatActivity() {

    private val binding: LegalDocsBinding by lazy(LazyThreadSafetyMode.NONE) {
        LegalDocsBinding.inflate(layoutInflater)
    }
    private val sectionName = "CoursesAndTrainings"
    /**
     * Request code passed to DynamicScreenController.loadScreen; a result carrying it makes
     * onActivityResult rebuild the rows.
     */
    private val requestCode = 1332
    /**
     * Created in onCreate; both the list fetch and slug opening go through it, and those calls are
     * skipped while it is null.
     */
    var docsClient: CourseService? = null
    /**
     * Read from the "docType" extra. It selects the header icon and title and which JSON array
     * renderSections reads; any value other than "Legal" or "Guidelines" renders no rows.
     */
    var docType:String? = null

    override fun onActivityResult(part_Request_Code: Int, part_Result_Code: Int, part_Data: Intent?)
    {
        super.onActivityResult(part_Request_Code, part_Result_Code, part_Data)
        // Results are first offered to any DynamicScreenController found for this activity; the
        // rows are then reloaded only for this screen's own request code.
        val dynamicController = DynamicScreenController.lookup(this)
        dynamicController?.handleActivityResult(part_Request_Code, part_Result_Code, part_Data)
        if (part_Request_Code == requestCode) {
            reloadDocs()
        }
    }

    override fun finish()
    {
        super.finish()
        // Applied after super.finish() so the downward slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down)
        Tools.setupWindow(this)
        setContentView(binding.getRoot())
        this.docsClient = CourseService(this)
        docType = intent.getStringExtra("docType")
        Tools.setFont(this, this.binding.titleTextView, getString(R.string.fontPathTitle))
        Tools.setFont(this, this.binding.errorTextView, getString(R.string.fontPathDosisMedium))
        this.binding.backButton.setOnClickListener { part_View -> onBackClick(this, part_View) }
        // The default header is the legal-documents icon with the layout's own title; only
        // "Guidelines" swaps both.
        var headerIcon = R.drawable.grey_legal_documents
        if (docType ==  "Guidelines") {
            headerIcon = R.drawable.grey_guidelines
            this.binding.titleTextView.setText(getString(R.string.title_guidelines))
        }
        this.binding.headerImageView.setImageDrawable(ContextCompat.getDrawable(this, headerIcon))
        reloadDocs()
        Tools.trackScreen(this, sectionName, null)
    }

    private fun reloadDocs() {
        // The progress shown here is hidden at the end of the coroutine, after rendering; an error
        // still resumes requestDocs with an empty object, so that path reaches hideProgress too.
        Tools.showProgress(this, "", getString(R.string.progress_loading_docs))
        CoroutineScope(Dispatchers.Main).launch {
            // Rows are removed before the fetch, so a reload after onActivityResult does not
            // append duplicates to the previous list.
            binding.rowContainer.removeAllViewsInLayout()
            val docs = requestDocs()
            renderSections(docs)
            Tools.hideProgress()
        }

    }

    /**
     * Bridges the two callbacks of loadLegalDocs to one suspend result. On error the message, if
     * any, goes to errorTextView and an empty JSONObject is returned, so renderSections finds no
     * key and adds no rows.
     */
    private suspend fun requestDocs(): JSONObject = suspendCoroutine { cont ->
        this.docsClient?.loadLegalDocs(
            { jsonObj ->
                cont.resume(jsonObj)
            },
            { errMsg ->
                if (errMsg != null) {
                    setErrorText(errMsg)
                }
                cont.resume(JSONObject())
            }
        )
    }

    /**
     * Shows the message in the tomato color, replacing any earlier error text.
     */
    private fun setErrorText(part_Message: String)
    {
        this.binding.errorTextView.setText(part_Message)
        this.binding.errorTextView.setTextColor(
            ContextCompat.getColor(this, R.color.tomato)
        )
    }

    /**
     * Reads only the array whose key equals docType and skips it when absent or JSON null. Any
     * parse failure is printed and shown as a message, and rows added before the failure stay in
     * the container.
     */
    private fun renderSections(part_JSON_Data: JSONObject) {
        try {
            if (docType == "Legal") {
                val docs_section_key = "Legal"
                if ((part_JSON_Data.has(docs_section_key)) && (part_JSON_Data.isNull(
                        docs_section_key
                    ) == false)
                ) {
                    val docs = part_JSON_Data.getJSONArray(docs_section_key)
                    val num_docs = docs.length()
                    for (i in 0 until num_docs) {
                        val doc_obj = docs.getJSONObject(i)
                        addDocRow(doc_obj)
                    }
                }
            }

            if (docType == "Guidelines") {
                val docs_section_key = "Guidelines"
                if ((part_JSON_Data.has(docs_section_key)) && (part_JSON_Data.isNull(
                        docs_section_key
                    ) == false)
                ) {
                    val docs = part_JSON_Data.getJSONArray(docs_section_key)
                    val num_docs = docs.length()
                    for (i in 0 until num_docs) {
                        val doc_obj = docs.getJSONObject(i)
                        addDocRow(doc_obj)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Tools.showMessage(this, e.toString())
        }
    }

    /**
     * Builds one row from a document object with a required "name" and "link", and optional
     * "icon", "subtitle", "navigationUrl" and "slug".
     */
    private fun addDocRow(jsonObj: JSONObject) {
        try {
            val vi = this.baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val row_view = vi.inflate(R.layout.legal_docs_row, null)
            // The row is attached before its fields are read, so if "name" or "link" is missing,
            // the exception is caught below and the row stays with only the fields set so far.
            this.binding.rowContainer.addView(row_view)
            val nameViw =
                row_view.findViewById<TextView>(R.id.name_text_view)
            val subTitleViw =
                row_view.findViewById<TextView>(R.id.sub_title_text_view)
            val iconImageView  =
                row_view.findViewById<ImageView>(R.id.icon_image_view)
            val icon_type = getStringValueOrNull(jsonObj, "icon")
            // Only the exact value "alert" shows the warning icon; any other value or a missing
            // key hides it.
            if (icon_type == "alert") {
                iconImageView.visibility = View.VISIBLE
            } else {
                iconImageView.visibility = View.GONE
            }
            val str_name = jsonObj.getString("name")
            nameViw.setText(str_name)
            val str_sub_title = getStringValueOrNull(jsonObj, "subtitle")
            // A null or blank subtitle collapses its view. Otherwise alert rows use a red tone and
            // other rows grey, both in the italic medium font.
            if ((str_sub_title == null) || (str_sub_title.isBlank())) {
                subTitleViw.visibility = View.GONE
            } else {
                if (icon_type == "alert") {
                    subTitleViw.visibility = View.VISIBLE
                    subTitleViw.text = str_sub_title
                    subTitleViw.setTextColor(Color.parseColor("#FE6964"))
                    subTitleViw.setTypeface(
                        Typeface.createFromAsset(
                            this.assets,
                            getString(R.string.fontPathDosisMedium)
                        ), Typeface.ITALIC
                    )
                } else {
                    subTitleViw.visibility = View.VISIBLE
                    subTitleViw.text = str_sub_title
                    subTitleViw.setTextColor(Color.parseColor("#A2A4A7"))
                    subTitleViw.setTypeface(
                        Typeface.createFromAsset(
                            this.assets,
                            getString(R.string.fontPathDosisMedium)
                        ), Typeface.ITALIC
                    )
                }
            }
            val str_link: String = jsonObj.getString("link")
            // Placeholders are filled before trimming, so the trimmed result is what isValidUrl
            // checks and what a click opens.
            val str_link_final= replacePlaceholders(str_link)
            val str_link_trimmed = str_link_final.trim()
            val str_urlFinal: String =  str_link_trimmed.toString()
            var str_navigationUrl: String? = getStringValueOrNull(jsonObj, "navigationUrl")
            if (str_navigationUrl != null) {
                str_navigationUrl = replacePlaceholders(str_navigationUrl)
            }
            var str_slug: String? = getStringValueOrNull(jsonObj, "slug")
            // A non-blank slug takes priority: the row then opens through loadDocument whatever
            // the link or navigationUrl hold.
            if ((str_slug == null) || (str_slug.isBlank())) {
                //not a slug
                if (URLUtil.isValidUrl(str_urlFinal) || !str_navigationUrl.isNullOrBlank()) {
                    row_view.setOnClickListener { _view ->
                        onLinkClick(
                            this,
                            str_urlFinal,
                            str_navigationUrl,
                            _view
                        )
                    }
                } else {
                    // no link available: hide the arrow icon
                    val gotoImageViw = row_view.findViewById<ImageView?>(R.id.gotoImageView)
                    gotoImageViw?.visibility = View.GONE
                }
            } else {
                //is a slug
                row_view.setOnClickListener { _view ->
                    onSlugClick(
                        this,
                        str_slug,
                        _view
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Tools.showMessage(this, e.toString())
        }
    }


    companion object {

        /**
         * Click handlers take the activity as instance and hand the action, with the clicked view,
         * to Tools.DebouncedClickListener.
         */
        private fun onSlugClick(
            instance: LegalDocs,
            slug: String?,
            part_View: View
        ) {
            Tools.DebouncedClickListener(part_View) {
                openSlug(instance, slug)
            }
        }

        private fun openSlug(instance: LegalDocs, slug: String?)
        {
            instance.loadDocument(slug)
        }

        private fun onLinkClick(
            instance: LegalDocs,
            urlFinal: String,
            navigationUrl: String?,
            part_View: View
        ) {
            Tools.DebouncedClickListener(part_View) {
                openLink(instance,  urlFinal, navigationUrl)
            }
        }

        private fun openLink(instance: LegalDocs, urlFinal: String,  navigationUrl: String?)
        {
            instance.openLinkOrSlug(urlFinal, navigationUrl)
        }

        private fun onBackClick(instance: LegalDocs, part_View: View)
        {
            instance.finish()
        }
    }

    private fun openLinkOrSlug(urlFinal: String, navigationUrl: String?)
    {
        // A valid URL wins over navigationUrl. The server-driven screen is loaded only when the
        // link is not a valid URL, even if both are set.
        if (URLUtil.isValidUrl(urlFinal)) {
            val startIntent =
                Intent(this, WebBrowser::class.java)
            startIntent.putExtra(IntentExtraKey.SIGN_DOC_URL.key, urlFinal)
            startActivity(startIntent)
        } else if (!navigationUrl.isNullOrBlank()) {
            // Started with requestCode so that the returned result triggers reloadDocs in
            // onActivityResult.
            DynamicScreenController(this).loadScreen(navigationUrl, null, requestCode)
        }
    }

    private fun loadDocument(slug: String?)
    {
        // Both callbacks hide the progress indicator. The response must carry a non-null "url"; a
        // success without one does nothing further.
        docsClient?.openCourse(slug, { jsonObj ->
            Tools.hideProgress()
            if (jsonObj.has("url") && (jsonObj.isNull("url") == false)) {
                val ret_url = jsonObj.getString("url")
                if (URLUtil.isValidUrl(ret_url)) {
                    val startIntent =
                        Intent(this, WebBrowser::class.java)
                    (IntentExtraKey.SIGN_DOC_URL.key).let { startIntent.putExtra(it, ret_url) }
                    startActivity(startIntent)
                } else {
                    // An invalid returned URL is shown after the invalid_url text in parentheses,
                    // e.g. "<invalid_url text> (abc)".
                    var error_msg = getString(R.string.invalid_url)
                    error_msg = "$error_msg ($ret_url)"
                    setErrorText(error_msg)
                }
            }
        }, { err_msg ->
            Tools.hideProgress()
            if (err_msg != null) {
                setErrorText(err_msg)
            }
        })
    }

    /**
     * Replaces bracketed tokens, matched case-insensitively, with stored values. UID and PID come
     * from int preferences (0 when unset); UFIRSTNAME and ULASTNAME come from string preferences,
     * URL-encoded. Unknown tokens stay in place.
     */
    private fun replacePlaceholders(s: String): String {
        var string: String = s
        // Counts the unknown tokens still left in the string. Each pass rescans from the start and
        // skips that many matches, since a replacement shifts every later position.
        var index = 0
        while (true) {
            // Non-greedy, so "[UID][PID]" yields two tokens rather than one spanning both.
            val pattern = Pattern.compile("\\[(.*?)\\]")
            val matcher = pattern.matcher(string)
            for (i in 0 until index) { matcher.find() }
            if (!matcher.find()) {
                break
            }
            // Trace: "a[uid]/[x]" with UID 42 becomes "a42/[x]" on the first pass. The next pass
            // finds [x], which is unknown, so index becomes 1; the third pass skips it, finds
            // nothing and stops.
            val block = (matcher.group(1)).uppercase(Locale.getDefault())
            var r0: String? = null
            try {
                when (block) {
                    "UID" -> {
                        r0 = Tools.getIntPref(applicationContext, PrefKey.UID.key, 0).toString()
                    }

                    "PID" -> {
                        r0 = Tools.getIntPref(applicationContext, PrefKey.PID.key, 0).toString()
                    }

                    "ULASTNAME" -> {
                        r0 = Tools.getStringPref(
                            applicationContext,
                            PrefKey.PROVIDER_LAST_NAME.key,
                            ""
                        )
                        // URLEncoder writes spaces as "+", so they are turned into "%20", e.g.
                        // "Ann Lee" becomes "Ann%20Lee". A literal plus is already encoded as %2B
                        // and is not affected.
                        r0 = URLEncoder.encode(
                            r0,
                            "UTF-8"
                        ).replace(
                            Regex("\\+"),
                            "%20"
                        )
                    }

                    "UFIRSTNAME" -> {
                        r0 = Tools.getStringPref(
                            applicationContext,
                            PrefKey.PROVIDER_FIRST_NAME.key,
                            ""
                        )
                        r0 = URLEncoder.encode(
                            r0,
                            "UTF-8"
                        ).replace(
                            Regex("\\+"),
                            "%20"
                        )
                    }

                    else -> {
                        // A null result marks the token as unknown, so it is kept and skipped on
                        // later passes.
                        r0 = null
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            if (r0 != null) {
                // Splices the value over the whole bracketed match, brackets included.
                string = string.substring(0, matcher.start(0)) + r0 + string.substring(
                    matcher.end(0)
                )
            } else {
                index++
            }
        }
        return string;
    };

}
