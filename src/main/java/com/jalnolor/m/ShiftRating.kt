/*
 * Collects a one-to-five star rating for the shift named by the "extrasShiftID" extra and sends it
 * to one of several destinations. Star taps go through updateStars, which keeps `rating` and the
 * submit button's enabled state in step. The submit button calls submit. A zero rating closes the
 * screen. Offline, or after a request error, the rating is stored in CHECK_IN_OUT_JSON and the
 * feedback screen opens. Ratings of 1–2 open the feedback screen directly, and ratings of 3–5 are
 * posted to the server. Each path to FeedbackReceived uses `requestCode`, and its result closes
 * this screen with RESULT_OK.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.ApiEndpoint
import androidx.core.content.ContextCompat
import com.jalnolor.FormPostRequest
import com.jalnolor.PrefKey
import com.android.volley.RequestQueue
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.ShiftRatingBinding
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONObject

class ShiftRating : AppCompatActivity() {

    private val binding: ShiftRatingBinding by lazy {
        ShiftRatingBinding.inflate(layoutInflater)
    }
    /**
     * Filled in onCreate; submit dereferences it with !!, so it must run after onCreate.
     */
    private var starViews: Array<ImageView>? = null
    /**
     * 0 means no star is selected; otherwise it holds the 1-based count of filled stars.
     */
    private var rating = 0
    private val requestCode = 0xf66
    private var shiftId = ""

    /**
     * Code 200 opens the feedback screen. Any other code shows the server "message" and finishes
     * without storing the rating locally. A body without "code", or one that is not JSON, lands in
     * the catch block, which shows the error and finishes.
     */
    private fun handleRatingResponse(response: String) {
        try {
            Tools.hideProgress()
            val jObject = JSONObject(response)
            val code = jObject.getInt("code")
            if (code == 200) {
                val intent = Intent(this, FeedbackReceived::class.java)
                intent.putExtra("starRate", rating)
                    .putExtra("extrasShiftID", shiftId)
                startActivityForResult(
                    intent,
                    requestCode
                )
            } else {
                val message = jObject.getString("message")
                showToast(message)
                finish()
            }
        } catch (e: Exception) {
            Tools.hideProgress()
            showToast(e.localizedMessage)
            e.printStackTrace()
            finish()
        }
    }

    /**
     * A failed request is handled like being offline: the rating is kept locally and the feedback
     * screen still opens.
     */
    private fun onRatingError(error: VolleyError) {
        Tools.hideProgress()
        openFeedback()
    }

    fun updateStars(stars: Array<ImageView>, i: Int) {
        // Tapping the selected star again clears the rating. For example, with rating 3, tapping
        // the third star (i=3) gives 0; tapping the fourth (i=4) gives 4.
        rating = if (rating == i) 0 else i
        // A star is filled while rating > x, so rating 4 fills indices 0–3 and leaves index 4
        // empty.
        for (x in stars.indices) {
            stars[x].setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    if (rating > x) {
                        R.drawable.start_fill
                    } else {
                        R.drawable.start_not_fill
                    }
                )
            )
        }

        binding.submitButton.isEnabled = rating != 0
    }

    private fun openFeedback() {
        saveRatingLocally(rating.toString())
        val intent = Intent(this, FeedbackReceived::class.java)
        intent.putExtra("starRate", rating)
            .putExtra("extrasShiftID", shiftId)
        startActivityForResult(intent, requestCode)
    }

    private fun submit() {
        // Stars are locked before any branch, so the rating cannot change while a request or the
        // next screen is pending.
        for (star in starViews!!) {
            star.isEnabled = false
        }
        if (rating == 0) {
            finish()
            return
        }

        if (!Tools.isNetworkAvailable(this)) {
            // Offline: save the rating locally and open the feedback screen
            openFeedback()
            return
        }

        // Ratings of 1 or 2 skip both the server call and the local save; only the feedback screen
        // receives them.
        val pos = rating
        if (pos <= 2) {
            val intent = Intent(this, FeedbackReceived::class.java)
            intent.putExtra("starRate", pos)
                .putExtra("extrasShiftID", shiftId)
            startActivityForResult(intent, requestCode)
            return
        }

        val queue: RequestQueue = Volley.newRequestQueue(this)
        val url: String = "${Global.getBaseUrl()}${ApiEndpoint.RATE_FACILITY.path}"

        val title: String = ""
        val message: String = this.getString(R.string.please_wait_rating)

        Tools.showProgress(this, title, message)
        val params: MutableMap<String, String> = HashMap()

        // The pid is read as an int preference, defaulting to 0 when none is stored.
        params["pid"] = Integer.toString(Tools.getIntPref(applicationContext, PrefKey.PID.key, 0))
        params["rating"] = rating.toString()
        params["reqId"] = shiftId

        val postRequest = FormPostRequest(
            this, Request.Method.POST, url, params,
            { response -> this.handleRatingResponse(response) },
            { error -> this.onRatingError(error) })

        // 60-second timeout with zero retries, so the 2.0 backoff multiplier never applies.
        postRequest.retryPolicy = DefaultRetryPolicy(60 * 1000, 0, 2.0f)
        queue.add(postRequest)
    }

    private fun showToast(msg: String) {
        val toast: Toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)

        val intent: Intent = intent
        if (intent.hasExtra("extrasShiftID")) {
            shiftId = intent.getStringExtra("extrasShiftID") ?: ""
        }

        starViews = arrayOf(
            this.findViewById(R.id.rating_img_0),
            this.findViewById(R.id.rating_img_1),
            this.findViewById(R.id.rating_img_2),
            this.findViewById(R.id.rating_img_3),
            this.findViewById(R.id.rating_img_4),
        )

        for (sv in starViews!!.indices) {
            starViews!![sv].setOnClickListener { updateStars(starViews!!, sv + 1) }
        }

        binding.submitButton.setOnClickListener(object : Tools.ActionClickListener(this@ShiftRating) {
            override fun onAction(v: View) {
                // Ratings 0–3 clear the TARGET_NOTIFICATION preference before submitting; ratings
                // 4 and 5 keep it.
                if (rating < 4) {
                    Tools.putStringPref(
                        application,
                        PrefKey.TARGET_NOTIFICATION.key,
                        ""
                    )
                }
                submit()
            }
        })

        binding.closeButton.setOnClickListener(object : Tools.ActionClickListener(this@ShiftRating) {
            override fun onAction(v: View) {
                Tools.putStringPref(
                    application,
                    PrefKey.TARGET_NOTIFICATION.key,
                    ""
                )
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the rule from updateStars whenever the screen comes back to the foreground.
        binding.submitButton.isEnabled = rating != 0
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result from FeedbackReceived, whatever its resultCode, ends this screen with
        // RESULT_OK.
        if (requestCode == this.requestCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so this screen stays
        // open underneath.
        moveTaskToBack(true)
    }

    /**
     * Save the rating locally in CHECK_IN_OUT_JSON, on the check-out entry of the current shift,
     * without submitting it to the server.
     */
    private fun saveRatingLocally(rating: String) {
        // Reads the stored JSON's "checkinout" array and marks the first entry whose "reqid"
        // equals shiftId and whose "action" is "out" with the pid and rating. With no stored JSON
        // nothing happens. A parse failure is only printed, and the preference stays untouched.
        try {
            val json: String? = Tools.getStringPref(
                applicationContext,
                PrefKey.CHECK_IN_OUT_JSON.key,
                null
            )
            json?.let { checkInOutJson ->
                val jsonObject: JSONObject = JSONObject(checkInOutJson)
                val jsonArray: JSONArray = jsonObject.getJSONArray("checkinout")

                val pid: String = Integer.toString(
                    Tools.getIntPref(
                        applicationContext,
                        PrefKey.PID.key,
                        0
                    )
                )

                for (i in 0 until jsonArray.length()) {
                    val innerObject: JSONObject = jsonArray.getJSONObject(i)
                    val requestId: String = innerObject.getString("reqid")
                    val action: String = innerObject.getString("action")

                    // Only the first matching check-out entry is updated; the break skips any
                    // later duplicates.
                    if (requestId == shiftId && action == "out") {
                        innerObject.put("pid", pid)
                        innerObject.put("rating", rating)
                        break
                    }
                }
                // Writes the whole object back even when no entry matched, leaving its content
                // unchanged in that case.
                Tools.putStringPref(
                    applicationContext,
                    PrefKey.CHECK_IN_OUT_JSON.key,
                    jsonObject.toString()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
