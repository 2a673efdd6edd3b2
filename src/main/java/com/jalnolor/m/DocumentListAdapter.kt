/*
 * Shows a RecyclerView list of documents, where each row comes from one JSON string in the list
 * passed in, and sends a tap on a row to the screen that handles it. onBindViewHolder passes each
 * row to bindDocument. bindDocument parses the string and sets the title, secondary text, status
 * chip, rejection details, icons and deadline, each shown only when its key is present and not
 * JSON null. It then installs a click listener that calls the companion's onDocumentClick.
 * onDocumentClick uses the row's action, navigationUrl, docSchema and docListId to start a web
 * view, a server-driven screen or one of several fixed screens, or to hand the request to the
 * camera callback. Most of these screens are started for a result under REQUEST_CODE.
 */
package com.jalnolor.m

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.ActionType
import com.jalnolor.IntentExtraKey
import com.jalnolor.ItemCustomizer
import com.jalnolor.ScreenTracker
import com.jalnolor.m.ServerDrivenUI.DynamicActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import org.json.JSONObject
import com.jalnolor.getBooleanOrNull
import com.jalnolor.getStringValueOrNull

/**
 * ctx must be an Activity, and an AppCompatActivity on the fallback click path, because
 * onDocumentClick casts it. missingDocsJsonStrArray is read by position on every bind and every
 * click. cameraAction receives navigationUrl and action for camera-type actions.
 */
