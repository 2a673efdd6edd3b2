/*
 * Builds a read-only detail screen from a JSON string passed in the launching intent. onCreate
 * inflates the binding, looks up the views and hands the parsed object to showDetails. showDetails
 * fills an alert, an info line and two lists of rows, one for the facility and one for the floor.
 * addDetailRows and hasVisibleText apply the same rule about which array entries count as text,
 * and getIconDrawable maps each entry's type to an icon. Section titles start hidden and are shown
 * only when something is added under them.
 */
package com.jalnolor.m

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.jalnolor.ActivityDetailsBinding
import com.jalnolor.DetailRowBinding
import com.jalnolor.IntentExtraKey
import com.jalnolor.getIntentString

import org.json.JSONArray
import org.json.JSONObject

class AdditionalDetails : AppCompatActivity() {

    /**
     * Created on first access. The UI thread is the only caller, so no locking is needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDetailsBinding.inflate(layoutInflater)
    }

    private lateinit var backButton: ImageView
    /**
     * Assigned in onCreate before showDetails runs. Both row-building methods depend on it.
     */
    private lateinit var inflater: LayoutInflater

    private lateinit var infoArea: RelativeLayout
    private lateinit var infoText: TextView
    private lateinit var facilityTitle: TextView
    private lateinit var floorTitle: TextView
    private lateinit var facilityArea: LinearLayout
    private lateinit var floorArea: LinearLayout

    /**
     * Each entry's type, title and description default to "". Entries with neither a title nor a
     * description are skipped. An entry that has only a description has it moved into the title,
     * so {title:null, description:"Lift"} becomes a row titled "Lift" with its description line
     * hidden.
     */
    private fun addDetailRows(layout: LinearLayout, detailsArray: JSONArray) {
        for (i in 0 until detailsArray.length()) {
            val currentDetails = detailsArray.getJSONObject(i)
            // JSONObject.isNull is also true when the key is absent, so missing keys become ""
            // rather than throwing.
            val icon = if (currentDetails.isNull("type")) { "" } else { currentDetails.getString("type") }
            var title = if (currentDetails.isNull("title")) { "" } else { currentDetails.getString("title") }
            var details = if (currentDetails.isNull("description")) { "" } else { currentDetails.getString("description") }

            if (title != "" || details != "") {
                if (title == "" && details != "") {
                    title = details
                    details = ""
                }

                // Add details to the layout
                var detailsRow = DetailRowBinding.inflate(inflater)
                detailsRow.detailIcon.setImageDrawable(getIconDrawable(icon))
                detailsRow.titleText.text = title
                detailsRow.descriptionText.text = details
                // INVISIBLE keeps the trailing view's space in the row without drawing it.
                detailsRow.trailingView.setVisibility(View.INVISIBLE)
                // Hide the description when it is empty
                if (details == "") {
                    detailsRow.descriptionText.visibility = View.GONE
                }

                layout.addView(detailsRow.root)
            }
        }
    }

    /**
     * Returns true at the first entry whose title or description is a non-empty string, and false
     * for an empty array. This matches the skip rule in addDetailRows, so a section title is only
     * shown when at least one row will actually be added.
     */
    private fun hasVisibleText(detailsArray: JSONArray) : Boolean {
        for (i in 0 until detailsArray.length()) {
            val currentDetails = detailsArray.getJSONObject(i)
            if (currentDetails.has("title") && !currentDetails.isNull("title") && currentDetails.getString("title") != "") return true
            if (currentDetails.has("description") && !currentDetails.isNull("description") && currentDetails.getString("description") != "") return true
        }
        return false
    }

    /**
     * Any unlisted or empty type, including entries with no type, falls back to the generic info
     * icon.
     */
    private fun getIconDrawable(iconName: String) : Drawable {
        var icon = when (iconName) {
            "system" -> {
                R.drawable.icon_system
            }

            "overtimeString" -> {
                R.drawable.icon_phone
            }

            "parking" -> {
                R.drawable.icon_parking
            }

            "bed" -> {
                R.drawable.icon_bed
            }

            "care" -> {
                R.drawable.icon_stethoscope
            }

            "provTypeNote" -> {
                R.drawable.icon_overtime
            }

            else -> {
                R.drawable.icon_info
            }
        }
        // The non-null assertion throws if the resource cannot be resolved.
        return ContextCompat.getDrawable(this@AdditionalDetails, icon)!!
    }

