/*
 * Shows a list of documents, each given as a JSON string, as status cards in a RecyclerView.
 * onCreateViewHolder inflates one card layout, and DocViewHolder looks up that card's views once.
 * onBindViewHolder passes each position to bindItem, which parses the string again on every bind
 * and sets text, colors and visibility from optional keys. bindItem also installs a click listener
 * that hands the parsed object to onCardClick, which opens DynamicActivity with the item's
 * navigationUrl when the item allows it.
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

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalnolor.R
import com.jalnolor.getBooleanOrNull
import com.jalnolor.m.ServerDrivenUI.DynamicActivity

import java.text.ParseException
import java.text.SimpleDateFormat

import org.json.JSONObject

/**
 * context must be an Activity, because onCardClick casts it to one before starting the next
 * screen. Each element of inReviewDocs is one item's JSON text.
 */
class InReviewDocsAdapter(
    private val context: Context,
    private val inReviewDocs: ArrayList<String?>,
) : RecyclerView.Adapter<InReviewDocsAdapter.DocViewHolder>() {
    /**
     * Navigates only when clickable is true (absent or null counts as false) and navigationUrl is
     * present, non-null and not blank; otherwise the click does nothing. The view argument is not
     * used.
     */
    private fun onCardClick(docsJsonObj: JSONObject, adapter: InReviewDocsAdapter, view: View?) {
        val clickable = getBooleanOrNull(docsJsonObj, "clickable") ?: false
        if (!clickable) return
        if (!docsJsonObj.has("navigationUrl") || docsJsonObj.isNull("navigationUrl")) return
        val navigationUrl = docsJsonObj.getString("navigationUrl") ?: return
        if (!navigationUrl.isBlank()) {
            val i = Intent(adapter.context, DynamicActivity::class.java)
            i.putExtra("apiPathArg", navigationUrl)
            // With CLEAR_TOP, if a DynamicActivity is already in the task, the activities above it
            // are closed rather than the new screen being stacked over them.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            (adapter.context as Activity).startActivity(i)
        }
    }

    /**
     * Looks each view up once per holder so that binding only sets properties; every id must exist
     * in in_review_item_document_action.
     */
    inner class DocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView
        val checkIcon: ImageView
        val titleView: TextView
        val secondaryView: TextView
        val descriptionView: TextView
        val dateView: TextView
        val expirationView: TextView
        val statusLabelView: TextView
        val cardView: CardView
        val statusBadge: LinearLayout
        val statusTextView: TextView
        val rootLayout: ConstraintLayout


        init {
            iconView = itemView.findViewById(R.id.iconView)
            checkIcon = itemView.findViewById(R.id.checkIcon)
            titleView = itemView.findViewById(R.id.titleView)
            secondaryView = itemView.findViewById(R.id.secondaryView)
            descriptionView = itemView.findViewById(R.id.descriptionView)
            dateView = itemView.findViewById(R.id.dateView)
            expirationView = itemView.findViewById(R.id.expirationView)
            statusLabelView = itemView.findViewById(R.id.statusLabel)
            cardView = itemView.findViewById(R.id.statusCard)
            statusBadge = itemView.findViewById(R.id.statusBadge)
            statusTextView = itemView.findViewById(R.id.statusLabelText)
            rootLayout = itemView.findViewById(R.id.rootLayout)
        }
    }

    /**
     * RecyclerView reuses holders, so each field this method controls is set on every bind; one
     * left untouched would keep the previous item's value.
     */
    fun bindItem(viewHolder: DocViewHolder, position: Int) {
        viewHolder.titleView.visibility = View.VISIBLE

        try {
            // A null or malformed entry throws here, and the outer catch only prints it, so the
            // holder keeps the text, visibility and click listener from whatever it showed before.
            val docsJsonObj = JSONObject(inReviewDocs[position])
            // These three views are hidden on every successful bind, and nothing in this adapter
            // shows them again.
            viewHolder.checkIcon.visibility = View.GONE
            viewHolder.iconView.visibility = View.GONE
            viewHolder.secondaryView.visibility = View.GONE
            if (docsJsonObj.has("description") && !docsJsonObj.isNull("description")) {
                val description = docsJsonObj.getString("description")
                var displayText = description
                // Only this exact description is replaced with shorter wording; any other text is
                // shown unchanged, and a missing or null description clears the view.
                if (description == "resident of Pennsylvania") {
                    displayText = "PA residence"
                }
                viewHolder.descriptionView.setText(displayText)
            } else {
                viewHolder.descriptionView.setText("")
            }
            if (docsJsonObj.has("expdesc") && !docsJsonObj.isNull("expdesc")) {
                val expdesc = docsJsonObj.getString("expdesc")
                viewHolder.expirationView.setText(expdesc)
                viewHolder.expirationView.visibility = View.VISIBLE
            } else {
                viewHolder.expirationView.visibility = View.GONE
            }
            // A non-null statusLabel shows the whole badge group and picks a color pair by exact,
            // case-sensitive match. Re-Sign and Re-Upload share one pair, while Not Started and
            // any unlisted label share another.
            if (docsJsonObj.has("statusLabel") && !docsJsonObj.isNull("statusLabel")) {
                val statusLabel = docsJsonObj.getString("statusLabel")
                viewHolder.statusLabelView.visibility = View.VISIBLE
                viewHolder.statusTextView.visibility = View.VISIBLE
                viewHolder.cardView.visibility = View.VISIBLE
                viewHolder.statusBadge.visibility = View.VISIBLE
                viewHolder.statusTextView.setText(statusLabel)
                when (statusLabel) {
                    "Not Started" -> {
                        viewHolder.statusBadge.setBackgroundColor(Color.parseColor("#647385"))
                        viewHolder.statusTextView.setTextColor(Color.parseColor("#DADCDB"))
                    }

                    "Re-Sign" -> {
                        viewHolder.statusBadge.setBackgroundColor(Color.parseColor("#FE6964"))
                        viewHolder.statusTextView.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    "Re-Upload" -> {
                        viewHolder.statusBadge.setBackgroundColor(Color.parseColor("#FE6964"))
                        viewHolder.statusTextView.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    "In Review" -> {
                        viewHolder.statusBadge.setBackgroundColor(Color.parseColor("#F8EA37"))
                        viewHolder.statusTextView.setTextColor(Color.parseColor("#59595B"))
                    }

                    else -> {
                        viewHolder.statusBadge.setBackgroundColor(Color.parseColor("#647385"))
                        viewHolder.statusTextView.setTextColor(Color.parseColor("#DADCDB"))
                    }
                }
            } else {
                viewHolder.statusLabelView.visibility = View.GONE
                viewHolder.statusTextView.visibility = View.GONE
                viewHolder.cardView.visibility = View.GONE
                viewHolder.statusBadge.visibility = View.GONE
            }
            // Runs after the expdesc step and decides the final state of expirationView: a
            // parsable submittedDateTime shows Submitted with a date and time, and anything else
            // hides it. dateView ends up hidden in both branches.
            if (docsJsonObj.has("submittedDateTime") && !docsJsonObj.isNull("submittedDateTime")) {
                val submittedDateTime = docsJsonObj.getString("submittedDateTime")
                try {
                    viewHolder.dateView.visibility = View.GONE
                    val dateOnlySubmitted = Tools.shortDate(submittedDateTime)
                    // The input must start with yyyy-MM-dd HH:mm:ss, or parse throws
                    // ParseException and the line is hidden. The time part is rewritten on the
                    // 12-hour clock in the default locale, so 14:05:00 becomes 2:05 PM in an
                    // English locale; the date part comes from Tools.shortDate.
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val date = inputFormat.parse(submittedDateTime)
                    val outputFormat = SimpleDateFormat("h:mm a")
                    val formattedTime = outputFormat.format(date)
                    viewHolder.expirationView.visibility = View.VISIBLE
                    viewHolder.expirationView.setText("Submitted $dateOnlySubmitted $formattedTime")
                } catch (e: ParseException) {
                    e.printStackTrace()
                    viewHolder.expirationView.visibility = View.GONE
                }
            } else {
                viewHolder.expirationView.visibility = View.GONE
                viewHolder.dateView.visibility = View.GONE
            }

            // Replaced on each bind so the listener holds this item's parsed object and not one
            // from a recycled row.
            viewHolder.rootLayout.setOnClickListener {
                onCardClick(
                    docsJsonObj,
                    this,
                    it
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(viewHolder: DocViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DocViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.in_review_item_document_action, viewGroup, false)
        return DocViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One row per string in the list, null entries included.
        return inReviewDocs.size
    }
}
