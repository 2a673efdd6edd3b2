/*
 * Shows a reward bonus handed over in the launching intent and lets the user dismiss it on the
 * server. onCreate reads the "rewardsBonus", "bonusResponse" and "showBackBtn" extras. It settles
 * on one BonusResponse, uses it to fill the labels and the RewardsAdapter list, and keeps it in a
 * field. With the back button hidden, the dismiss and close handlers post a bonusDismiss form
 * request with that bonus's id. The screen then finishes whether the request succeeds or fails, so
 * onCreate must have set the field first.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.FormPostRequest
import com.android.volley.RequestQueue
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.TotalRewardsEarnedBinding
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.ApiEndpoint
import com.jalnolor.PrefKey
import org.jetbrains.anko.imageResource
import java.io.Serializable
import java.util.HashMap

class TotalRewardsEarned : AppCompatActivity() {
    private val logTag = "TotalRewardsEarned"

    private lateinit var requestQueue: RequestQueue
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: RewardsAdapter
    /**
     * Wrapper extra; when it carries a nested BonusResponse, that one replaces bonusResponse in
     * onCreate.
     */
    private var rewardBonus: RewardBonus? = null
    /**
     * The bonus actually displayed, and the source of the bonusId sent on dismissal.
     */
    private var bonusResponse: BonusResponse? = null
    /**
     * Defaults to false when the extra is absent; it picks which button is shown and what the
     * system back key does.
     */
    private var showBackButton = false

    /**
     * NONE skips locking, which holds because the binding is first read on the main thread in
     * onCreate via setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TotalRewardsEarnedBinding.inflate(layoutInflater)
    }

    fun onBackClicked(view: View) {
        finish()
    }

    fun onDismissClicked(view: View) {
        dismissBonus()
    }

    fun onCloseClicked(view: View) {
        dismissBonus()
    }

    /**
     * The response body is ignored; any successful reply just closes the screen.
     */
    private fun onDismissed(message: String) {
        finish()
    }

    /**
     * A failed dismissal also closes the screen, so the user is never left stuck on it.
     */
    private fun onDismissError(error: VolleyError) {
        error.printStackTrace()
        finish()
    }

    /**
     * Sends pid from preferences (the string "0" when unset), the fixed section "bonusDismiss" and
     * the displayed bonus id.
     */
    private fun dismissBonus() {
        val service = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params = HashMap<String, String>()
        val pid = Tools.getIntPref(applicationContext, PrefKey.PID.key, 0).toString()
        params["pid"] = pid
        params["section"] = "bonusDismiss"
        // Uses the bonus shown on screen, which comes from either extra; with neither there is
        // nothing to dismiss and the screen only closes.
        params["bonusId"] = bonusResponse?.bonusId ?: return finish()

        val request = FormPostRequest(
                this, Request.Method.POST, service, params,
                { onDismissed(it) },
                { onDismissError(it) }
        )
        // Volley grows the timeout by the multiplier on each retry: 60000 ms, then 60000 + 120000
        // = 180000 ms, then 180000 + 360000 = 540000 ms, so three attempts in all.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2.0f))

        // The queue is created on the first dismissal and reused for later ones; each tap adds
        // another request.
        if (!::requestQueue.isInitialized) {
            requestQueue = Volley.newRequestQueue(applicationContext).also {
                it.add(request)
            }
        } else {
            requestQueue.add(request)
        }
    }

    /**
     * Without a back button, back moves the whole task to the background rather than finishing, so
     * the bonus can only be closed through a dismissal.
     */
    override fun onBackPressed() {
        if (showBackButton) {
            super.onBackPressed()
        } else {
            this.moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this, R.color.black10Percent)
        setContentView(binding.root)

        // The extra must be a RewardBonus, or the cast throws.
        if (intent.hasExtra("rewardsBonus")) {
            rewardBonus = intent.extras!!.getSerializable("rewardsBonus") as RewardBonus
        }

        if (intent.hasExtra("bonusResponse")) {
            bonusResponse = intent.extras!!.getSerializable("bonusResponse") as BonusResponse
        }

        if (intent.hasExtra("showBackBtn")) {
            showBackButton = intent.extras!!.getBoolean("showBackBtn")
        }

        recyclerView = findViewById(R.id.rewards_listview)
        // A span count of 1 lays the items out as a single column.
        recyclerView.layoutManager = GridLayoutManager(applicationContext, 1)
        // setPadding takes pixels, so this 25 is not scaled by screen density.
        recyclerView.setPadding(0, 25, 0, 25)

        binding.apply {
            if (showBackButton) {
                backButton.visibility = View.VISIBLE
                closeButton.visibility = View.GONE
                backButton.setOnClickListener(::onBackClicked)
            } else {
                backButton.visibility = View.INVISIBLE
                backButton.setOnClickListener(::onDismissClicked)
                closeButton.setOnClickListener(::onCloseClicked)
            }

            // When both extras are present, the nested bonus wins over the directly passed one.
            if (rewardBonus?.rewardsBonus != null) {
                bonusResponse = rewardBonus?.rewardsBonus
            }

            val response = bonusResponse
            // With no bonus at all, the views keep their layout defaults and no adapter is
            // attached.
            if (response != null) {
                // For example, a rewardsEarned of "25.00" shows as "$25.00" in both fields.
                txtCredited.text = "$" + response.rewardsEarned
                amountTxt.text = "$" + response.rewardsEarned
                rewardsTitle.text = response.rewardsEarnedTitle
                rewardsDesc.text = response.rewardsDesc
                amountTxtLabel.text = response.rewardsTitle
                adapter = RewardsAdapter(this@TotalRewardsEarned, response)
                mRecyclerView.addItemDecoration(
                        DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
                )

                mRecyclerView.adapter = adapter

                // Only the exact string "Yes" counts; "yes" or null hides the scheduled button.
                if (response.isPending == "Yes") {
                    scheduledButton.visibility = View.VISIBLE
                    textLayout.visibility = View.VISIBLE
                } else {
                    scheduledButton.visibility = View.INVISIBLE
                    textLayout.visibility = View.GONE
                }

                // The shift row appears only when both values are present; a single missing one
                // hides all four views.
                if (response.totalHour != null && response.earnRate != null) {
                    totalShiftsLabel.visibility = View.VISIBLE
                    totalShifts.visibility = View.VISIBLE
                    earnRate.visibility = View.VISIBLE
                    ic.visibility = View.VISIBLE
                    totalShifts.text = response.totalHour
                    earnRate.text = response.earnRate

                } else {
                    totalShiftsLabel.visibility = View.GONE
                    totalShifts.visibility = View.GONE
                    earnRate.visibility = View.GONE
                    ic.visibility = View.GONE
                }

                // Any other colour, or null, leaves the layout's default image.
                if (response.starColor == "blue") {
                    imageView11.imageResource = R.drawable.multiple_star_img
                }
            }
        }

        Tools.trackScreen(this, logTag, null)
    }

    override fun onResume() {
        super.onResume()
    }

    @Keep
    data class BonusResponse(
            var rewardsEarned: String,
            var rewardsTitle: String,
            var rewardsEarnedTitle: String,
            var rewardsDesc: String,
            var bonusId: String,
            var isPending: String?,
            var totalHour: String?,
            var earnRate: String?,
            var starColor: String?,
            var payStatus: String?,
            var completedShifts: List<CompletedShift>
    ) : Serializable

    @Keep
    data class CompletedShift(var client: String,
                              var caredate: String,
                              var caretime: String,
                              var hours: String,
                              var hourLabel: String?,
                              var payStatus: String?) : Serializable

    /**
     * code and rewardsAmount are carried but never read on this screen.
     */
    @Keep
    data class RewardBonus(
            var rewardsBonus: BonusResponse?,
            var rewardsAmount: String,
            var code: Int,
    ) : Serializable
}