    /**
     * Rows are appended to the existing layouts, so each call adds to whatever is already shown.
     */
    private fun showDetails(jsonObject: JSONObject) {
        // Hide section titles until content is added
        facilityTitle.visibility = View.GONE
        floorTitle.visibility = View.GONE
        try {
            // The overtime row is added before the facility rows, so it sits at the top of the
            // facility section.
            if (jsonObject.has("overtimeString") && !jsonObject.isNull("overtimeString")) {
                val overtimeString = jsonObject.getString("overtimeString")
                val detailsRow = DetailRowBinding.inflate(inflater)
                detailsRow.detailIcon.setImageDrawable(getIconDrawable("overtimeString"))
                detailsRow.titleText.text = "Overtime available"
                detailsRow.descriptionText.visibility = View.VISIBLE
                // Renders the string's HTML markup as spans instead of showing the raw tags.
                detailsRow.descriptionText.setText(Tools.fromHtml(overtimeString), TextView.BufferType.SPANNABLE)
                detailsRow.trailingView.setVisibility(View.INVISIBLE)
                facilityTitle.visibility = View.VISIBLE
                facilityArea.addView(detailsRow.root) // Add to general info area
            }
            if (jsonObject.has("facilityInfo") && !jsonObject.isNull("facilityInfo")) {
                // Only the first element of facilityInfo is read. An empty array throws a
                // JSONException, which the catch below absorbs, so nothing after this point is
                // shown.
                val facilityInfoObject = jsonObject.getJSONArray("facilityInfo").getJSONObject(0)
                var currentDetails: JSONArray
                var icon = ""
                var title = ""

                // Alert
                icon = if (facilityInfoObject.isNull("alert")) {""} else { facilityInfoObject.getString("alert")}
                // Holds the alert string here. An empty alert hides the whole alert area;
                // otherwise the area keeps its layout visibility.
                binding.alertText.text = icon
                if (icon == "") { binding.alertArea.visibility = View.GONE }

                // Info
                title = if (facilityInfoObject.isNull("description")) {""} else { facilityInfoObject.getString("description")}
                infoText.text = title
                // infoArea is hidden only when the description is empty.
                if (title == "") { infoArea.visibility = View.GONE }

                // Facility notes area
                if (facilityInfoObject.has("provTypeNote") && !facilityInfoObject.isNull("provTypeNote")) {
                    val provTypeNote = facilityInfoObject.getString("provTypeNote")
                    val detailsRow = DetailRowBinding.inflate(inflater)
                    detailsRow.detailIcon.setImageDrawable(getIconDrawable("provTypeNote"))
                    detailsRow.titleText.text = provTypeNote
                    detailsRow.descriptionText.visibility = View.GONE
                    detailsRow.trailingView.setVisibility(View.INVISIBLE)
                    // A note made only of whitespace is inflated but never attached, and it does
                    // not reveal the section title.
                    if (provTypeNote.trim() != "") {
                        facilityTitle.visibility = View.VISIBLE
                        facilityArea.addView(detailsRow.root)
                    }
                }

                // Facility details
                if (facilityInfoObject.has("facility") && !facilityInfoObject.isNull("facility")) {
                    currentDetails = facilityInfoObject.getJSONArray("facility")
                    // Checked first so an array containing only empty entries leaves the title
                    // hidden.
                    if (hasVisibleText(currentDetails)) {
                        facilityTitle.visibility = View.VISIBLE
                        addDetailRows(facilityArea,currentDetails)
                    }
                }

                // Floor details
                if (facilityInfoObject.has("floor") && !facilityInfoObject.isNull("floor")) {
                    currentDetails = facilityInfoObject.getJSONArray("floor")
                    if (hasVisibleText(currentDetails)) {
                        floorTitle.visibility = View.VISIBLE
                        addDetailRows(floorArea,currentDetails)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure stops filling at that point, and rows already added stay on screen.
            e.printStackTrace()
        }
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so the fade animation plays on exit, including when leaving
        // via the back button.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the slide-in animation used when the screen opens.
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_in)
        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)
        // Uses the system inflater, so rows are inflated without a parent layout.
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Get controls
        backButton = findViewById(R.id.back_button) as ImageView
        infoArea = findViewById(R.id.facility_alert)
        infoText = findViewById(R.id.facility_alert_text)
        facilityTitle = findViewById(R.id.general_info_text)
        floorTitle = findViewById(R.id.floor_info_text)
        facilityArea = findViewById(R.id.facility_info_details)
        floorArea = findViewById(R.id.floor_info_details)

        // Connect event handlers
        backButton.setOnClickListener { finish() }

        // Show details, if exist
        val json = getIntentString(IntentExtraKey.REQUEST_DETAIL_JSON.key)
        // An empty string means no details were passed. Malformed JSON throws from the
        // constructor, outside showDetails's try block.
        if (json.isNotEmpty()) {
            val thisDetails = JSONObject(json)
            showDetails(thisDetails)
        }
    }
}
