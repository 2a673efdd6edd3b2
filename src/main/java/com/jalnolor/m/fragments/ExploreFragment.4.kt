package com.jalnolor.m.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jalnolor.ActionDelegate
import com.jalnolor.CarouselListener
import com.jalnolor.ExploreBinding
import com.jalnolor.FilterChangeListener
import com.jalnolor.JsonCallback
import com.jalnolor.PrefKey
import com.jalnolor.ShiftActionListener
import com.jalnolor.TaskHandle
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.R
import com.jalnolor.m.ShiftListAdapter
import com.jalnolor.m.ToledoRewardsIntro
import com.jalnolor.m.Tools
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper
import com.jalnolor.m.blockBooking.data.BlockBookingData
import com.jalnolor.m.contracts.data.ContractsResponse
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import com.jalnolor.buildGlideUrl

class ExploreFragment : Fragment(), CarouselListener, ActionDelegate, JsonCallback,
    ShiftActionListener, FilterChangeListener {

    var hasAccountHold = false
    var jobJson: JSONObject? = null
    var primaryTask: TaskHandle? = null
    var hasNetworkError = false
    var secondaryTask: TaskHandle? = null
    var currentStatusCode: Int? = null
    var hasPromotionsData = false
    var blockBookingLoaded = false
    var contractsLoaded = false
    var photoCaptureHelper: PhotoCaptureHelper? = null
    var hasBlockBookingData = false
    var detailsLoaded = false
    var bodyLoaded = false
    var pageIndex2: Int = 0
    var hasBanner = false
    var hasFilter = false
    var lastResponse: JSONObject? = null
    var blockBookingData: BlockBookingData? = null
    var contractsResponse: ContractsResponse? = null
    var selectedIndex: Int? = null

    // --- Views (View Binding) ---
    lateinit var binding: ExploreBinding

    var rewardsCompleted: Int? = null
    var rewardsGoal: Int? = null
    var rewardsAmount: Int? = null
    var rewardsTitle: String? = null
    var rewardsDesc: String? = null
    var hostReference: WeakReference<Any>? = null
    var isToledo = false
    var rewardsAmountLabel: String? = null
    var hasToledoSuspension = false
    var hasHoldSuspension = false
    var holdCount: Int = 0
    var isLoading = false
    var currentPage: Int = 0
    var filterText: String? = null
    var sortOrder: String? = null
    var startDate: String? = null
    var endDate: String? = null
    val detailsRequestCode: Int
    val filterRequestCode: Int
    val screenRequestCode: Int
    var fallbackText: String? = null
    lateinit var itemList: ArrayList<ExploreShiftDetailsData>

    /**
     * Reads the cached my-job JSON, binds the bottom banner, updates the inbox badge
     * and shows the Toledo intro popup once.
     */
    fun loadMyJob() {
        // The fragment may already be detached when this runs; binding and the activity cast below
        // need it attached.
        if (!isAdded) return
        val jsonData =
            Tools.getStringPref(context, PrefKey.MY_JOB_JSON.key, null)
        // An empty or missing cache means nothing to show; JSONObject would throw on an empty
        // string.
        if (jsonData == null || jsonData == "") return
        val myJob = JSONObject(jsonData)

        // --- bottomBanner (offer letter card) ---
        try {
            // Hidden first so a cached response without a bottomBanner never leaves a banner from
            // an earlier load visible.
            binding.bottomBanner.visibility = View.GONE
            if (myJob.has("bottomBanner") && !myJob.isNull("bottomBanner")) {
                val jsonObject = myJob.getJSONObject("bottomBanner")
                binding
                    .bottomBanner
                    .visibility =
                    if (jsonObject.has("message") && !jsonObject.isNull("message")) View.VISIBLE else View.GONE
                // The message check is repeated because visibility and text are set separately;
                // the banner only shows when a message exists.
                if (jsonObject.has("message") && !jsonObject.isNull("message")) {
                    binding
                        .bottomBannerMessage
                        .text = jsonObject.getString("message")
                }
                // Without an infoScreenId the banner stays visible but has no click handler, and
                // the arrow is hidden so it does not look tappable.
                if (jsonObject.has("infoScreenId") && !jsonObject.isNull("infoScreenId")) {
                    binding.bottomBanner.setOnClickListener { v -> openOfferLetter(this, jsonObject, v) }
                    binding.bottomBannerArrow.visibility = View.VISIBLE
                } else {
                    binding.bottomBannerArrow.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // A malformed banner is recorded and skipped so the rest of the my-job data still
            // binds.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Applied after the banner and before the badge, so the badge step runs even when the
        // banner block failed.
        applyResponse(myJob)

        // --- inbox badge: total minus docs already listed in Global ---
        if (myJob.getInt("code") == 200 && myJob.has("data")) {
            val jsonObject = myJob.getJSONObject("data")
            // The badge shows 0 when totalInboxShifts is absent or null.
            var i = 0
            if (jsonObject.has("totalInboxShifts") && !jsonObject.isNull("totalInboxShifts")) {
                i = jsonObject.getInt("totalInboxShifts")
                if (jsonObject.has("docs") && !jsonObject.isNull("docs") &&
                    jsonObject.getJSONArray("docs").length() > 0
                ) {
                    val jSONArray = jsonObject.getJSONArray("docs")
                    val length = jSONArray.length()
                    // Each doc already listed in Global for its schema is subtracted once; for
                    // example 5 inbox shifts with 2 matching docs gives a badge of 3.
                    for (i2 in 0 until length) {
                        val jSONObject = jSONArray.getJSONObject(i2)
                        // A doc missing docListID or docSchema is skipped instead of stopping the
                        // count.
                        try {
                            val string = jSONObject.getString("docListID")
                            val string2 = jSONObject.getString("docSchema")
                            if ((string2 == "IP" && Global.ipDocListIds.contains(string)) ||
                                (string2 == "Universal" && Global.universalDocListIds.contains(string))
                            ) {
                                i -= 1
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
            }
            (activity as Home).setInboxCount(i)
        }

        // --- Toledo intro popup (shown once) ---
        if (myJob.has("showToledoIntro") && !myJob.isNull("showToledoIntro")) {
            // The viewed flag keeps the popup to one showing per install, not one per load.
            val h0 =
                Tools.getBooleanPref(
                    context,
                    PrefKey.TOLEDO_INTRO_VIEWED.key,
                    false
                )
            if (myJob.getString("showToledoIntro") == "Yes" && !h0) {
                // The flag is saved before the dialog is shown, so a dismissed or failed popup is
                // never offered again.
                Tools.setBooleanPreference(
                    context,
                    PrefKey.TOLEDO_INTRO_VIEWED.key,
                    true
                )
                val fragment = SlideUpDialogFragment.create()
                fragment.layoutId = R.layout.fragment_toledo_popup
                fragment.hostActivity = activity
                fragment.callback = object : SlideUpDialogFragment.SlideUpCallback {
                    override fun onAction() {
                        // The callback runs later and asserts context and activity are non-null,
                        // so it throws if the fragment was detached meanwhile.
                        AnkoInternals.internalStartActivity(
                            this@ExploreFragment.context!!,
                            ToledoRewardsIntro::class.java,
                            arrayOf<Pair<String, Any?>>()
                        )
                        this@ExploreFragment.activity!!.overridePendingTransition(
                            R.anim.enter_animation, R.anim.exit_animation
                        )
                    }
                }
                fragment.show(requireFragmentManager(), "PopupDialogFragment")
            }
        }
        // Runs last, after the badge and popup, and only when the cache held data.
        checkConflicts()
    }

    /**
     * Resets the list state, seeds the fixed list items and starts loading all sections.
     * The my-job data is only fetched when its cache is missing or stale.
     */
    fun setupShiftList() {
        // The fixed items below are appended, so itemList must be cleared here or they would
        // repeat on every refresh.
        resetState()

        hasNetworkError = false
        binding.errorLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE

        // Stores the time of this load for the open-shifts cache.
        Tools.saveLong(
            context,
            PrefKey.OPEN_SHIFTS_CACHE.key,
            System.currentTimeMillis()
        )

        binding.homeButton.setOnClickListener { v ->
            goHome(this@ExploreFragment, v)
        }

        // The loaded-shift count starts again at zero for the new list.
        Tools.saveInt(
            context,
            PrefKey.LOADED_SHIFTS.key,
            0
        )

        // All per-section flags are cleared so results from the previous load cannot mark a
        // section as done.
        currentStatusCode = null
        pageIndex2 = 0
        blockBookingLoaded = false
        contractsLoaded = false
        hasPromotionsData = false
        detailsLoaded = false
        bodyLoaded = false
        hasBanner = false
        hasFilter = false
        // These five placeholders fix the order of the top rows: job reward, app update, messages,
        // flash bonus, then promotions, ahead of the shifts.
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.getViewTypeJobReward() + "}",
                ExploreShiftDetailsData::class.java
            )
        )
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.getViewTypeAppUpdate() + "}",
                ExploreShiftDetailsData::class.java
            )
        )
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.getViewTypeMessages() + "}",
                ExploreShiftDetailsData::class.java
            )
        )
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.getViewTypeFlashBonus() + "}",
                ExploreShiftDetailsData::class.java
            )
        )
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.getViewTypePromotions() + "}",
                ExploreShiftDetailsData::class.java
            )
        )
        // Every section request starts here regardless of cache; only the my-job fetch below
        // depends on it.
        fetchOpenShifts(currentPage.toString(), sortOrder)

        loadPromotions()
        loadBannerCard()
        loadProfile()
        loadBlockBooking()
        fetchHoldStatus()
        loadContracts()

        val k0 = Tools.getLongPref(
            context,
            PrefKey.MY_JOBS_CACHE.key,
            0L
        )
        val l0 = Tools.getStringPref(context, PrefKey.MY_JOB_JSON.key, null)
        // Cached my-job JSON younger than the expiry window passed as 1 is reused and fetchHome is
        // skipped.
        if (l0 != null && l0 != "" && !Tools.isExpired(k0, 1)) {
            // This flag is true when the cached my-job data is used and false when a fetch is
            // needed.
            hasBlockBookingData = true
            return
        }
        hasBlockBookingData = false
        fetchHome()
    }

    // Opens a server-driven screen; "app:" links and blank ids are ignored.
    fun handleServerLink(str: String?) {
        // "app:" links are handled elsewhere, and blank ids would open an empty screen.
        if (str != null && !str.startsWith("app:") && !str.isBlank()) {
            DynamicScreenController(
                (requireActivity() as AppCompatActivity),
                this
            )
                .loadScreen(str, null, screenRequestCode)
        }
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /**
     * Adds the education overlay on top of the fragment's container,
     * showing the given tip text or a default one.
     */
    fun showTipOverlay(dynCarsTipText: String?) {
        try {
            val layoutInflater =
                (requireActivity().baseContext.getSystemService("layout_inflater") as LayoutInflater)
            // Inflated with no parent so the layout params below come from the overlay container.
            val inflate = layoutInflater.inflate(R.layout.onboard_education_overlay, null)
            // Both dimensions use -1, which is MATCH_PARENT, so the overlay covers the whole
            // container.
            val layoutParams = RelativeLayout.LayoutParams(
                -1,
                -1
            )
            layoutParams.addRule(11, -1)
            layoutParams.addRule(10, -1)
            layoutParams.addRule(12, -1)
            binding.overlayContainer.addView(inflate, layoutParams)
            // Brought to front so it draws above content that was added earlier.
            inflate.bringToFront()
            val tipText = inflate.findViewById<TextView>(R.id.aboutUsText)
            val cancelet = inflate.findViewById<ImageView>(R.id.exit)
            val button = inflate.findViewById<TextView>(R.id.nextBtn)
            val relativeLayout = inflate.findViewById<View>(R.id.contentView)
            Tools.setFont(
                activity,
                tipText,
                getString(2132017663)
            )
            // A null tip falls back to the default text; an empty string is shown as it is.
            tipText.text = dynCarsTipText ?: getString(R.string.cars_fallback_tip)
            val fragment = this
            cancelet.setOnClickListener { v -> removeSnackView(fragment, inflate, v) }
            button.setOnClickListener { v -> removeToastView(fragment, inflate, v) }
            // Clicks on the overlay body are consumed so they do not reach the views underneath.
            relativeLayout.setOnClickListener { v -> onEmptyClick(v) }
        } catch (e: Exception) {
            // A failure here only leaves out the overlay and does not affect the screen.
            e.printStackTrace()
        }
    }

    /**
     * Binds the rewards card and profile photo from the my-job object; reward fields missing from
     * it keep their earlier values.
     */
    fun bindJobDetails(v: View, myJobObj: JSONObject) {
        val textView = v.findViewById<TextView>(R.id.usernameText)
        val photoView = v.findViewById<ImageView>(R.id.userImage)
        val textView2 = v.findViewById<TextView>(R.id.emailText)
        val textView3 = v.findViewById<TextView>(R.id.emailText33)
        val textView4 = v.findViewById<TextView>(R.id.finalAmountText)
        val textView5 = v.findViewById<TextView>(R.id.finalAmountTextTemp)
        val progressBar = v.findViewById<ProgressBar>(R.id.progressBar)
        val textView6 = v.findViewById<TextView>(R.id.finalAmountTextTemp3)
        val linearLayout = v.findViewById<View>(R.id.frameView)
        val textView7 = v.findViewById<TextView>(R.id.emailText02)
        val group = v.findViewById<Group>(R.id.lytNewToledo)
        val group2 = v.findViewById<Group>(R.id.lytSpecialMessage)
        val textView8 = v.findViewById<TextView>(R.id.emailText002)
        val photoView2 = v.findViewById<ImageView>(R.id.banner)
        Tools.setFont(
            activity,
            textView,
            getString(R.string.fonts_name_raleway_bold)
        )
        Tools.setFont(
            activity,
            binding.titleText,
            getString(R.string.fonts_name_raleway_bold)
        )
        Tools.setFont(
            activity,
            binding.subtitleText,
            getString(R.string.fonts_name_raleway_bold)
        )
        Tools.setFont(
            activity,
            textView3,
            getString(R.string.fonts_name_raleway_bold)
        )
        Tools.setFont(
            activity,
            textView2,
            getString(R.string.fonts_name_raleway_bold)
        )
        Tools.setFont(
            activity,
            textView4,
            getString(R.string.fonts_name_raleway_bold)
        )
        Tools.setFont(
            activity,
            textView6,
            getString(R.string.fonts_name_raleway_bold)
        )
        Tools.setFont(
            activity,
            textView5,
            getString(R.string.fonts_name_raleway_bold)
        )
        // The name always comes from fallbackText, not from myJobObj.
        textView.text = fallbackText
        textView8.visibility = View.GONE
        // Any suspension or hold replaces the Toledo group with the special message.
        if (hasToledoSuspension || hasHoldSuspension || hasAccountHold) {
            group.visibility = View.GONE
            group2.visibility = View.VISIBLE
        } else {
            group.visibility = View.VISIBLE
            group2.visibility = View.GONE
        }
        // Each reward field is only overwritten when present and non-null, so values from an
        // earlier bind persist.
        if (myJobObj.has("rewardsGoal") && !myJobObj.isNull("rewardsGoal")) {
            rewardsGoal = Integer.valueOf(myJobObj.getInt("rewardsGoal"))
        }
        if (myJobObj.has("rewardsAmount") && !myJobObj.isNull("rewardsAmount")) {
            rewardsAmount = Integer.valueOf(myJobObj.getInt("rewardsAmount"))
        }
        if (myJobObj.has("rewardsCompleted") && !myJobObj.isNull("rewardsCompleted")) {
            rewardsCompleted = Integer.valueOf(myJobObj.getInt("rewardsCompleted"))
        }
        if (myJobObj.has("rewardsTitle") && !myJobObj.isNull("rewardsTitle")) {
            rewardsTitle = myJobObj.getString("rewardsTitle")
        }
        if (myJobObj.has("rewardsDesc") && !myJobObj.isNull("rewardsDesc")) {
            rewardsDesc = myJobObj.getString("rewardsDesc")
        }
        // Only the exact string "Yes" counts; a missing or null value means not Toledo.
        val z = if (!myJobObj.has("isToledo") || myJobObj.isNull("isToledo")) {
            false
        } else myJobObj.getString("isToledo") == "Yes"
        isToledo = z
        if (myJobObj.has("rewardsAmountLabel") && !myJobObj.isNull("rewardsAmountLabel")) {
            rewardsAmountLabel = myJobObj.getString("rewardsAmountLabel")
        }
        // INVISIBLE keeps the frame's layout space while it is hidden.
        linearLayout.visibility = View.INVISIBLE
        textView7.visibility = View.GONE
        // The Toledo branch shows the server's label; the other branch formats rewardsAmount. A
        // goal of 0 shows neither, which also avoids a zero progress max.
        if (z && rewardsGoal != null && rewardsGoal != 0 && rewardsCompleted != null && rewardsAmountLabel != null) {
            val num = rewardsGoal
            checkNotNull(num)
            textView4.text = num.toString()
            val num2 = rewardsCompleted
            checkNotNull(num2)
            textView5.text = num2.toString()
            textView2.text = rewardsAmountLabel
            val num3 = rewardsGoal
            checkNotNull(num3)
            progressBar.max = num3
            val num4 = rewardsCompleted
            checkNotNull(num4)
            val i = num4.toInt()
            val num5 = rewardsGoal
            checkNotNull(num5)
            // Progress is capped at the goal; for example 7 completed of a goal of 5 shows 5/5
            // while the text still reads 7.
            val num6 = if (i > num5.toInt()) rewardsGoal else rewardsCompleted
            checkNotNull(num6)
            progressBar.progress = num6.toInt()
        } else if (rewardsGoal != null && rewardsGoal != 0 && rewardsCompleted != null && rewardsAmount != null) {
            val num7 = rewardsGoal
            checkNotNull(num7)
            textView4.text = num7.toString()
            val num8 = rewardsCompleted
            checkNotNull(num8)
            textView5.text = num8.toString()
            val locale = Locale.getDefault()
            val num9 = rewardsAmount
            checkNotNull(num9)
            // Formats with the default locale, for example 25 becomes "25.00" and the label
            // "$25.00 Reward"; some locales use a comma as the decimal separator.
            val format = String.format(locale, "%.2f", num9.toDouble())
            textView2.text = String.format("%s Reward", "\$" + format)
            val num10 = rewardsGoal
            checkNotNull(num10)
            progressBar.max = num10
            val num11 = rewardsCompleted
            checkNotNull(num11)
            val i2 = num11.toInt()
            val num12 = rewardsGoal
            checkNotNull(num12)
            val num13 = if (i2 <= num12.toInt()) rewardsCompleted else rewardsGoal
            checkNotNull(num13)
            progressBar.progress = num13.toInt()
        }
        val h = Tools.getStringPref(
            context,
            PrefKey.PROFILE_IMAGE.key,
            null
        )
        // With no stored image, the view keeps whatever it showed before.
        if (h != null) {
            val manager = Glide.with(requireActivity())
            val activity2 = activity
            // A null model makes Glide show the error drawable, which is the profile placeholder.
            manager.load(if (activity2 != null) activity2.buildGlideUrl(h) else null)
                .apply(
                    RequestOptions().placeholder(R.drawable.profile)
                        .error(R.drawable.profile)
                )
                .into(photoView)
        }

        bindLastMinuteHero(myJobObj, photoView2)
    }

    override fun onDismissed(info: String?) {}
    /**
     * Refreshing resets the filters instead of repeating the last query.
     */
    fun reload() = fetchFilterReset()

    override fun onResult(myJobObj: JSONObject) = showOverlay(myJobObj)

    companion object {
        fun create(): ExploreFragment = ExploreFragment()
    }
}
