/*
 * Shows a screen built from a JSON string passed in the launch intent under "levelsJsonStr",
 * covering the provider's level, a status line, a status section and a list of requirements.
 * onCreate parses that string into levelInfo, fills the texts, adds one row per requirement, picks
 * a level icon, and wires the course and skip buttons according to "trainingCourse". Every button
 * ends in submitDismiss, which posts a "dismissLevel" form request carrying the stored pid and the
 * cycle read in onCreate. The success and error handlers both hide the progress dialog and finish
 * the activity, and back press only moves the task to the background, so a button is the only way
 * to close the screen.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.ProviderSuspendedOrHoldBinding
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.getStringValueOrNull
import com.jalnolor.PrefKey
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import kotlin.LazyThreadSafetyMode

class ProviderSuspendedOrHold : AppCompatActivity() {
    private val binding: ProviderSuspendedOrHoldBinding by lazy(LazyThreadSafetyMode.NONE) {
        ProviderSuspendedOrHoldBinding.inflate(layoutInflater)
    }
    /**
     * These keep their defaults when the intent has no "levelsJsonStr" extra, and then the
     * dismissal request is sent with an empty cycle.
     */
    private var levelsJson = ""
    private var levelInfo = JSONObject()
    private var level = ""
    private var cycle = ""

    /**
     * Opens the course link in WebBrowser when it is present and shows a toast otherwise; in both
     * cases the dismissal is posted straight afterwards.
     */
    fun onCourseLinkClicked(view: View) {
        val link = getStringValueOrNull(levelInfo, "courseLink")

        if (link.isNullOrBlank()) {
            Toast.makeText(
                applicationContext, "Link is yet not available",
                Toast.LENGTH_LONG
            ).show()
        } else {
            startActivity<WebBrowser>(
                IntentExtraKey.SIGN_DOC_URL.key to link
            )
        }


        // This runs even after the browser has started, so this activity finishes when the request
        // returns while the browser stays in front.
        submitDismiss()
    }

    fun onCancelClicked(view: View) {
        submitDismiss()
    }

    fun onLaterClicked(view: View) {
        submitDismiss()
    }

    fun onSkipClicked(view: View) {
        submitDismiss()
    }

    /**
     * A new request queue is created on each call, and the progress dialog stays up until
     * handleResponse or handleError hides it.
     */
    private fun submitDismiss() {
        val API_URL = Global.getBaseUrl() + ApiEndpoint.PROFILE.path

        Tools.showProgress(
            this, "",
            getString(R.string.str_Please_Wait)
        )


        val queue = Volley.newRequestQueue(this)
        val params = hashMapOf<String, String>().apply {
            // The pid falls back to 0 when the preference has never been stored.
            put(
                "pid",
                Tools.getIntPref(
                    applicationContext,
                    PrefKey.PID.key, 0
                ).toString()
            )
            put("section", "dismissLevel")
            put("cycle", cycle)
        }
        val stringRequest =
            FormPostRequest(
                this,
                Request.Method.POST,
                API_URL,
                params,
                Response.Listener {
                    handleResponse(it)
                },
                Response.ErrorListener {
                    handleError(it)
                })
        // Allows 60 s for the first attempt and up to 2 retries, with the timeout grown by the 2.0
        // multiplier before each retry.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            60000,
            2, 2.0f
        )
        queue.add(stringRequest)
    }

    /**
     * Any code other than 200 shows the server's message, but the activity finishes whatever the
     * code is. A body that is not JSON or has no "code" or "message" lands in the catch, which
     * also finishes.
     */
    private fun handleResponse(response: String) {
        Tools.hideProgress()

        try {
            val topJson = JSONObject(response)
            val code = topJson.getInt("code")
            if (code != 200) {
                val msg = topJson.getString("message")
                showToast(msg)
            }

            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(Tools.parseError(this, e.toString(), false))
            finish()
        }
    }

    /**
     * Volley calls this only once its retries are used up; the activity closes here as well, so a
     * failed dismissal is not retried from this screen.
     */
    private fun handleError(error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()

        showToast(Tools.parseError(this, error.toString(), true))
        finish()
    }

    /**
     * Uses the application context so the toast can still show after the activity has finished.
     */
    private fun showToast(msg: String) =
        Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }

    /**
     * Sends the whole task to the background instead of finishing, which keeps the screen in place
     * until a button dismisses it.
     */
    override fun onBackPressed() {
        this.moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        Tools.setStatusBarColor(this, 2131099678)

        val bundle = intent.extras
        // Without the extra, none of the setup below runs, so the layout defaults remain and no
        // click listeners are attached here.
        if (bundle != null && intent.hasExtra("levelsJsonStr")) {
            levelsJson = bundle.getString("levelsJsonStr") ?: ""
            levelInfo = JSONObject(levelsJson)
            if (levelInfo.has("level")) {
                level = levelInfo.getString("level")
                binding.levelText.text = String.format(
                    getString(R.string.strUpdateProfileLevelText),
                    level
                )
            }

            if (levelInfo.has("status")) {
                val stringStatus = levelInfo.getString("status")
                // Only the value "Down" replaces the status text; any other value leaves the
                // layout's text.
                if (stringStatus == "Down") {
                    binding.statusText.text = getString(R.string.strUpdateProfileSuspendText)

                }

            }

            val statusSectionObj: JSONObject
            if (levelInfo.has("statusSection") && !levelInfo.isNull("statusSection")) {
                statusSectionObj = levelInfo.getJSONObject("statusSection")
                val title = statusSectionObj.getString("title")
                val paragraph = statusSectionObj.getString("paragraph")
                binding.sectionTitle.text = title
                binding.sectionParagraph.text = paragraph
            }

            // The cycle is stored for submitDismiss; a missing or null value leaves it as an empty
            // string.
            if (levelInfo.has("cycle") && !levelInfo.isNull("cycle")) {
                cycle = levelInfo.getString("cycle")
            }


            if (levelInfo.has("requirement") && !levelInfo.isNull("requirement")) {

                val requirementLists = levelInfo.getJSONArray("requirement")
                for (i in 0 until requirementLists.length()) {
                    val string = requirementLists.getString(i)
                    var drawableStart: Drawable? = null
                    // The substring match ignores case, so "Complete 5 Shifts" gets the shifts
                    // icon; every other string, whether or not it mentions "course", gets the
                    // training icon.
                    if (string.contains("shifts", ignoreCase = true)) {
                        drawableStart = ContextCompat.getDrawable(
                            this,
                            R.drawable.shifts_icon
                        )
                    } else if (string.contains("course", ignoreCase = true)) {
                        drawableStart =
                            ContextCompat.getDrawable(this, R.drawable.training_icon)
                    } else {
                        drawableStart =
                            ContextCompat.getDrawable(this, R.drawable.training_icon)
                    }
                    val linearLayout = LinearLayout(this)
                    val imageView = ImageView(this)
                    imageView.setImageDrawable(drawableStart)
                    val textView = TextView(this)
                    textView.text = string
                    textView.textSize = 12f
                    Tools.setFont(this, textView, getString(R.string.font_medium))
                    textView.setTextColor(
                        ContextCompat.getColor(this, R.color.colorLightGray)
                    )
                    linearLayout.addView(imageView)
                    linearLayout.addView(textView)

                    // The row has to be added before its layoutParams are read, because a new view
                    // has none until its parent assigns defaults; the cast assumes that the
                    // container produces LinearLayout.LayoutParams.
                    binding.requirementsContainer.addView(linearLayout)
                    var param = linearLayout.layoutParams as LinearLayout.LayoutParams
                    param.setMargins(0, dip(8), dip(8), 0)
                    linearLayout.layoutParams = param


                    param = textView.layoutParams as LinearLayout.LayoutParams
                    // The left margin is converted from dp, while the top value 8 is passed as raw
                    // pixels.
                    param.setMargins(dip(8), 8, 0, 0)
                    textView.layoutParams = param

                }
            } else {
                binding.requirementsSection.visibility = View.GONE
            }

            if (levelInfo.has("trainingCourse") && !levelInfo.isNull("trainingCourse")) {
                // get returns Any, so the test only matches the String "Yes"; any other value,
                // such as "No", turns the course button into "Maybe Later" and hides skip.
                if (levelInfo.get("trainingCourse") != "Yes") {
                    binding.courseButton.text = getString(R.string.str_Maybe_Later)
                    binding.courseButton.setOnClickListener {
                        onLaterClicked(it)
                    }
                    binding.skipButton.visibility = View.GONE
                } else {
                    binding.courseButton.setOnClickListener {
                        onCourseLinkClicked(it)
                    }
                    binding.skipButton.setOnClickListener {
                        onCancelClicked(it)
                    }
                }


            } else {
                // A missing or null "trainingCourse" gives the same layout as a value other than
                // "Yes"; both paths end in submitDismiss.
                binding.courseButton.text = getString(R.string.str_Maybe_Later)
                binding.skipButton.visibility = View.GONE
                binding.courseButton.setOnClickListener {
                    onSkipClicked(it)
                }
            }

            var lvlIcon: Drawable? = null
            // An unknown level, or the empty default when "level" was absent, falls back to the
            // gold icon.
            when (level) {
                "Bronze" -> lvlIcon =
                    ContextCompat.getDrawable(this, R.drawable.level_revert_bronze)
                "Silver" -> lvlIcon =
                    ContextCompat.getDrawable(this, R.drawable.level_revert_silver)
                "Gold" -> lvlIcon = ContextCompat.getDrawable(this, R.drawable.level_revert_gold)
                "Platinum" -> lvlIcon =
                    ContextCompat.getDrawable(this, R.drawable.level_revert_platinum)
                else -> lvlIcon = ContextCompat.getDrawable(this, R.drawable.level_revert_gold)
            }
            binding.levelIcon.setImageDrawable(lvlIcon)

        }
    }
}