class DocumentListAdapter(val ctx: Context, val missingDocsJsonStrArray: ArrayList<String>, val cameraAction:ItemCustomizer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up every child view once, when the row is inflated, so binding only sets text, colors
     * and visibility; item_document must contain all these IDs or building the holder fails.
     */
    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val primaryText: TextView = itemView.findViewById(R.id.document_primary_text)
        val descriptionText: TextView = itemView.findViewById(R.id.document_secondary_text)
        val statusLabel: TextView = itemView.findViewById(R.id.statusLabel)

        val cardView: androidx.cardview.widget.CardView = itemView.findViewById(R.id.cardView)
        val statusBackground: LinearLayout = itemView.findViewById(R.id.status_background)
        val statusText: TextView = itemView.findViewById(R.id.status_text)
        val rightIcon: ImageView = itemView.findViewById(R.id.right_icon)
        val leftIcon: ImageView = itemView.findViewById(R.id.left_icon)
        val rejectedDateText: TextView = itemView.findViewById(R.id.rejected_date_text)
        val rejectedReasonText: TextView = itemView.findViewById(R.id.rejected_reason_text)
        val hintText: TextView = itemView.findViewById(R.id.hint_text)
        val itemContainer: ConstraintLayout = itemView.findViewById(R.id.shift_item_container)
        val deadlineLabel: TextView = itemView.findViewById(R.id.deadline_label)
        val deadlineText: TextView = itemView.findViewById(R.id.deadline_text)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DocumentViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_document, viewGroup, false)
        return DocumentViewHolder(itemView!!)
    }

    override fun getItemCount(): Int {
        return missingDocsJsonStrArray.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // The cast holds because onCreateViewHolder builds only DocumentViewHolder instances.
        bindDocument((holder as DocumentViewHolder), index)
    }

    /**
     * Parses the row's string again on each call and returns the value as a string, so a numeric
     * {"docListID": 35} yields "35". A missing key, a JSON null, malformed JSON or an out-of-range
     * index all give "" rather than null or an exception.
     */
    fun readJsonField(key: String, index: Int): String {
        try {
            val jsonObj = JSONObject(missingDocsJsonStrArray[index])
            if (jsonObj.has(key) && !jsonObj.isNull(key)) {
                return jsonObj.getString(key)
            }
        } catch (e: Exception) {}

        return ""
    }

    /**
     * Every optional view has its visibility set on both branches because holders are recycled,
     * and a row would otherwise keep the previous row's state. An exception from the outer try
     * stops binding for that row and is only printed.
     */
    fun bindDocument(viewHolder: DocumentViewHolder, index: Int) {
        val docListId = readJsonField("docListID", index)
        val docSchema = readJsonField("docSchema", index)
        val descriptionText = readJsonField("description", index)
        // The hint is hidden for every row; nothing below shows it again.
        viewHolder.hintText.visibility = View.GONE

        try {
            val documentObj = JSONObject(missingDocsJsonStrArray[index])

            // Every branch uses the description as the title except the one for a description
            // containing the Pennsylvania phrase, which gets a fixed label. Order matters:
            // docSchema "IP" with docListId "34" keeps the full description even when it contains
            // that phrase.
            if (docSchema == "IP" && (docListId == "35" || docListId == "34" || docListId == "32")) {
                viewHolder.primaryText.text = descriptionText
            } else if (documentObj.has("name") && documentObj.get("name").toString() == "stateRes") {
                viewHolder.primaryText.text = descriptionText
            } else {
                if (descriptionText.contains("resident of Pennsylvania")) {
                    viewHolder.primaryText.text = "PA residence"
                } else if (docSchema == "IP" && docListId == "20") {
                    viewHolder.primaryText.text = descriptionText
                } else {
                    viewHolder.primaryText.text = descriptionText
                }
            }

            // expdesc
            if (documentObj.has("expdesc") && !documentObj.isNull("expdesc")) {
                // expdesc fills the secondary text view; the "description" field is used only for
                // the title.
                val expdesc = documentObj.getString("expdesc")
                viewHolder.descriptionText.text = expdesc
                viewHolder.descriptionText.visibility = View.VISIBLE
            } else {
                viewHolder.descriptionText.visibility = View.GONE
            }

            // statusLabel
            val statusText: String?
            if (documentObj.has("statusLabel") && !documentObj.isNull("statusLabel")) {
                // The label, text, card and background are shown or hidden together. The color
                // pair is chosen by exact, case-sensitive text: "Re-Sign" and "Re-Upload" share
                // one pair, and "Not Started" shares its pair with any unrecognised label.
                statusText = documentObj.getString("statusLabel")
                viewHolder.statusLabel.visibility = View.VISIBLE
                viewHolder.statusText.visibility = View.VISIBLE
                viewHolder.cardView.visibility = View.VISIBLE
                viewHolder.statusBackground.visibility = View.VISIBLE
                viewHolder.statusText.text = statusText
                when (statusText) {
                    "Not Started" -> {
                        viewHolder.statusBackground.setBackgroundColor(Color.parseColor("#DADCDB"))
                        viewHolder.statusText.setTextColor(Color.parseColor("#647385"))
                    }
                    "Re-Sign" -> {
                        viewHolder.statusBackground.setBackgroundColor(Color.parseColor("#FE6964"))
                        viewHolder.statusText.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    "In Review" -> {
                        viewHolder.statusBackground.setBackgroundColor(Color.parseColor("#F8EA37"))
                        viewHolder.statusText.setTextColor(Color.parseColor("#59595B"))
                    }
                    "Re-Upload" -> {
                        viewHolder.statusBackground.setBackgroundColor(Color.parseColor("#FE6964"))
                        viewHolder.statusText.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    else -> {
                        viewHolder.statusBackground.setBackgroundColor(Color.parseColor("#DADCDB"))
                        viewHolder.statusText.setTextColor(Color.parseColor("#647385"))
                    }
                }
            } else {
                viewHolder.statusLabel.visibility = View.GONE
                viewHolder.statusText.visibility = View.GONE
                viewHolder.cardView.visibility = View.GONE
                viewHolder.statusBackground.visibility = View.GONE
            }

            // rejectedDateTime
            var rejectedDateTime: String?
            var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Input must match "yyyy-MM-dd HH:mm:ss". The time part is reformatted in 12-hour
            // form, so 14:05:00 becomes "2:05 PM", and the date part comes from Tools.shortDate.
            // The view is made visible first and hidden again on a ParseException; other
            // exceptions fall through to the outer catch. Both formats use the device's default
            // locale and time zone.
            if (documentObj.has("rejectedDateTime") && !documentObj.isNull("rejectedDateTime")) {
                rejectedDateTime = documentObj.getString("rejectedDateTime")
                try {
                    viewHolder.rejectedDateText.visibility = View.VISIBLE
                    val dateStr = Tools.shortDate(rejectedDateTime)
                    var date = dateFormat.parse(rejectedDateTime)
                    // dateFormat is reassigned here and again in the deadline block, which sets
                    // its own pattern before using it.
                    dateFormat = SimpleDateFormat("h:mm a")
                    val timeStr = dateFormat.format(date)
                    viewHolder.rejectedDateText.text = "Rejected at ${timeStr} on ${dateStr}"
                } catch (e: ParseException) {
                    e.printStackTrace()
                    viewHolder.rejectedDateText.visibility = View.GONE
                }
            } else {
                viewHolder.rejectedDateText.visibility = View.GONE
            }

            // rejectedReason
            val rejectedReason: String?
            if (documentObj.has("rejectedReason") && !documentObj.isNull("rejectedReason")) {
                rejectedReason = documentObj.getString("rejectedReason")
                viewHolder.rejectedReasonText.visibility = View.VISIBLE
                // The reason text is shown exactly as sent.
                viewHolder.rejectedReasonText.text = rejectedReason
            } else {
                viewHolder.rejectedReasonText.visibility = View.GONE
            }

            // leftIcon
            if (documentObj.has("leftIcon") && !documentObj.isNull("leftIcon")) {
                // An unrecognised icon name still makes the view visible without changing its
                // image. An absent icon is made INVISIBLE rather than GONE, so it keeps its layout
                // space.
                val leftIcon = documentObj.getString("leftIcon")
                viewHolder.leftIcon.visibility = View.VISIBLE
                when (leftIcon) {
                    "camera" -> viewHolder.leftIcon.setImageResource(R.drawable.camera_new)
                    "pencil" -> viewHolder.leftIcon.setImageResource(R.drawable.pencil_new)
                    "play" -> viewHolder.leftIcon.setImageResource(R.drawable.play_white)
                    "task" -> viewHolder.leftIcon.setImageResource(R.drawable.document_new)
                    "chevron" -> viewHolder.leftIcon.setImageResource(R.drawable.right_arrow)
                }
            } else {
                viewHolder.leftIcon.visibility = View.INVISIBLE
            }

            // rightIcon
            if (documentObj.has("rightIcon") && !documentObj.isNull("rightIcon")) {
                // Same name-to-drawable mapping and visibility rules as the left icon.
                val rightIcon = documentObj.getString("rightIcon")
                viewHolder.rightIcon.visibility = View.VISIBLE
                when (rightIcon) {
                    "camera" -> viewHolder.rightIcon.setImageResource(R.drawable.camera_new)
                    "pencil" -> viewHolder.rightIcon.setImageResource(R.drawable.pencil_new)
                    "play" -> viewHolder.rightIcon.setImageResource(R.drawable.play_white)
                    "task" -> viewHolder.rightIcon.setImageResource(R.drawable.document_new)
                    "chevron" -> viewHolder.rightIcon.setImageResource(R.drawable.right_arrow)
                }
            } else {
                viewHolder.rightIcon.visibility = View.INVISIBLE
            }

            // deadline
            val deadlineStr = getStringValueOrNull(documentObj, "deadline")
            // Uses the same input pattern as rejectedDateTime but shows only month, day and year.
            // A null from getStringValueOrNull or a parse failure hides both the label and the
            // text.
            if (deadlineStr != null) {
                try {
                    viewHolder.deadlineLabel.visibility = View.VISIBLE
                    viewHolder.deadlineText.visibility = View.VISIBLE
                    var date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(deadlineStr)
                    dateFormat = SimpleDateFormat("MMM dd, yyyy")
                    val dateOnly = dateFormat.format(date)
                    viewHolder.deadlineText.text = dateOnly
                } catch (e: ParseException) {
                    e.printStackTrace()
                    viewHolder.deadlineLabel.visibility = View.GONE
                    viewHolder.deadlineText.visibility = View.GONE
                }
            } else {
                viewHolder.deadlineLabel.visibility = View.GONE
                viewHolder.deadlineText.visibility = View.GONE
            }

            // OnClick
            val navigationUrl = readJsonField("navigationUrl", index)
            // These values are read at bind time and captured by the listener together with
            // documentObj and index. Setting the listener on every bind replaces any listener left
            // by the row this view showed before.
            val action = readJsonField("action", index)
            val actionValue = readJsonField("actionValue", index)
            viewHolder.itemContainer.setOnClickListener {
                onDocumentClick(documentObj, action, actionValue, this, navigationUrl, docSchema, docListId, index, it)
            }
        } catch(ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * Request code for every screen started with startActivityForResult in onDocumentClick.
         */
        val REQUEST_CODE = 3496

        /**
         * A null "clickable" counts as clickable. The checks are ordered, and the first match
         * wins: a Url action with a non-blank actionValue opens WebBrowser. Otherwise a non-blank
         * navigationUrl goes to the camera callback or DynamicActivity and returns early. Only
         * then are the fixed docSchema/docListId pairs tried. For example, action "Url" with a
         * blank actionValue and a set navigationUrl opens DynamicActivity.
         */
        fun onDocumentClick(docsJsonObj: JSONObject, action: String, actionValue: String, adapter: DocumentListAdapter, navigationUrl: String, docSchema: String, docListId: String, index: Int, view: View?) {
            val ctx = adapter.ctx
            val clickable = getBooleanOrNull(docsJsonObj, "clickable")
            if (clickable ?: true) {
                var intent: Intent? = null
                // fromValue returns a nullable type; a null action type matches neither the Url
                // nor the camera checks.
                val actionType: ActionType? = ActionType.fromValue(action)
                if (actionType == ActionType.Url && actionValue.isNotBlank()) {
                    intent = Intent(ctx, WebBrowser::class.java)
                    intent.putExtra(IntentExtraKey.SIGN_DOC_URL.key, actionValue)
                } else if (navigationUrl.isNotBlank()) {
                    if (actionType == ActionType.Camera || actionType == ActionType.CameraCrop) {
                        adapter.cameraAction.invoke(navigationUrl, action)
                        return
                    }

                    intent = Intent(ctx, DynamicActivity::class.java)
                    intent.putExtra("apiPathArg", navigationUrl)
                    // CLEAR_TOP finishes any activities above an existing DynamicActivity in the
                    // task before it is shown. This screen is started without a result, unlike the
                    // fixed screens below.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    (ctx as Activity).startActivity(intent)
                    return
                } else if (docSchema == "IP" && docListId == "20") {
                    intent = Intent(ctx, RequiredDocs::class.java)
                    intent.putExtra(IntentExtraKey.PAGE_TYPE.key, "DrugScreenRequest")
                } else if (docSchema == "IP" && (docListId == "35" || docListId == "34" || docListId == "32")) {
                    intent = Intent(ctx, RequiredDocs::class.java)
                    intent.putExtra(IntentExtraKey.PAGE_TYPE.key, "FingerprintRequest")
                    // The row's raw JSON string is passed unchanged to the fingerprint page.
                    intent.putExtra(IntentExtraKey.JSON_STR.key, adapter.missingDocsJsonStrArray[index])
                } else if ((docSchema == "Universal" && docListId == "30") ||
                        (docsJsonObj.has("name") && docsJsonObj.get("name").toString() == "stateRes")) {
                    // Rows named "stateRes" land here from any schema, matching the title rule
                    // used in bindDocument.
                    intent = Intent(ctx, ResidenceQuestion::class.java)
                    intent.putExtra(IntentExtraKey.REQUEST_DETAIL_JSON.key, adapter.missingDocsJsonStrArray[index])
                } else if (docSchema == "IP" && docListId == "50") {
                    intent = Intent(ctx, HepBVaccineOptions::class.java)
                } else {
                    // Fallback for every other row. It passes the ID and schema as extras and logs
                    // a page view; this path needs ctx to be an AppCompatActivity.
                    intent = Intent(ctx, DynamicDocuments::class.java)
                    intent.putExtra("docListID", docListId)
                    intent.putExtra("schema", docSchema)
                    ScreenTracker(ctx as AppCompatActivity).logPageView("DynamicDocuments", "ShiftRequiredDocuments", null)
                }

                (ctx as Activity).startActivityForResult(intent, REQUEST_CODE)
            }
        }
    }
}
