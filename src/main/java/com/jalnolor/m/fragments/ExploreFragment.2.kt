package com.jalnolor.m.fragments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.jalnolor.ActionDelegate
import com.jalnolor.ApiEndpoint
import com.jalnolor.CarouselListener
import com.jalnolor.ContractsService
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.ExploreBinding
import com.jalnolor.FilterChangeListener
import com.jalnolor.JsonCallback
import com.jalnolor.JsonPostRequest
import com.jalnolor.PrefKey
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.jalnolor.ShiftActionListener
import com.jalnolor.ShiftCardHelper
import com.android.volley.toolbox.Volley
import com.jalnolor.m.Global
import com.jalnolor.m.R
import com.jalnolor.m.ShiftListAdapter
import com.jalnolor.m.Tools
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper
import com.jalnolor.m.helper.MyShiftDetailsData
import org.jetbrains.anko.dip
import org.json.JSONObject
import java.lang.ref.WeakReference
import com.jalnolor.logError

class ExploreFragment : Fragment(), CarouselListener, ActionDelegate, JsonCallback, ShiftActionListener,
    FilterChangeListener {
    private lateinit var binding: ExploreBinding
    private lateinit var contractsService: ContractsService

    companion object {
        fun create(): ExploreFragment {
            return ExploreFragment()
        }
    }

    private val cardType: Int = 0
    private var serverDrivenUi: PhotoCaptureHelper? = null
    private var isExpanded = false

    private var blockBookingLoaded = false
    private var detailsLoaded = false
    private var hasMyShifts = false
    private var hasHoldSuspension = false
    private var hasToledoSuspension = false
    private var hasFlashBonus = false
    private var hasBlockBookingData = false
    private var hasPromotionsData = false
    private var hasBanner = false
    private var hasAccountHold = false

    // --- accept limit ---
    private var acceptLimit: Int? = null
    private val acceptedRequestCode = 1

    // --- rewards ---
    private var rewardsGoal: Int? = null
    private var rewardsAmount: Int? = null
    private var rewardsCompleted: Int? = null
    private var rewardsDesc: String? = null
    private var profileUrl: String? = null

    private var lastSource: String? = null
    private var selectedShiftId: String? = null

    private var blockBookingUrl: String? = null
    private var filters: JSONObject? = null

    private lateinit var activityRef: WeakReference<*>
    private var blockBookingDataText: String? = null
    private var callWindowShown: Boolean = false
    private var acceptLimitText: String? = null
    private var lastErrorMessage: String? = null
    private var handlerPosted: Boolean = false
    private var pageIndex = 0
    private lateinit var errorState: RequestQueue
    private var emptyMessage: String? = null
    private var currentPage = 0
    private var currentStatusCode: Int? = null
    private var requestQueue: RequestQueue? = null
    private var bodyJson: JSONObject? = null
    private var filterText: String? = null
    private var fallbackText: String? = null

    // --- items ---
    private val pendingItems = HashMap<Any, Any>()
    private var adapter: ShiftListAdapter? = null
    private var itemList = ArrayList<ExploreShiftDetailsData>()

    /**
     * Only adds a status row when suspended or when the helper has no card data and there is no
     * flash bonus; otherwise the status views are hidden. If a flash bonus is active, this always
     * falls through to hideStatusViews().
     */
    private fun showCard() {
        val loadedShifts = Tools.getIntPref(context, PrefKey.LOADED_SHIFTS.key, 0)
        val jobStr = Tools.getStringPref(context, PrefKey.MY_JOB_JSON.key, null)
        var savedMyJob: JSONObject
        try {
            // A null or malformed MY_JOB_JSON preference makes JSONObject throw, so the card
            // helper gets an empty object instead.
            savedMyJob = JSONObject(jobStr)
        } catch (e: Exception) {
            savedMyJob = JSONObject()
        }
        val shiftCardHelper = ShiftCardHelper(
            requireActivity(), binding.cardArea, savedMyJob, filters, "card"
        )
        if (hasToledoSuspension || hasHoldSuspension || !shiftCardHelper.hasCardData()) {
            if (!hasFlashBonus) {
                // A status row is added only when my-shifts data is present and the LOADED_SHIFTS
                // preference is 0 (its default when unset). Every other path through the suspended
                // or no-card branch returns without changing the list.
                if (hasMyShifts && loadedShifts == 0) {
                    if (callWindowShown) {
                        // The row is built by Gson from a one-field JSON string, so only
                        // itemViewType is set and every other field keeps its default.
                        val spacer = Gson().fromJson(
                            "{\"itemViewType\":" + ShiftListAdapter.viewTypeSpacer + "}",
                            ExploreShiftDetailsData::class.java
                        )
                        // Relies on ExploreShiftDetailsData equality. If equals is by identity,
                        // this check never matches and a duplicate row can be added on each
                        // refresh.
                        if (itemList.contains(spacer)) return
                        itemList.add(spacer)
                        // The row was appended at index size - 1, while this notifies position
                        // size, one past the new item.
                        adapter?.notifyItemInserted(itemList.size)
                    } else if (hasAppliedFilters()) {
                        val btnItem = Gson().fromJson(
                            "{\"itemViewType\":" + ShiftListAdapter.viewTypeButton + "}",
                            ExploreShiftDetailsData::class.java
                        )
                        if (itemList.contains(btnItem)) return
                        itemList.add(btnItem)
                        adapter?.notifyItemInserted(itemList.size)
                    } else {
                        val emptyItem = Gson().fromJson(
                            "{\"itemViewType\":" + ShiftListAdapter.viewTypeEmpty + "}",
                            ExploreShiftDetailsData::class.java
                        )
                        if (itemList.contains(emptyItem)) return
                        itemList.add(emptyItem)
                        adapter?.notifyItemInserted(itemList.size)
                    }
                }
                return
            }
        }
        hideStatusViews()
    }

    private fun checkConflicts() {
        try {
            val allData = Tools.getStringPref(context, PrefKey.MY_SHIFTS_JSON.key, null)
            // Nothing is checked when MY_SHIFTS_JSON is unset or empty; any parse error below is
            // printed and swallowed.
            if (allData == null || allData.isEmpty()) return
            val json = JSONObject(allData)
            // Only a cached response whose "code" is 200 is read; getInt throws if "code" is
            // missing, which ends in the catch.
            if (json.getInt("code") != 200) return
            val accepted = json.getJSONObject("data").getJSONArray("accepted")
            for (i in 0 until accepted.length()) {
                val item = accepted.getJSONObject(i)
                val shift = Gson().fromJson(item.toString(), MyShiftDetailsData::class.java)
                // The loop stops at the first accepted shift whose group id, on-call time and
                // on-call hours are all present and whose call window is active. Shifts missing
                // any of the three are skipped.
                if (shift.getGpId() != null && shift.getOnCallTime() != null &&
                    shift.getOnCallHours() != null &&
                    isCallWindowActive(shift.getGpId(), shift.getOnCallTime(), shift.getOnCallHours())) {
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPopupDialog() {
        val texts = listOf(
            getString(R.string.popup_text1),
            getString(R.string.popup_text2),
            getString(R.string.popup_text3)
        )
        val dialogFragment = PopupDialogFragment()
        dialogFragment.layoutId = R.layout.modal_request_for_block
        dialogFragment.hostActivity = this.activity
        dialogFragment.texts = texts
        dialogFragment.show(requireFragmentManager(), "PopupDialogFragment")
    }

    private fun loadFilters() {
        val uid = Tools.getIntPref(requireActivity(), PrefKey.UID.key, 0).toString()
        val pid = Tools.getIntPref(requireActivity(), PrefKey.PID.key, 0).toString()
        // UID and PID default to 0 when unset, so the request is still sent with uid=0 or pid=0.
        var requestUrl = Global.getBaseUrl() + ApiEndpoint.FILTER.path + "?uid=" + uid + "&pid=" + pid
        val controller = DynamicScreenController(
            requireActivity() as AppCompatActivity,
            this
        )
        // acceptedRequestCode (1) tags this screen load so its result can be told apart in the
        // controller callbacks.
        controller.loadScreen(requestUrl, requestCode = acceptedRequestCode)
    }

    fun showOverlay(data: JSONObject) {
            var inflater: LayoutInflater? =null
            inflater = (requireActivity().baseContext).getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val popupView = inflater!!.inflate(R.layout.explore_bonus_overlay, null)
        val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // -1 is RelativeLayout.TRUE, so the overlay is pinned to the parent's top-left and fills
        // the root layout.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1)
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
        binding.rootLayout.addView(popupView, lp)
        popupView.bringToFront()
        bindJobDetails(popupView, data!!)
        val profileEntity = popupView.findViewById<TextView>(R.id.text_earn)
        val earnText = popupView.findViewById<TextView>(R.id.text_title)
        val bonusDesc = popupView.findViewById<TextView>(R.id.bonus_desc)
        val okTxt: Button = popupView.findViewById(R.id.ok_button)
        val headerCard = popupView.findViewById<ConstraintLayout>(R.id.header_view)
        val popupBody = popupView.findViewById<ConstraintLayout>(R.id.popup_body)
        val iconImg = popupView.findViewById<ImageView>(R.id.hurray_icon)

        Tools.setFont(activity, profileEntity, getString(R.string.extended_light_font))
        Tools.setFont(activity, earnText, getString(R.string.extended_light_font))
        Tools.setFont(activity, bonusDesc, getString(R.string.extended_regular_font))
        Tools.setFont(activity, okTxt, getString(R.string.extended_regular_font))

        // Positions the popup body next to the anchor view once it has been laid out
        binding.anchorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val location = IntArray(2)
                binding.anchorView.getLocationInWindow(location)
                // A y of 0 means the anchor has not been placed yet, so the listener stays
                // registered until a later layout pass gives a real position. It is removed after
                // the first non-zero read so the popup is positioned once.
                if (location[1] != 0) {
                    binding.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val navY: Int = location[1] + popupBody.height
                    // If the popup body would run past the bottom of the root layout, it is pinned
                    // to the bottom edge. Otherwise it sits 8dp above the anchor's top. For
                    // example, with anchor y 900, body height 300 and root height 1100, 1200 >
                    // 1100, so y = 800.
                    if (navY > binding.rootLayout.height) {
                        popupBody.setY(
                            binding.rootLayout.height.toFloat() - popupBody.height.toFloat()
                        )
                    } else {
                        popupBody.setY(location[1].toFloat() - requireActivity().dip(8)
                        )
                    }
                }
            }
        })
        if (isExpanded) {
            // Lower-cases the first character of emptyMessage. If emptyMessage is null, the "+" on
            // two nulls gives the text "nullnull"; if it is empty, substring(0, 1) throws.
            val desc = emptyMessage?.substring(0, 1)?.toLowerCase() + emptyMessage?.substring(1)
            earnText.text = "Earn an $desc"
            iconImg.visibility = View.VISIBLE
        } else {
            val amount = rewardsAmount?.toString()
            // A null rewardsAmount renders as "null" in the string template.
            earnText.text = "Earn an extra $ $amount"
            iconImg.visibility = View.GONE
        }
        profileEntity.text = profileUrl
        bonusDesc.text = rewardsDesc
        okTxt.setOnClickListener { v -> this.removeBannerView(popupView,v) }
        headerCard.setOnClickListener { v -> this.removeDialogView(popupView,v) }

    }

    private fun loadContracts() {
        contractsService.load(
            onSuccess = { response ->
                try {
                    this.contractsResponse = response
                    this.isContractsLoaded = true
                    ExploreFragment.refreshUi(this)
                } catch (e: Exception) {
                    Tools.logException(e)
                    this.contractsResponse = null
                    this.isContractsLoaded = true
                    ExploreFragment.refreshUi(this)
                }
            },
            onError = { error ->
                this.isContractsLoaded = true
                this.contractsResponse = null
                ExploreFragment.refreshUi(this)
            }
        )
    }

    private fun postRequest(path: String) {
        // The request queue is created lazily and shared with loadBannerCard.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        val finalUrl = Global.getBaseUrl() + path
        val jsonPostRequest = JsonPostRequest(
            requireContext(),
            1,
            finalUrl,
            JSONObject(),
            Response.Listener { response -> onPostResponse(response) },
            Response.ErrorListener { error -> logError(error) }
        )
        // A 60-second timeout with 0 retries, so the request is sent once; the 2.0 backoff
        // multiplier has no effect without retries.
        jsonPostRequest.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        requestQueue?.add(jsonPostRequest)
    }

    private fun refreshCard() {
        try {
            // Skips work once the fragment is detached, since showCard uses requireActivity and
            // binding.
            if (!isAdded) return
            // The card is shown only after my-shifts, promotions and details have all arrived,
            // whichever one finishes last.
            if (hasMyShifts && hasPromotionsData && detailsLoaded) {
                showCard()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyResponse(data: JSONObject?) {
        lastErrorMessage = Tools.getStringPref(requireActivity(), PrefKey.PROVIDER_FIRST_NAME.key, null)
        // When PROVIDER_FIRST_NAME is not stored yet, the data is handled once after a 1.5 s delay
        // via onJobObjectReady instead. handlerPosted prevents a second delayed post, and later
        // calls go straight to the else branch.
        if (lastErrorMessage == null && !handlerPosted) {
            handlerPosted = true
            Handler(Looper.getMainLooper()).postDelayed({ onJobObjectReady(data)
            }, 1500)
        } else {
            // data must be non-null here, or the !! throws. A key counts as present only if it
            // exists and is not JSON null.
            hasHoldSuspension = data!!.has("holdSuspension") && !data.isNull("holdSuspension")
            hasToledoSuspension = data.has("toledoSuspension") && !data.isNull("toledoSuspension")
            hasAccountHold = data.has("accountHold") && !data.isNull("accountHold")
            // The reward fields are only overwritten when present, so values from an earlier
            // response stay when a key is absent.
            if (data.has("rewardsGoal") && !data.isNull("rewardsGoal")) {
                rewardsGoal = data.getInt("rewardsGoal")
            }
            if (data.has("rewardsAmount") && !data.isNull("rewardsAmount")) {
                rewardsAmount = data.getInt("rewardsAmount")
            }
            if (data.has("rewardsCompleted") && !data.isNull("rewardsCompleted")) {
                rewardsCompleted = data.getInt("rewardsCompleted")
            }
            // When sweepstakes is present but lacks title or earnedEntries, the label keeps
            // whatever visibility it already had.
            if (data.has("sweepstakes") && !data.isNull("sweepstakes")) {
                val sweeps = data.getJSONObject("sweepstakes")
                if (sweeps.has("title") && !sweeps.isNull("title") &&
                    sweeps.has("earnedEntries") && !sweeps.isNull("earnedEntries")) {
                    binding.sweepstakesText.setVisibility(View.VISIBLE)
                    binding.sweepstakesText.setText(sweeps.getString("earnedEntries").toUpperCase())
                    binding.sweepstakesText.setOnClickListener { v -> showInfoPopup(sweeps, v) }
                }
            } else {
                binding.sweepstakesText.setVisibility(View.GONE)
            }
            // acceptLimit is reset first so a response without the key clears a limit from an
            // earlier response.
            acceptLimit = null
            if (data.has("acceptLimit") && !data.isNull("acceptLimit")) {
                binding.acceptLimitLabel.setVisibility(View.VISIBLE)
                acceptLimit = data.getInt("acceptLimit")
                var limitStr = String.format(getString(R.string.shift_limit_reached_text), acceptLimit)
                // acceptLimitText keeps the singular, un-uppercased text; only the label gets the
                // plural "s" added.
                acceptLimitText = limitStr
                try {
                    // Appends "s" for limits above 1, e.g. a limit of 3 gets an "s" while 1 does
                    // not.
                    if (acceptLimit!! > 1) {
                        limitStr = "${limitStr}s"
                    }
                    binding.acceptLimitLabel.setText(limitStr.toUpperCase())
                    // While suspended, the label offers a retry action instead of the limit info
                    // popup.
                    if (hasToledoSuspension || hasHoldSuspension) {
                        binding.acceptLimitLabel.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_refresh_primary_24dp, 0, 0, 0)
                        binding.acceptLimitLabel.setOnClickListener { v -> onRetryClicked(v) }
                    } else {
                        binding.acceptLimitLabel.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_info_primary_24dp, 0, 0, 0)
                        binding.acceptLimitLabel.setOnClickListener { v -> showAcceptLimitPopup(limitStr, v) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.acceptLimitLabel.setVisibility(View.GONE)
            }
        }
    }

    private fun loadBannerCard() {
        val url = Global.getBaseUrl() + ApiEndpoint.BANNER_CARD.path
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        val body = JSONObject()
        body.put("uid", Tools.getIntPref(context, PrefKey.UID.key, 0).toString())
        body.put("pid", Tools.getIntPref(context, PrefKey.PID.key, 0).toString())
        // 0 is the GET method code here, while postRequest passes 1; the uid/pid body is passed to
        // JsonPostRequest alongside it.
        val jsonRequest = JsonPostRequest(
            requireContext(),
            0,
            url,
            body,
            Response.Listener { response -> onBannerLoaded(response) },
            Response.ErrorListener { error -> onBodyError(error) }
        )
        jsonRequest.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        requestQueue?.add(jsonRequest)
    }

}
