/*
 * Shows the user's current membership level and the abilities that come with it, then tells the
 * server the notice was seen. The intent's JSON decides the status ("Init", "Up", "Down" or
 * anything else), which picks the status bar color, the layout, which views get bound and how
 * bindLevelData fills them. The buttons lead, directly or through dismiss, to sendDismissRequest,
 * which posts a "dismissLevel" form. The response or error handlers in the companion object then
 * hide progress, toast any message and finish the activity. View binding in onCreate must finish
 * before bindLevelData runs.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolor.ApiEndpoint
import androidx.core.content.ContextCompat
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class CurrentLevels : AppCompatActivity() {
    /**
     * Raw JSON string from the "levelsJsonStr" extra; statusJson is parsed from it and stays an
     * empty object when the extra is absent.
     */
    private var levelsJson = ""
    private var statusJson = JSONObject()
    lateinit var introLevelTextView: TextView
    /**
     * Stays "Unknown" unless the JSON carries a non-null "status". The later checks compare
     * against exact, case-sensitive strings.
     */
    private var status: String = "Unknown"
    /**
     * Starts from the "levels" extra and is overwritten by the JSON "level" when that key is
     * present and non-null.
     */
    private var level = ""
    /**
     * Only sent back to the server in the dismiss form; an empty string is sent when the JSON has
     * no "cycle".
     */
    private var cycle = ""
    lateinit var subTitleTextView: TextView

    lateinit var subTitleLevelTextView: TextView
    var trainingTitleTextView: TextView? = null
    var trainingDescTextView: TextView? = null
    var trainingCourseView: TextView? = null
    lateinit var arrowImageView: ImageView
    lateinit var subTitleDescTextView: TextView

    lateinit var tipsArea: ConstraintLayout
    lateinit var tipsTitleTextView: TextView
    lateinit var tipsSubTitleTextView: TextView
    lateinit var tipsParagraphTextView: TextView
    var laterButton: Button? = null
    lateinit var getStartedButton: Button
    lateinit var backgroundImage: ImageView
    lateinit var badgeImageView: ImageView
    lateinit var abilitiesLayout: LinearLayout

    /**
     * With an "Unknown" status the activity just finishes and sends nothing; any other status goes
     * through the server round trip. The relaunch flag only matters later, in
     * handleDismissResponse.
     */
    private fun dismiss(relaunch: Boolean) {
        if (this.status == "Unknown") {
            finish()
        } else {
            this.sendDismissRequest(relaunch)
        }
    }

    /**
     * Fills every bound view from one JSON object. Lateinit views exist only for the layout
     * onCreate chose, so each status check here also keeps the code away from views that were
     * never bound.
     */
    fun bindLevelData(levelJSONObj: JSONObject) {
        if (levelJSONObj.has("level") && levelJSONObj.isNull(("level")) == false) level = levelJSONObj.getString("level")
        if (levelJSONObj.has("cycle") && levelJSONObj.isNull(("cycle")) == false) cycle = levelJSONObj.getString("cycle")

        // Any level other than the three named ones, including an empty one, shows the gold badge.
        val levelDrawable	= when(level) {
            "Bronze"			-> ContextCompat.getDrawable(this, R.drawable.ic_level_bronze)
            "Silver"			-> ContextCompat.getDrawable(this, R.drawable.ic_level_silver)
            "Platinum"			-> ContextCompat.getDrawable(this, R.drawable.ic_level_platinum)
            else				-> ContextCompat.getDrawable(this, R.drawable.ic_level_gold)
        }

        badgeImageView.setImageDrawable(levelDrawable)

        if (levelJSONObj.has("abilities") && levelJSONObj.isNull(("abilities")) == false) {
            val abilitiesArr    = levelJSONObj.getJSONArray("abilities")
            val arrLength       = abilitiesArr.length()

            var index   = 0
            while (true) {
                if (index >= arrLength) break

                val abilityTitle	= abilitiesArr.getString(index)
                // Order matters: "Unlimited" contains "Limited", so it must be tested first.
                // "Unlimited calls" gets green, "Limited calls" orange, "All access" yellow and
                // "Earn points" blue. A title matching none of them gets the white process icon.
                val abilityDrawable	= when {
                    abilityTitle.contains("Unlimited", ignoreCase = true)	-> ContextCompat.getDrawable(this, R.drawable.ic_tag_green_packthin)
                    abilityTitle.contains("Limited", ignoreCase = true)		-> ContextCompat.getDrawable(this, R.drawable.ic_tag_orange_packthin)
                    abilityTitle.contains("All", ignoreCase = true)			-> ContextCompat.getDrawable(this, R.drawable.ic_tag_yellow_packthin)
                    abilityTitle.contains("Earn", ignoreCase = true)		-> ContextCompat.getDrawable(this, R.drawable.ic_tag_blue_packthin)
                    else					-> ContextCompat.getDrawable(this, R.drawable.ic_process_white_packthin)
                }

                // add abilities
                val abilityLayout  = LinearLayout(this)
                val abilityImage   = ImageView(this)
                abilityImage.setImageDrawable(abilityDrawable)

                val abilityText     = TextView(this)
                abilityText.text    = abilityTitle
                abilityText.setTextColor(ContextCompat.getColor(this, R.color.colorassist_white))
                abilityText.textSize    = 12f
                Tools.setFont(this, abilityText, getString(R.string.rale_four))

                abilityLayout.addView(abilityImage)
                abilityLayout.addView(abilityText)
                // Each ability becomes a horizontal row (image then text) appended to
                // abilitiesLayout. Rows are only ever added, so binding twice would duplicate
                // them.
                this.abilitiesLayout.addView(abilityLayout)

                // The casts work only after addView, because the parent LinearLayout fills in
                // default LinearLayout.LayoutParams when a view is added. The margins are
                // converted from dp, so 8 becomes 8 × density pixels.
                val imageLayoutParams   = abilityLayout.layoutParams as LinearLayout.LayoutParams
                imageLayoutParams.setMargins(0, this.dip(8), this.dip(8), 0)
                abilityLayout.layoutParams  = imageLayoutParams

                val textLayoutParams   = abilityText.layoutParams as LinearLayout.LayoutParams
                textLayoutParams.setMargins(this.dip(8), 0, 0, 0)
                abilityText.layoutParams  = textLayoutParams
                ++index
            }
        }

        // Only the intro layout binds the training views. Their safe calls do nothing if the views
        // are null.
        if (this.status == "Init") {
            if (levelJSONObj.has("trainingTitle") && levelJSONObj.isNull(("trainingTitle")) == false) this.trainingTitleTextView?.text = levelJSONObj.getString("trainingTitle")
            if (levelJSONObj.has("trainingDesc") && levelJSONObj.isNull(("trainingDesc")) == false) this.trainingDescTextView?.text = levelJSONObj.getString("trainingDesc")
        }

        // Only a value equal to the string "Yes" or "No" takes a branch. Any other value, such as
        // a boolean, leaves the labels and listeners from onCreate in place.
        if (this.status != "Init" && levelJSONObj.has("trainingCourse") && levelJSONObj.isNull(("trainingCourse")) == false) {
            val trainingCourse	= levelJSONObj.get("trainingCourse")
            when (trainingCourse) {
                "Yes"	-> {
                    this.backgroundImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bg_purple_subtle))
                    this.arrowImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_upwards_color_subtle))
                    this.subTitleTextView.text = this.getString(R.string.maintaining_level)
                    this.subTitleDescTextView.text = this.getString(R.string.maintain_desc)
                    this.trainingCourseView?.visibility = View.VISIBLE
                    this.getStartedButton.text = this.getString(R.string.get_started)

                    this.tipsArea.visibility = View.GONE
                    this.laterButton?.visibility = View.VISIBLE
                    this.laterButton?.text = "I\'ll do this later"
                    // Replaces the onCreate listener, which passed relaunch = true, so this
                    // "later" path dismisses without marking a result.
                    this.laterButton?.setOnClickListener(object : Tools.ActionClickListener(this@CurrentLevels) {
                        override fun onAction(v: View) {
                            dismissLevelFromClick(this@CurrentLevels, false)
                        }
                    })

                    // Replaces the onCreate dismiss listener. Tapping opens the course link, which
                    // dismisses only if a link exists.
                    this.getStartedButton.setOnClickListener { openCourseLink(levelJSONObj, this) }
                }

                "No" -> {
                    this.getStartedButton.text = this.getString(R.string.continue_text)
                    this.laterButton?.visibility = View.VISIBLE
                    // Goes straight to sendDismissRequest, skipping the "Unknown" shortcut in
                    // dismiss.
                    this.getStartedButton.setOnClickListener { onContinueClicked(this) }
                }
            }
        }
         else {
            this.getStartedButton.text = this.getString(R.string.continue_text)
            this.getStartedButton.setOnClickListener { onSkipInitClicked(this) }
        }

        this.introLevelTextView.text = String.format(this.getString(R.string.current_levels_hdr_tv), this.level)
        // For any non-Init status the tips area is hidden here, even if it was filled in below.
        // "Up" gets green styling; "Down" and unknown statuses share the purple "maintaining"
        // styling.
        if (this.status == "Init") this.subTitleLevelTextView.text = String.format(this.getString(R.string.current_levels_hdr_tv), level) else {
            this.tipsArea.visibility = View.GONE
            if (this.status == "Up") {
                this.backgroundImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bg_green_subtle))
                this.arrowImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_upwards_small))
                this.subTitleTextView.text = this.getString(R.string.level_upgrade)
                this.subTitleDescTextView.text = this.getString(R.string.level_upgrade_wrap)
            }
             else {
                this.backgroundImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bg_purple_subtle))
                this.arrowImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_upwards_color_subtle))
                this.subTitleTextView.text = this.getString(R.string.maintaining_level)
                this.subTitleDescTextView.text = this.getString(R.string.maintain_desc)
            }
        }

        // An unknown status keeps the maintain layout but hides its status visuals, so only the
        // badge, abilities and button remain meaningful.
        if (this.status == "Unknown") {
            this.backgroundImage.visibility = View.INVISIBLE
            this.arrowImageView.visibility = View.INVISIBLE
            this.subTitleTextView.visibility = View.INVISIBLE
            this.subTitleDescTextView.visibility = View.INVISIBLE
        }

        // Reads from statusJson, not from the argument. getString throws if "title", "subtitle" or
        // "paragraph" is missing.
        if (this.status != "Init" && this.statusJson.has("statusSection") && this.statusJson.isNull(("statusSection")) == false) {
            val statusSectionObj = this.statusJson.getJSONObject("statusSection")
            this.tipsTitleTextView.text  = statusSectionObj.getString("title")
            this.tipsSubTitleTextView.text   = statusSectionObj.getString("subtitle")
            this.tipsParagraphTextView.text  = statusSectionObj.getString("paragraph")
        }
    }

    /**
     * Shows a progress dialog, which one of the two companion handlers hides. A new request queue
     * is created on each call. The form sends the stored "pid" (0 if none is saved), the fixed
     * section "dismissLevel" and the current cycle.
     */
    fun sendDismissRequest(relaunch : Boolean) {
        val requestUrl    = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        Tools.showProgress(this, "", this.getString(R.string.plz_wait_a_sec))

        val dismissQueue  = Volley.newRequestQueue(this)
        val requestParams   = HashMap<String, String?>()
        requestParams["pid"]    = Tools.getIntPref(this.applicationContext, PrefKey.PID.key, 0).toString()
        requestParams["section"]    = "dismissLevel"
        requestParams["cycle"]      = this.cycle
        val formPostRequest   = FormPostRequest(this, Request.Method.POST, requestUrl, requestParams, {
            rawData -> handleDismissResponse(this, relaunch, rawData)
        }, {
            error   -> handleDismissError(this@CurrentLevels, error)
        })

        // Volley's DefaultRetryPolicy allows two retries with a backoff multiplier of 2. The
        // timeout grows by itself times the multiplier: 60 s on the first try, then 180 s, then
        // 540 s.
        formPostRequest.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2f))
        dismissQueue.add(formPostRequest)
    }

    fun showToast(feedback: String) {
        val alertToast = Toast.makeText(this.applicationContext, feedback, Toast.LENGTH_LONG)
        alertToast.setGravity(Gravity.CENTER, 0, 0)
        alertToast.show()
    }

    /**
     * Back moves the whole task to the background instead of finishing, so the screen can only be
     * left through its buttons.
     */
    override fun onBackPressed() {
        this.moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The JSONObject constructor throws on a malformed "levelsJsonStr", and nothing here
        // catches it.
        val extras  = this.intent.extras
        if (extras != null) {
            if (intent.hasExtra("levels")) this.level = extras.getString("levels") ?: ""
            if (intent.hasExtra("levelsJsonStr")) {
                this.levelsJson     = extras.getString("levelsJsonStr") ?: ""
                this.statusJson     = JSONObject(this.levelsJson)
                if (this.statusJson.has("status") && this.statusJson.isNull(("status")) == false) this.status = statusJson.getString("status")
            }
        }

        // The same status string later selects the layout and the views to bind.
        when (this.status) {
            "Init"  -> Tools.setStatusBarColor(this, R.color.colorassist_curious_blue)
            "Up"   	-> Tools.setupWindow(this)
            "Down"	-> Tools.setStatusBarColor(this, R.color.colorassist_punch)
            else	-> Tools.setStatusBarColor(this.window.decorView, this)
        }

        // Every status except "Init", including "Unknown", uses the maintain layout.
        val viewID  = if (this.status == "Init") {
            R.layout.current_levels_intro
        }
        else R.layout.current_levels_maintain
        this.setContentView(viewID)

        this.introLevelTextView     = this.findViewById<TextView>(R.id.cl_blubber_tv)
        this.subTitleTextView       = this.findViewById<TextView>(R.id.cl_subtitle_tv)
        this.backgroundImage        = this.findViewById<ImageView>(R.id.cl_back_img)
        this.badgeImageView         = this.findViewById<ImageView>(R.id.cl_badge_img)
        this.getStartedButton       = this.findViewById<Button>(R.id.cl_btn)
        this.abilitiesLayout    = this.findViewById<LinearLayout>(R.id.cl_layout)

        if (this.status == "Init") {
            this.subTitleLevelTextView      = this.findViewById<TextView>(R.id.cl_subtitle_hdr_tv)
            this.trainingTitleTextView      = this.findViewById<TextView>(R.id.cl_training_hdr_tv)
            this.trainingDescTextView       = this.findViewById<TextView>(R.id.cl_training_tv)
            this.trainingCourseView         = this.findViewById<TextView>(R.id.cl_training_btn)
        }
        else if (this.status != "Init") {
            this.arrowImageView         = this.findViewById<ImageView>(R.id.cl_arrow_img)
            this.subTitleDescTextView   = this.findViewById<TextView>(R.id.cl_subtitle_desc_tv)

            this.tipsArea           = this.findViewById<ConstraintLayout>(R.id.cl_tips_layout)
            this.tipsTitleTextView      = this.findViewById<TextView>(R.id.tip_title_tv)
            this.tipsSubTitleTextView   = this.findViewById<TextView>(R.id.tip_subtitle_tv)
            this.tipsParagraphTextView  = this.findViewById<TextView>(R.id.tip_tv)
            this.laterButton    = this.findViewById<Button>(R.id.cl_later_btn)

            // Default for the later button: dismiss with relaunch = true. The "Yes" course branch
            // in bindLevelData may replace it.
            this.laterButton?.setOnClickListener(object : Tools.ActionClickListener(this@CurrentLevels) {
                override fun onAction(v: View) {
                    dismissLevelFromClick(this@CurrentLevels, true)
                }
            })

            // Stores 0 under the profile cache key for every non-Init status.
            Tools.saveLong(this, PrefKey.MY_PROFILE_CACHE.key, 0L)
        }

        // Default action for the main button. bindLevelData always replaces it when the status is
        // "Init" or the JSON has no usable "trainingCourse".
        this.getStartedButton.setOnClickListener(object : Tools.ActionClickListener(this@CurrentLevels) {
            override fun onAction(v: View) {
                dismissLevelFromClick(this@CurrentLevels, false)
            }
        })

        // Must come after all findViewById calls, since bindLevelData writes to the lateinit
        // views.
        this.bindLevelData(this.statusJson)
    }

    companion object {
        /**
         * Starts WebBrowser with the link under the SIGN_DOC_URL extra, then dismisses with
         * relaunch = false. Without a non-null "courseLink", only a toast is shown and the screen
         * stays open.
         */
        private fun openCourseLink(jsonObj: JSONObject, levels : CurrentLevels) {
            if (jsonObj.has("courseLink") && jsonObj.isNull("courseLink") == false) {
                val courseLink = jsonObj.getString("courseLink")
                if (courseLink != null) {
                    levels.startActivity<WebBrowser>(IntentExtraKey.SIGN_DOC_URL.key to courseLink)
                    levels.dismiss(false)
                }
            }
            else Toast.makeText(levels.applicationContext, "Link is yet not available", Toast.LENGTH_LONG).show()
        }

        private fun onContinueClicked(levels : CurrentLevels) {
            levels.sendDismissRequest(false)
        }

        private fun onSkipInitClicked(levels: CurrentLevels) {
            levels.sendDismissRequest(false)
        }

        /**
         * A JSON body with "code" 200 either opens LevelsScreen (status "Init") or, when relaunch
         * is set, marks RESULT_OK for the caller. Any other code toasts the server's "message".
         * The activity finishes on every path, including the catch when the body is not JSON or
         * lacks "code".
         */
        private fun handleDismissResponse(levels: CurrentLevels, relaunch: Boolean, rawData: String) {
            Tools.hideProgress()

            try {
                val respJson	= JSONObject(rawData)
                if (respJson.getInt("code") == 200) {
                    if (levels.status == "Init") levels.startActivity<LevelsScreen>()
                    else if (relaunch) levels.setResult(Activity.RESULT_OK)

                }
                 else {
                    val returnMsg   = respJson.getString("message")
                    levels.showToast(returnMsg)
                }
                levels.finish()
            }
            catch(ex : Exception){
                ex.printStackTrace()
                Tools.parseError(levels, ex.toString(), false).also { levels.showToast(it) }
                levels.finish()
            }
        }

        /**
         * Network or HTTP failures end the same way as a bad response: progress hidden, a parsed
         * message toasted, the activity finished. Only the boolean passed to Tools.parseError
         * differs.
         */
        private fun handleDismissError(levels: CurrentLevels, error: VolleyError) {
            Tools.hideProgress()
            error.printStackTrace()
            Tools.parseError(levels, error.toString(), true).also { levels.showToast(it) }
            levels.finish()
        }

        /**
         * Entry point shared by the click listeners. relaunch is true only from the default
         * later-button listener set in onCreate.
         */
        private fun dismissLevelFromClick(levels: CurrentLevels, relaunch: Boolean) {
            return levels.dismiss(relaunch)
        }
    }
}
