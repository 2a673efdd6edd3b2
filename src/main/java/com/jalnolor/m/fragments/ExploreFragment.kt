/*
 * Builds the Explore tab's shift list by resetting it, seeding fixed rows, starting several
 * network loads in parallel and assembling the rows once all of them have answered. Each loader's
 * callback sets its own loaded flag and calls checkReady. checkReady runs handleResponse and
 * refreshCard only when the open-shifts, details, block-booking, contracts, my-jobs, info and
 * hasFilter flags are all true. Separately, checkLoadComplete waits for my jobs and the banner
 * body, then binds the cached my-job data through loadMyJob. Paging reuses the same path: later
 * open-shifts replies set their flag again and checkReady appends the next page, while viewed
 * shifts collected in pendingItems are posted as analytics when the fragment pauses or is hidden.
 */
package com.jalnolor.m.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalnolor.ActionDelegate
import com.jalnolor.CarouselListener
import com.jalnolor.ContractsService
import com.jalnolor.ExploreBinding
import com.jalnolor.ExploreViewModel
import com.jalnolor.FilterChangeListener
import com.jalnolor.IntentExtraKey
import com.jalnolor.JsonCallback
import com.android.volley.RequestQueue
import com.jalnolor.PrefKey
import com.jalnolor.ShiftActionListener
import com.jalnolor.getArrayOrNull
import com.jalnolor.getErrorMessage
import com.jalnolor.m.Home
import com.jalnolor.m.AgreeDocsActivity
import com.jalnolor.m.CurrentLevels
import com.jalnolor.m.OfferLetterActivity
import com.jalnolor.m.OfferLetterDocs
import com.jalnolor.m.SelectGender
import com.jalnolor.m.ShiftUpcomingPopup
import com.jalnolor.m.TotalRewardsEarned
import com.jalnolor.m.ShiftListAdapter
import com.jalnolor.m.Tools
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper
import com.jalnolor.m.blockBooking.data.BlockBookingData
import com.jalnolor.m.contracts.ContractInterestedDialogFragment
import com.jalnolor.m.contracts.data.Contract
import com.jalnolor.m.contracts.data.ContractsResponse
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.JsonPostRequest
import com.android.volley.Response
import com.jalnolor.ShiftCardHelper
import com.android.volley.toolbox.Volley
import com.jalnolor.m.Global
import com.jalnolor.m.R
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.helper.MyShiftDetailsData
import org.jetbrains.anko.dip
import com.jalnolor.logError
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.BlockAnalytics
import com.jalnolor.BlockType
import com.jalnolor.EventType
import androidx.activity.result.ActivityResultLauncher
import com.jalnolor.getIntOrNull
import com.jalnolor.m.categoryShiftPicker.CategoryShiftPickerBottomSheet
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftResponse
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnolor.TaskHandle
import com.jalnolor.m.ToledoRewardsIntro
import org.jetbrains.anko.internals.AnkoInternals
import java.util.ArrayList
import com.jalnolor.buildGlideUrl
import android.os.Bundle
import android.view.ViewGroup
import com.jalnolor.ActionCallback
import com.jalnolor.ActionType
import com.jalnolor.DataSource
import com.jalnolor.FormPostRequest
import com.jalnolor.NetworkStatus
import androidx.core.content.ContextCompat
import com.jalnolor.getPid
import com.jalnolor.m.WebBrowser
import org.json.JSONException
import androidx.annotation.Keep
import com.jalnolor.CarouselViewHolder
import com.jalnolor.HoldChecker
import com.android.volley.Request
import com.jalnolor.m.SearchShifts
import com.jalnolor.m.categoryShiftPicker.data.CarouselItem
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftData
import com.jalnolor.m.data.BackgroundHoldStatus
import java.io.Serializable
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

/**
 * The fragment is the listener the adapter and the host call back into: it passes itself to
 * ShiftListAdapter as myJobListener and shiftActionListener, and registers itself with Home in
 * onAttach.
 */
class ExploreFragment : Fragment(), CarouselListener, ActionDelegate,
    JsonCallback, ShiftActionListener, FilterChangeListener {

    companion object {
        /**
         * Takes no arguments; all list state is built later by setupShiftList, which onResume
         * starts.
         */
        fun create(): ExploreFragment {
            return ExploreFragment()
        }
    }

    /**
     * Chooses the overlay headline in showOverlay: true builds it from emptyMessage, false from
     * rewardsAmount.
     */
    private var isExpanded = false
    private val HEADER_VIEW = 0
    private val ITEM_VIEW = 1
    private var mParam1: String? = null
    private var mParam2: String? = null
    private var regionLists: ArrayList<RegionsList> = ArrayList()
    private var viewType = 1
    private var hasToledoSuspension = false
    private var hasHoldSuspension = false
    private var emptyMessage: String? = null
    private var filters: JSONObject? = null
    private var hasFilter = false
    /**
     * Shared Volley queue, created lazily by whichever request method runs first; onStop cancels
     * requests on it by tag.
     */
    private var requestQueue: RequestQueue? = null
    private var refreshQueue: RequestQueue? = null
    /**
     * Holds the initialUnfilteredShifts value read from an open-shifts reply; fetchAnalytics sends
     * it back with the viewed shifts.
     */
    private var currentStatusCode: Int? = null
    /**
     * Loaded flags: setupShiftList clears them and each request's success or error callback sets
     * its own, so checkReady proceeds once every source has answered, whether or not it succeeded.
     */
    private var openShiftsLoaded = false
    private var blockBookingLoaded = false
    /**
     * Stops the scroll listener from requesting another page while one is in flight;
     * setSearchVisible(true) sets it and handleResponse clears it.
     */
    private var isLoadingMore = false
    private var serverDrivenUi: PhotoCaptureHelper? = null
    private var myJobsLoaded = false
    private var profileUrl: String? = null
    private var detailsLoaded = false
    private var bodyLoaded = false
    /**
     * Page index whose rows were last appended; compared with pageIndex2, the next index the
     * server reported, to decide whether more pages exist.
     */
    private var currentPage2 = 0
    private var infoLoaded = false
    private var adapter: ShiftListAdapter? = null
    /**
     * Guards onLoadMore; set by fetchOpenShifts and loadPromotions, cleared in handleResponse when
     * a reply carries a requests array.
     */
    private var isLoadingMore2 = false
    private var flashBonus: JSONArray? = null
    /**
     * Set in handleResponse to whether the open-shifts reply carried a code other than 200;
     * showCard then appends a spacer row instead of the button or empty row.
     */
    private var callWindowShown = false
    private var infoJson: JSONObject? = null
    private var viewModel: ExploreViewModel? = null
    private var blockBookingData: BlockBookingData? = null
    private lateinit var contractsService: ContractsService
    private var contractsResponse: ContractsResponse? = null
    private var acceptLimit: Int? = null
    private var hasNetworkError = false
    private lateinit var binding: ExploreBinding
    private var rewardsGoal: Int? = null
    private var rewardsCompleted: Int? = null
    private var rewardsRemaining: Int? = null
    private var lastErrorMessage: String? = null
    private var rewardsDesc: String? = null
    private var activityRef: WeakReference<*>? = null
    private var selectedShiftId: String? = null
    private var hasFlashBonus = false
    /**
     * Once-per-list flags that keep the block-booking banner, category picker, contracts and
     * book-me rows from being added again on later pages; resetState clears them all.
     */
    private var hasHeaderItem = false
    /**
     * Counts hold cards inserted at the top of the list; reset to 0 in resetState and also
     * compared with the request code in onActivityResult.
     */
    private var holdCount: Int = 0
    private var hasCarouselItem = false
    private var hasContractsItem = false
    private var hasBookMeBlock = false
    private var hasAccountHold = false

    /**
     * Separate from itemList; only getItems2 returns it.
     */
    private var items: MutableList<Any> = ArrayList()

    private val carouselTitle: String = "OpenShifts"
    private var pageIndex2 = 1
    private var sortOrder = ""
    private var filterText = ""
    private var openShiftsResponse = ""
    private var detailsText = ""
    private var bodyText = ""
    private var fallbackText = ""
    /**
     * Request codes for screens this fragment starts; onActivityResult matches returning results
     * against them.
     */
    private val contractRequestCode = 3497
    private val jobsRequestCode = 4735
    private val detailsRequestCode = 1842
    /**
     * Exposed as screenRequestCode for server-driven screens opened by handleServerLink.
     */
    private val cardType = 1640
    private val acceptedRequestCode = 8702
    private var acceptLimitText = ""
    private var blockBookingUrl = ""
    /**
     * Viewed-shift entries keyed by string, handed to the adapter as viewedShifts and drained by
     * flushPendingItems.
     */
    private val pendingItems = HashMap<String, Any>()
    /**
     * The adapter's backing list: the adapter is given this same instance, so every add or remove
     * here needs a matching notify call or a fresh adapter.
     */
    private var itemList = ArrayList<ExploreShiftDetailsData>()
    /**
     * Index of the first open-shifts request in setupShiftList, also passed to the adapter as
     * requestType.
     */
    private var currentPage = 0

    /**
     * Registered as a field, because the Activity Result API requires registration before the
     * fragment is created; handed to the adapter in handleResponse.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { p ->
            onContractInterestResult(p)
        }

    /**
     * Counts a failed block-booking load as loaded, leaving blockBookingData as it was, so
     * checkReady is not held back.
     */
    private fun onBlockBookingError(error: VolleyError) {
        blockBookingLoaded = true
        checkReady()
    }

    // Applies the assignment status returned by the contract screen to the cached contracts.
    private fun onContractInterestResult(p: ActivityResult) {
        // Only RESULT_OK is handled; any other result leaves the cached contracts untouched.
        if (p.resultCode == Activity.RESULT_OK) {

            val wpIDManager = ContractInterestedDialogFragment.create()
            val fragmentManager = requireActivity().supportFragmentManager
            wpIDManager.showIfAbsent(fragmentManager)
            // On API 33 and above the typed getSerializable overload is used; older versions need
            // the deprecated call and a cast. A missing extra yields null.
            val getContractData: Contract? = p.data?.extras?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(IntentExtraKey.CONTRACT.key, Contract::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable(IntentExtraKey.CONTRACT.key) as? Contract
                }
            } as? Contract
            // Mutates the cached ContractsResponse in place by contractId; nothing is re-fetched
            // or notified here.
            contractsResponse?.data?.contracts?.forEach { eachContract ->
                if (eachContract.contractId == getContractData?.contractId) {
                    eachContract.assignmentStatus =
                        getContractData?.assignmentStatus
                }
            }
        }
    }

    private fun removeDialogView(dialogView: View, clickedView: View) {
        binding.container.removeView(dialogView)
    }

    private fun removeSnackView(snackView: View, clickedView: View) {
        binding.container.removeView(snackView)
    }

    private fun ignoreResponse(json: JSONObject) {
    }

    private fun logFailure(error: VolleyError) {
        error.printStackTrace()
    }

    /**
     * Target of the delayed retry scheduled in applyResponse, which runs applyResponse again with
     * the same data.
     */
    private fun onMyJobReady(myJobObj: JSONObject) {
        applyResponse(myJobObj)
    }

    /**
     * Shows the sweepstakes object as the single item of a PopupDialogFragment; wired from the
     * sweepstakes chip in applyResponse.
     */
    private fun showInfoPopup(json: JSONObject, view: View) {
        val popupDialogFragment = PopupDialogFragment()
        popupDialogFragment.layoutId = 2131558653
        popupDialogFragment.activity = activity
        popupDialogFragment.items = arrayListOf(json)
        popupDialogFragment.show(
            requireFragmentManager(),
            "PopupDialogFragment"
        )
    }

    /**
     * Keeps the whole reply as bodyText only when it contains a body array, otherwise empties it;
     * bodyText is later handed to the adapter when handleResponse creates it.
     */
    private fun onBodyLoaded(json: JSONObject) {
        bodyLoaded = true
        try {
            bodyText = if (getArrayOrNull(json, "body") != null) {
                json.toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            bodyText = ""
        }
        // The banner body is one of the two inputs checkLoadComplete waits for, alongside my jobs.
        checkLoadComplete()
    }

    private fun onPopupClicked(view: View) {
        showPopupDialog()
    }

    /**
     * Counts as loaded with an empty body, so checkLoadComplete can still go ahead.
     */
    private fun onBodyError(error: VolleyError) {
        bodyLoaded = true
        bodyText = ""
        error.printStackTrace()
        checkLoadComplete()
    }

    /**
     * Shows the limit text built in applyResponse, including its plural "s".
     */
    private fun showAcceptLimitPopup(acceptLimitStr: String?, view: View) {
        val popupDialogFragment = PopupDialogFragment()
        popupDialogFragment.layoutId = 2131558628
        popupDialogFragment.activity = activity
        popupDialogFragment.message = acceptLimitStr
        popupDialogFragment.show(
            requireFragmentManager(),
            "PopupDialogFragment"
        )
    }

    /**
     * Needs infoScreenId, which loadMyJob checks before wiring this handler.
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing OfferLetterActivity forward and clears the
     * activities above it instead of stacking a new one.
     */
    private fun openOfferLetter(json: JSONObject, view: View) {
        val intent = Intent(activity, OfferLetterActivity::class.java)
        intent.putExtra("infoID", json.getString("infoScreenId"))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun goHome(view: View) {
        (activity as Home).openMenu()
    }

    /**
     * Resets the my-jobs cache timestamp before rebuilding; setupShiftList passes that timestamp
     * to Tools.isExpired to decide whether fetchHome runs.
     */
    private fun onRefreshClicked(view: View?) {
        Tools.saveLong(context, PrefKey.MY_JOBS_CACHE.key, 0L)
        setupShiftList()
    }

    /**
     * Pull-to-refresh follows the same path as the refresh control: reset the my-jobs timestamp,
     * then rebuild.
     */
    private fun onSwipeRefresh() {
        Tools.saveLong(context, PrefKey.MY_JOBS_CACHE.key, 0L)
        setupShiftList()
    }

    private fun removeToastView(toastView: View, clickedView: View) {
        binding.container.removeView(toastView)
    }

    private fun removeBannerView(bannerView: View, clickedView: View) {
        binding.container.removeView(bannerView)
    }

    private fun onEmptyClick(view: View?) {

    }

    /**
     * Handles the filter-reset reply. Code 400 shows the server's message, and anything else shows
     * a fixed string resource. The list is then rebuilt. The isAdded check skips replies that
     * arrive after the fragment is detached, when resources and requireActivity would throw.
     */
    private fun onShiftActionResponse(json: JSONObject) {
        if (isAdded) {
            try {
                Tools.hideProgress()
                var message = resources.getString(2132017880)
                message = if (json.has("code") && json.getInt("code") == 400) {
                    json.getString("message")
                } else {
                    resources.getString(2132017879)
                }
                val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                setupShiftList()
            } catch (e: Exception) {
                Tools.hideProgress()
                e.printStackTrace()
                showError(Tools.parseError(activity, e.toString(), false))
            }
        }
    }

    /**
     * Hides the progress shown by fetchFilterReset and reports the Volley error, passing true to
     * parseError where the parse-failure path passes false.
     */
    private fun onShiftActionError(error: VolleyError) {
        if (isAdded) {
            Tools.hideProgress()
            error.printStackTrace()
            showError(Tools.parseError(activity, error.toString(), true))
        }
    }

    /**
     * Caches the home reply and its fetch time only when its code is 200 or 400. Other codes are
     * still passed to openMyJobScreen but are not cached.
     */
    private fun onMyJobsResponse(response: String) {
        if (isAdded) {
            try {
                // The flag is set before parsing, so both the success path and the exception path
                // release checkLoadComplete and checkReady.
                myJobsLoaded = true
                val json = JSONObject(response)
                if (json.has("code") && (json.getInt("code") == 200 || json.getInt("code") == 400)) {
                    Tools.saveLong(context, PrefKey.MY_JOBS_CACHE.key, System.currentTimeMillis())
                    Tools.putStringPref(context, PrefKey.MY_JOB_JSON.key, json.toString())
                }
                openMyJobScreen(json)
                checkLoadComplete()
                checkReady()
            } catch (e: Exception) {
                myJobsLoaded = true
                checkLoadComplete()
                checkReady()
                e.printStackTrace()
                showError(requireContext().getErrorMessage(e, false))
            }
        }
    }

    /**
     * Opens the first screen the reply asks for, in this order. Its result (jobsRequestCode) resets
     * the my-jobs cache, so the next reply, without what was just settled, opens the one after it.
     */
    private fun openMyJobScreen(json: JSONObject) {
        // The first key present wins; for example, a reply with both genderFlag and offer opens
        // only SelectGender.
        val intent = when {
            json.has("confShifts") -> Intent(activity, ShiftUpcomingPopup::class.java)
                .putExtra("confirmShiftJson", json.getJSONArray("confShifts").getJSONObject(0).toString())
            // The transit case shows a dialog and returns without starting an activity or
            // expecting a result.
            json.has("transit") -> return showTransitQuestion()
            json.has("genderFlag") -> Intent(activity, SelectGender::class.java)
            json.has("levelsFlag") -> Intent(activity, CurrentLevels::class.java)
                .putExtra("levels", json.getJSONObject("levelsFlag").getString("level"))
                .putExtra("levelsJsonStr", json.getJSONObject("levelsFlag").toString())
            // The reply itself is the RewardBonus: code, rewardsAmount and the rewardsBonus earned.
            json.has("rewardsBonus") -> Intent(activity, TotalRewardsEarned::class.java)
                .putExtra("rewardsBonus", Gson().fromJson(json.toString(), TotalRewardsEarned.RewardBonus::class.java))
            json.has("offer") -> Intent(activity, OfferLetterDocs::class.java)
                .putExtra(IntentExtraKey.DOC_LINK.key, json.getJSONObject("offer").getString("docLink"))
            json.has("signDocs") -> Intent(activity, AgreeDocsActivity::class.java)
                .putExtra(IntentExtraKey.JSON_STR.key, json.getJSONArray("signDocs").getJSONObject(0).toString())
            else -> return
        }
        startActivityForResult(intent, jobsRequestCode)
    }

    /** The transportation question: its two answers go to Home.confirmTransit. */
    private fun showTransitQuestion() {
        val popupDialogFragment = PopupDialogFragment()
        popupDialogFragment.layoutId = R.layout.dialog_transit
        popupDialogFragment.activity = activity
        popupDialogFragment.bottomIndex = 0
        popupDialogFragment.show(requireFragmentManager(), "PopupDialogFragment")
    }

    /**
     * A failed home call still marks my jobs loaded, so loadMyJob binds whatever reply is already
     * cached.
     */
    private fun onMyJobsError(error: VolleyError) {
        if (isAdded) {
            myJobsLoaded = true
            checkLoadComplete()
            checkReady()
            error.printStackTrace()
        }
    }

    /**
     * Stores the raw reply and leaves parsing to handleResponse through checkReady. Later pages
     * take the same path, because the other flags stay true after the first load.
     */
    private fun onOpenShiftsResponse(response: String?) {
        if (isAdded) {
            try {
                binding.progressBar.visibility = View.GONE
                openShiftsLoaded = true
                // A null reply throws here and is shown through showError; the flag is already
                // true, but openShiftsResponse keeps its previous text.
                openShiftsResponse = response!!
                checkReady()
            } catch (e: Exception) {
                e.printStackTrace()
                showError(requireContext().getErrorMessage(e, false))
            }
        }
    }

    /**
     * An error with an HTTP status, such as 503, becomes a reply like {"code": 503}, which
     * handleResponse reads as a non-200 code. Without a status, the error text is shown and the
     * flag stays false, so checkReady does not assemble the list.
     */
    private fun onOpenShiftsError(error: VolleyError) {
        if (isAdded) {
            binding.swipeRefresh.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            if (error.networkResponse?.statusCode != null) {
                openShiftsLoaded = true
                // Keep only the HTTP status so the list can show the matching state.
                openShiftsResponse =
                    JSONObject("{\"code\": " + error.networkResponse?.statusCode + "}").toString()
                checkReady()
            } else {
                error.printStackTrace()
                showError(requireContext().getErrorMessage(error, false))
            }
        }
    }

    private fun ignoreTrackingResponse(json: JSONObject) {
    }

    private fun logTrackingFailure(error: VolleyError) {
        error.printStackTrace()
    }

    /**
     * Sets infoLoaded before the isAdded check, unlike the other loaders. A parse failure keeps
     * the previous infoJson but still calls checkReady.
     */
    private fun onInfoResponse(response: String) {
        infoLoaded = true
        if (isAdded) {
            try {
                infoJson = JSONObject(response)
                checkReady()
            } catch (e: Exception) {
                checkReady()
                e.printStackTrace()
            }
        }
    }

    private fun onInfoError(error: VolleyError) {
        if (isAdded) {
            error.printStackTrace()
            infoLoaded = true
            checkReady()
        }
    }

    /**
     * Fed by loadPromotions; the raw text becomes detailsText, which the adapter receives when it
     * is created.
     */
    private fun onDetailsResponse(response: String?) {
        if (isAdded) {
            try {
                detailsLoaded = true
                detailsText = response!!
                checkReady()
            } catch (e: Exception) {
                e.printStackTrace()
                detailsLoaded = true
                checkReady()
            }
        }
    }

    private fun onDetailsError(error: VolleyError) {
        if (isAdded) {
            error.printStackTrace()
            detailsLoaded = true
            checkReady()
        }
    }

    /**
     * finally sets the flag and calls checkReady even when Gson mapping fails, in which case
     * blockBookingData keeps its previous value.
     */
    private fun onBlockBookingResponse(json: JSONObject) {
        try {
            blockBookingData = Gson().fromJson(
                json.toString(),
                BlockBookingData::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            blockBookingLoaded = true
            checkReady()
        }
    }

    /**
     * Also resets the open-shifts cache timestamp, which onResume passes to Tools.isExpired when
     * deciding whether to rebuild.
     */
    fun showError(message: String) {
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = message
        Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L)
    }

    // Shows the on-call banner while the current time lies inside the call window.
    fun showOnCallWindow(shiftId: String?, startTime: String?, hours: String?): Boolean {
        // startTime must match this pattern; a value that fails to parse leaves date null.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val date: Date? = try {
            format.parse(startTime!!)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        // The window is start plus a possibly fractional number of hours; for example, hours "1.5"
        // adds 1.5 × 3,600,000 = 5,400,000 ms.
        val start = Date(date!!.time)
        val now = Date()
        val end = Date(start.time + (hours!!.toDouble() * 3600000).toLong())
        // Both bounds are exclusive, so the banner shows only strictly after the start and
        // strictly before the end.
        if (start.time < now.time && now.time < end.time) {
            binding.onCallLayout.visibility = View.VISIBLE
            // The end time is shown in 12-hour form, and the pref records which shift's window was
            // viewed. Returning true makes checkConflicts stop at this shift.
            val endText = SimpleDateFormat("h:mm a", Locale.US).format(end)
            binding.onCallText.text = "We'll notify you before $endText"
            Tools.putStringPref(context, PrefKey.ON_CALL_VIEWED.key, shiftId)
            return true
        }
        return false
    }
    /**
     * Set in handleResponse when a reply has no requests array or an empty one; showCard and
     * refreshCard only act while it is true.
     */
    private var hasMyShifts = false
    private var rewardsAmount: Int? = null

    private var lastSource: String? = null
    private var blockBookingDataText: String? = null
    /**
     * Lets applyResponse schedule at most one delayed retry per fragment instance; nothing resets
     * it.
     */
    private var handlerPosted: Boolean = false
    /**
     * Volley queue used only by fetchOpenShifts; the cancelAll in onStop acts on requestQueue, not
     * on this one.
     */
    private var errorState: RequestQueue? = null
    /**
     * Last parsed open-shifts reply; hasAppliedFilters and fetchAnalytics read its appliedFilters
     * and filters.
     */
    private var bodyJson: JSONObject? = null

    /**
     * Appends at most one status row at the end of the list when the card area has nothing to
     * show. The row is a spacer for a non-200 reply, a button row when filters are applied, or an
     * empty row otherwise. It only does so when no shifts have been counted in LOADED_SHIFTS.
     */
    private fun showCard() {
        val loadedShifts = Tools.getIntPref(context, PrefKey.LOADED_SHIFTS.key, 0)
        val jobStr = Tools.getStringPref(context, PrefKey.MY_JOB_JSON.key, null)
        var savedMyJob: JSONObject
        try {
            savedMyJob = JSONObject(jobStr)
        } catch (e: Exception) {
            savedMyJob = JSONObject()
        }
        val shiftCardHelper = ShiftCardHelper(
            requireActivity(), binding.cardArea, savedMyJob, filters, "card"
        )
        // hideStatusViews is reached only when there is no suspension and the card helper has
        // data, or when a flash bonus is present.
        if (hasToledoSuspension || hasHoldSuspension || !shiftCardHelper.hasCardData()) {
            if (!hasFlashBonus) {
                if (hasMyShifts && loadedShifts == 0) {
                    if (callWindowShown) {
                        val spacer = Gson().fromJson(
                            "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_SPACER + "}",
                            ExploreShiftDetailsData::class.java
                        )
                        // contains uses data-class equality, so the identical spacer added by an
                        // earlier call is found and nothing is duplicated.
                        if (itemList.contains(spacer)) return
                        itemList.add(spacer)
                        // The row was appended at index size - 1, which is the position notified.
                        adapter?.notifyItemInserted(itemList.size - 1)
                    } else if (hasAppliedFilters()) {
                        val btnItem = Gson().fromJson(
                            "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_BUTTON + "}",
                            ExploreShiftDetailsData::class.java
                        )
                        if (itemList.contains(btnItem)) return
                        itemList.add(btnItem)
                        adapter?.notifyItemInserted(itemList.size - 1)
                    } else {
                        val emptyItem = Gson().fromJson(
                            "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_EMPTY + "}",
                            ExploreShiftDetailsData::class.java
                        )
                        if (itemList.contains(emptyItem)) return
                        itemList.add(emptyItem)
                        adapter?.notifyItemInserted(itemList.size - 1)
                    }
                }
                return
            }
        }
        hideStatusViews()
    }

    /**
     * Reads the cached my-shifts JSON and tries the on-call banner for each accepted shift that
     * has an id, time and hours. It stops at the first shift whose window contains now. A non-200
     * code, a missing data or accepted key, or any parse error ends the scan quietly.
     */
    private fun checkConflicts() {
        try {
            val allData = Tools.getStringPref(context, PrefKey.MY_SHIFTS_JSON.key, null)
            if (allData == null || allData.isEmpty()) return
            val json = JSONObject(allData)
            if (json.getInt("code") != 200) return
            val accepted = json.getJSONObject("data").getJSONArray("accepted")
            for (i in 0 until accepted.length()) {
                val item = accepted.getJSONObject(i)
                val shift = Gson().fromJson(item.toString(), MyShiftDetailsData::class.java)
                if (shift.gpId != null && shift.onCallTime != null &&
                    shift.onCallHours != null &&
                    showOnCallWindow(shift.gpId, shift.onCallTime, shift.onCallHours)) {
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes three string resources as the texts of the block-request modal.
     */
    private fun showPopupDialog() {
        val texts = listOf(
            getString(R.string.popup_text1),
            getString(R.string.popup_text2),
            getString(R.string.popup_text3)
        )
        val dialogFragment = PopupDialogFragment()
        dialogFragment.layoutId = R.layout.modal_request_for_block
        dialogFragment.activity = this.activity
        dialogFragment.texts = ArrayList(texts)
        dialogFragment.show(requireFragmentManager(), "PopupDialogFragment")
    }

    /**
     * Loads the filter screen through DynamicScreenController with acceptedRequestCode;
     * onActivityResult rebuilds the list when that code returns.
     */
    private fun loadFilters() {
        val uid = Tools.getIntPref(requireActivity(), PrefKey.UID.key, 0).toString()
        val pid = Tools.getIntPref(requireActivity(), PrefKey.PID.key, 0).toString()
        var requestUrl = Global.getBaseUrl() + ApiEndpoint.FILTER.path + "?uid=" + uid + "&pid=" + pid
        val controller = DynamicScreenController(
            requireActivity() as AppCompatActivity,
            this
        )
        controller.loadScreen(requestUrl, requestCode = acceptedRequestCode)
    }

    /**
     * Adds the bonus overlay over rootLayout at full size, fills its job card through
     * bindJobDetails, then waits for layout to place the body beside anchorView.
     */
    fun showOverlay(data: JSONObject) {
            var inflater: LayoutInflater? =null
            inflater = (requireActivity().baseContext).getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val popupView = inflater!!.inflate(R.layout.explore_bonus_overlay, null)
        val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
        )
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1)
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
        binding.rootLayout.addView(popupView, lp)
        popupView.bringToFront()
        bindJobDetails(popupView, data!!)
        val profileEntity = popupView.requireViewById<TextView>(R.id.text_earn)
        val earnText = popupView.requireViewById<TextView>(R.id.text_title)
        val bonusDesc = popupView.requireViewById<TextView>(R.id.bonus_desc)
        val okTxt: Button = popupView.requireViewById(R.id.ok_button)
        val headerCard = popupView.requireViewById<ConstraintLayout>(R.id.header_view)
        val popupBody = popupView.requireViewById<ConstraintLayout>(R.id.popup_body)
        val iconImg = popupView.requireViewById<ImageView>(R.id.hurray_icon)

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
                // A y of 0 means the anchor is not placed yet. The listener stays registered until
                // a layout pass gives a non-zero position, then removes itself so the placement
                // runs once.
                if (location[1] != 0) {
                    binding.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val navY: Int = location[1] + popupBody.height
                    // A body that would run past the root's bottom is pinned to the bottom edge;
                    // for example, root 2000 px, anchor at 1800 and body 400 give 2200 > 2000, so
                    // y = 1600. Otherwise the body sits 8 dp above the anchor.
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
            // Lower-cases only the first letter of emptyMessage; for example, "Bonus shift"
            // becomes "bonus shift".
            val desc = emptyMessage?.substring(0, 1)?.lowercase() + emptyMessage?.substring(1)
            earnText.text = "Earn an $desc"
            iconImg.visibility = View.VISIBLE
        } else {
            val amount = rewardsAmount?.toString()
            earnText.text = "Earn an extra $ $amount"
            iconImg.visibility = View.GONE
        }
        profileEntity.text = profileUrl
        bonusDesc.text = rewardsDesc
        // Both the OK button and the header remove the overlay from the container.
        okTxt.setOnClickListener { v -> this.removeBannerView(popupView,v) }
        headerCard.setOnClickListener { v -> this.removeDialogView(popupView,v) }

    }

    /**
     * Either outcome marks contracts as loaded. On error, or on an exception in the success path,
     * contractsResponse is null, so addContractsItem adds nothing.
     */
    private fun loadContracts() {
        contractsService.load(
            onSuccess = { response ->
                try {
                    this.contractsResponse = response
                    this.contractsLoaded = true
                    checkReady()
                } catch (e: Exception) {
                    Tools.logException(e)
                    this.contractsResponse = null
                    this.contractsLoaded = true
                    checkReady()
                }
            },
            onError = { error ->
                this.contractsLoaded = true
                this.contractsResponse = null
                checkReady()
            }
        )
    }

    /**
     * Fire-and-forget POST with an empty JSON body to the base URL plus the given path. dismiss
     * uses it with a message id as the path. The reply is ignored.
     */
    private fun postRequest(path: String) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        val finalUrl = Global.getBaseUrl() + path
        val jsonPostRequest = JsonPostRequest(
            requireContext(),
            Request.Method.POST,
            finalUrl,
            JSONObject(),
            Response.Listener { response -> ignoreResponse(response) },
            Response.ErrorListener { error -> logError(error) }
        )
        // 60-second timeout with zero retries; the same policy is used by most requests here.
        jsonPostRequest.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        requestQueue?.add(jsonPostRequest)
    }

    /**
     * Runs after each handleResponse from checkReady; showCard applies only when the last reply
     * had no shifts and both open shifts and details are loaded.
     */
    private fun refreshCard() {
        try {
            if (!isAdded) return
            if (hasMyShifts && openShiftsLoaded && detailsLoaded) {
                showCard()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If PROVIDER_FIRST_NAME is not stored yet, the first call defers itself 1.5 s through
     * onMyJobReady and returns without applying anything. The retry finds handlerPosted already
     * true, so it applies the data whether or not the name has arrived.
     */
    private fun applyResponse(data: JSONObject?) {
        lastErrorMessage = Tools.getStringPref(requireActivity(), PrefKey.PROVIDER_FIRST_NAME.key, null)
        if (lastErrorMessage == null && !handlerPosted) {
            handlerPosted = true
            Handler(Looper.getMainLooper()).postDelayed({ onMyJobReady(data!!)
            }, 1500)
        } else {
            // Suspensions and the account hold count only when the key is present and not JSON
            // null; showCard and bindJobDetails read them.
            hasHoldSuspension = data!!.has("holdSuspension") && !data.isNull("holdSuspension")
            hasToledoSuspension = data.has("toledoSuspension") && !data.isNull("toledoSuspension")
            hasAccountHold = data.has("accountHold") && !data.isNull("accountHold")
            // Reward fields keep their previous values when a key is absent, so a reply without
            // them does not clear them.
            if (data.has("rewardsGoal") && !data.isNull("rewardsGoal")) {
                rewardsGoal = data.getInt("rewardsGoal")
            }
            if (data.has("rewardsAmount") && !data.isNull("rewardsAmount")) {
                rewardsAmount = data.getInt("rewardsAmount")
            }
            if (data.has("rewardsCompleted") && !data.isNull("rewardsCompleted")) {
                rewardsCompleted = data.getInt("rewardsCompleted")
            }
            if (data.has("sweepstakes") && !data.isNull("sweepstakes")) {
                val sweeps = data.getJSONObject("sweepstakes")
                // Both title and earnedEntries are required to show the chip; when sweepstakes
                // exists but lacks either, the chip keeps whatever visibility it had.
                if (sweeps.has("title") && !sweeps.isNull("title") &&
                    sweeps.has("earnedEntries") && !sweeps.isNull("earnedEntries")) {
                    binding.sweepstakesText.setVisibility(View.VISIBLE)
                    binding.sweepstakesText.setText(sweeps.getString("earnedEntries").uppercase())
                    binding.sweepstakesText.setOnClickListener { v -> showInfoPopup(sweeps, v) }
                }
            } else {
                binding.sweepstakesText.setVisibility(View.GONE)
            }
            // Cleared first, so a reply without acceptLimit hides the label and leaves no stale
            // limit behind.
            acceptLimit = null
            if (data.has("acceptLimit") && !data.isNull("acceptLimit")) {
                binding.acceptLimitLabel.setVisibility(View.VISIBLE)
                acceptLimit = data.getInt("acceptLimit")
                // For example, acceptLimit 3 fills the format resource with 3 and, being above 1,
                // appends "s" before upper-casing; acceptLimitText keeps the version without the
                // "s".
                var limitStr = String.format(getString(R.string.shift_limit_reached_text), acceptLimit)
                acceptLimitText = limitStr
                try {
                    if (acceptLimit!! > 1) {
                        limitStr = "${limitStr}s"
                    }
                    binding.acceptLimitLabel.setText(limitStr.uppercase())
                    // While suspended, the label becomes a refresh control; otherwise it opens the
                    // limit explanation.
                    if (hasToledoSuspension || hasHoldSuspension) {
                        binding.acceptLimitLabel.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_refresh_primary_24dp, 0, 0, 0)
                        binding.acceptLimitLabel.setOnClickListener { v -> onRefreshClicked(v) }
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

    /**
     * The callbacks set bodyLoaded and feed checkLoadComplete rather than checkReady.
     */
    private fun loadBannerCard() {
        val url = Global.getBaseUrl() + ApiEndpoint.BANNER_CARD.path
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        val body = JSONObject()
        body.put("uid", Tools.getIntPref(context, PrefKey.UID.key, 0).toString())
        body.put("pid", Tools.getIntPref(context, PrefKey.PID.key, 0).toString())
        // The uid/pid body is passed to JsonPostRequest alongside the GET method.
        val jsonRequest = JsonPostRequest(
            requireContext(),
            Request.Method.GET,
            url,
            body,
            Response.Listener { response -> onBodyLoaded(response) },
            Response.ErrorListener { error -> onBodyError(error) }
        )
        jsonRequest.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        requestQueue?.add(jsonRequest)
    }

    /**
     * Returns the live list the adapter shows; the scroll listener uses its size to spot the last
     * row.
     */
    fun getItems(): ArrayList<ExploreShiftDetailsData> {
        return itemList
    }

    fun hideStatusViews() {
        binding.statusLayout.visibility = View.GONE
        binding.statusImage.visibility = View.GONE
        binding.statusTitle.visibility = View.GONE
        binding.statusMessage.visibility = View.GONE
        binding.statusButton.visibility = View.GONE
    }

    /**
     * Only the statuses Inactive and Active show an icon, and any other status hides it while
     * keeping its space. A missing key or status leaves the view unchanged.
     */
    fun bindLastMinuteHero(json: JSONObject, imageLastMinuteHero: ImageView) {
        try {
            if (json.has("lastMinuteHero") && !json.isNull("lastMinuteHero")) {
                val lastMinuteHero = json.getJSONObject("lastMinuteHero")

                if (lastMinuteHero.has("status") && !lastMinuteHero.isNull("status")) {
                    when (lastMinuteHero.getString("status")) {
                        "Inactive" -> {
                            imageLastMinuteHero.visibility = View.VISIBLE
                            imageLastMinuteHero.setImageResource(R.drawable.ic_last_minute_hero_inactive)
                        }

                        "Active" -> {
                            imageLastMinuteHero.visibility = View.VISIBLE
                            imageLastMinuteHero.setImageResource(R.drawable.ic_last_minute_hero_active)
                        }

                        else -> {
                            imageLastMinuteHero.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Hide by default if any parsing error
            imageLastMinuteHero.visibility = View.INVISIBLE
        }
    }

    /**
     * Parses one open-shifts page and appends its rows to itemList. It inserts the one-off rows
     * (category picker, book-me block, contracts, block-booking banner) among the first shifts,
     * then notifies or creates the adapter. It runs from checkReady for the first page and again
     * for every later page.
     */
    fun handleResponse(response: String) {
        try {
            binding.loadingView.visibility = View.GONE

            val bodyJson = JSONObject(response)
            hasMyShifts = false
            // True only when a code exists and is not 200; for example, the {"code": 404} built by
            // onOpenShiftsError sets callWindowShown.
            val displayMessage = if (getIntOrNull(bodyJson, "code") != null) {
                getIntOrNull(bodyJson, "code") != 200
            } else false
            callWindowShown = displayMessage

            //flash bonus
            if (bodyJson.has("flashBonus") && !bodyJson.isNull("flashBonus")) {
                val flashBonusthis = bodyJson.getJSONArray("flashBonus")
                if (flashBonusthis.length() > 0){
                    hasFlashBonus = true
                    flashBonus = flashBonusthis
                }else{
                    flashBonus = null
                }


            }

            if (pageIndex2 == 1) {
                if (bodyJson.has("initialUnfilteredShifts") && !bodyJson.isNull("initialUnfilteredShifts")) {
                    currentStatusCode = bodyJson.getInt("initialUnfilteredShifts")
                }
            }


            var previousListSize = 0
            var placeholderRemoved = false
            // A trailing placeholder from the previous page is removed before appending and
            // remembered, so the adapter can be told it left; the check needs at least two rows.
            if (itemList.size > 1) {
                val last = itemList[itemList.size - 1]
                if (last.itemViewType == ShiftListAdapter.VIEW_TYPE_PLACEHOLDER) {
                    itemList.removeAt(itemList.size - 1)
                    placeholderRemoved = true
                }
            }

            previousListSize = itemList.size

            if (bodyJson.has("requests")) {
                currentPage2 = pageIndex2

                val requests = bodyJson.getJSONArray("requests")

                // LOADED_SHIFTS adds up shift counts across pages; setupShiftList resets it to 0,
                // and showCard and fetchAnalytics read it.
                val loadedShifts = Tools.getIntPref(context, PrefKey.LOADED_SHIFTS.key,0) + requests.length()
                Tools.saveInt(context,PrefKey.LOADED_SHIFTS.key,loadedShifts)

                if (requests.length() > 0) {
                    addCarouselItem()

                    // Extra rows go in just before a shift. With three or more shifts, the
                    // contracts and banner rows land before the third shift (i = 2); with fewer
                    // shifts, they land before the last one. For example, one shift gives
                    // carousel, book-me, contracts, banner, shift. Each extra row appears at most
                    // once per list.
                    for (i in 0 until requests.length()) {

                        // Count book me blocks
                        val bookMeBlocks = blockBookingData?.data?.filter {
                            BlockType.fromValue(it.blockType) == BlockType.BOOK_ME_BLOCK
                        }?.size ?: 0

                        if (!hasBookMeBlock && bookMeBlocks > 0) {
                            hasBookMeBlock = true
                            val json = """{"itemViewType":${ShiftListAdapter.VIEW_TYPE_BOOK_ME_BLOCK_BOOKING}}"""
                            itemList.add(Gson().fromJson(json, ExploreShiftDetailsData::class.java))
                        }

                        if (i == requests.length() - 1 || i >= 2) {
                            addContractsItem()
                        }

                        // Handle banners
                        blockBookingData?.data?.let { bannerList ->
                            val bannerCount = bannerList.size
                            if (!hasHeaderItem && bannerCount != 0) {
                                when {
                                    i >= 2 -> {
                                        hasHeaderItem = true
                                        val json = """{"itemViewType":${ShiftListAdapter.VIEW_TYPE_BLOCK_BOOKING}}"""
                                        itemList.add(Gson().fromJson(json, ExploreShiftDetailsData::class.java))
                                        // Analytics position, counted from 1, of the banner row;
                                        // for example, one book-me block and i = 2 give 1 + 2 + 1
                                        // = 4.
                                        val pos = bookMeBlocks + i + 1
                                        BlockAnalytics.track(position = pos, section = EventType.EXPLORE)
                                    }
                                    requests.length() - 1 == i -> {
                                        hasHeaderItem = true
                                        val json = """{"itemViewType":${ShiftListAdapter.VIEW_TYPE_BLOCK_BOOKING}}"""
                                        itemList.add(Gson().fromJson(json, ExploreShiftDetailsData::class.java))
                                        val pos = bookMeBlocks + i + 1
                                        BlockAnalytics.track(position = pos, section = EventType.EXPLORE)
                                    }
                                }
                            }
                        }
                        val json = requests.getJSONObject(i).toString()
                        val itemData = Gson().fromJson(json, ExploreShiftDetailsData::class.java)
                        itemList.add(itemData)
                    }
                } else {
                    // An empty requests array still adds the one-off rows, in the order book-me,
                    // contracts, banner, and sets hasMyShifts so showCard can add its status row.
                    hasMyShifts = true
                    // Handle bookMe block for empty list
                    val bookMeBlocks =
                        blockBookingData?.data?.filter { BlockType.fromValue(it.blockType) == BlockType.BOOK_ME_BLOCK }?.size
                            ?: 0
                    val bookMeBlocksIndex = 0 + bookMeBlocks

                    if (!hasBookMeBlock && bookMeBlocks > 0) {
                        hasBookMeBlock = true
                        val bookMeJson =
                            """{"itemViewType":${ShiftListAdapter.VIEW_TYPE_BOOK_ME_BLOCK_BOOKING}}"""
                        val bookMeItem =
                            Gson().fromJson(bookMeJson, ExploreShiftDetailsData::class.java)
                        itemList.add(bookMeItem)
                    }

                    addContractsItem()
                    
                    // Handle banner for empty list  
                    blockBookingData?.data?.let { bannerList ->
                        val bannerCount = bannerList.size
                        if (!hasHeaderItem && bannerCount > 0) {
                            hasHeaderItem = true
                            val bannerJson =
                                """{"itemViewType":${ShiftListAdapter.VIEW_TYPE_BLOCK_BOOKING}}"""
                            val bannerItem =
                                Gson().fromJson(bannerJson, ExploreShiftDetailsData::class.java)
                            itemList.add(bannerItem)
                            // Position: bookMe blocks + 1
                            val bannerPos = bookMeBlocksIndex
                            BlockAnalytics.track(position = bannerPos + 1, section = EventType.EXPLORE)
                        }
                    }
                }


                // The reply's index is the next page to ask for. A placeholder row is appended
                // while it is ahead of the page just shown, for example currentPage2 1 and index
                // 2. A missing index means no further page.
                val currentPage = getIntOrNull(bodyJson, "index")


                if (currentPage2 < (currentPage ?: currentPage2)) {
                    val json = """{"itemViewType":${ShiftListAdapter.VIEW_TYPE_PLACEHOLDER}}"""
                    val itemData = Gson().fromJson(json, ExploreShiftDetailsData::class.java)
                    itemList.add(itemData)
                }

                isLoadingMore2 = false
            } else {
                hasMyShifts = true
            }

            if (binding.shiftList.adapter != null) {
                // On later pages only the changed range is notified. For example, 12 rows with the
                // placeholder dropped to 11, plus 6 new rows, notify a removal at 11 and 6
                // insertions from 11. The first page, or a list that shrank, redraws everything.
                if (pageIndex2 > 1 && previousListSize <= itemList.size) {
                    try {
                        if (placeholderRemoved) {
                            adapter?.notifyItemRangeRemoved(previousListSize, 1)
                        }
                        val insertedCount = itemList.size - previousListSize
                        adapter?.notifyItemRangeInserted(previousListSize, insertedCount)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    adapter?.notifyDataSetChanged()
                }

                isLoadingMore = false
            } else {
                // Created only after resetState has detached the adapter. It receives itemList,
                // bodyText, detailsText, the flash bonus and the loaded block-booking and
                // contracts data as they stand at this moment.
                adapter = ShiftListAdapter(
                    "explorer",
                    requireContext(),
                    itemList,
                    this.flashBonus,
                    this@ExploreFragment.requireActivity(),
                    bodyText,
                    detailsText,
                    filters,
                    this@ExploreFragment,
                    rewardsHidden = false,
                    messagesHidden = false,
                    isDetailsExpanded = false,
        null,
        categoryDescription = null,
        viewedShifts = pendingItems,
        shiftFilter = "explore",
        myJobListener = this@ExploreFragment,
        shiftActionListener = this@ExploreFragment,
        requestType = currentPage,
        blockBookingData = blockBookingData,
        contractsData = contractsResponse,
        categoryShiftData = CategoryShiftResponse( (activity as Home).getCategoryShiftData()),
        categoryCallback = { item ->
            CategoryShiftPickerBottomSheet
                                .newInstance(item as CategoryShiftData)

                                .showIfAbsent(parentFragmentManager)
        }
                )
                // Lets the adapter open contract screens whose results reach
                // onContractInterestResult.
                adapter?.setResultLauncher(activityLauncher)
                binding.shiftList.adapter = adapter
            }

            // pageIndex2 becomes the server's next index, which the scroll listener and onLoadMore
            // then request.
            if (bodyJson.has("index") && !bodyJson.isNull("index")) {
                pageIndex2 = bodyJson.getInt("index")
            }
            this.bodyJson = bodyJson
            // The applied-filters tooltip shows once: the pref is set as soon as it is displayed.
            if (bodyJson.has("appliedFilters") && !bodyJson.isNull("appliedFilters")) {
                val appliedFilters = bodyJson.getInt("appliedFilters")
                val hasTooltipBeenShown = Tools.getBooleanPref(context,PrefKey.SHOW_APPLIED_FILTERS_TOOLTIP.key,false)

                if (appliedFilters > 0) {
                    binding.appliedFiltersBadge.visibility = View.VISIBLE
                    binding.appliedFiltersCount.text = appliedFilters.toString()

                    if (!hasTooltipBeenShown){
                        showTipOverlay(bodyJson.getString("toolTipMessage"))
                        Tools.setBooleanPreference(context,PrefKey.SHOW_APPLIED_FILTERS_TOOLTIP.key,true)
                    }

                } else {
                    binding.appliedFiltersBadge.visibility = View.GONE
                }
            }

            // A page with no shifts goes to showCard; a page with shifts reveals the search bar
            // instead.
            if (hasMyShifts) {
                showCard()
            } else {
                binding.searchBar.visibility = View.VISIBLE
            }

            isLoadingMore = false
        } catch (e: Exception) {
            e.printStackTrace()
            val error = Tools.parseError(activity, e.toString(), false)
            showError(error)
        }
    }

    /**
     * Requests the next page when the last row becomes visible, more pages remain and no load is
     * running. setSearchVisible(true) sets isLoadingMore, so further scroll events do not repeat
     * the request until handleResponse clears it.
     */
    fun setupScrollListener() {
        binding.shiftList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition()
                val lastVisibleData = getItems().size - 1
                if (lastVisibleItemPosition != null && lastVisibleItemPosition == lastVisibleData
                    && currentPage2 < pageIndex2 && !isLoadingMore
                ) {
                    binding.loadingView.visibility = View.GONE
                    binding.loadMoreView.visibility = View.VISIBLE
                    fetchOpenShifts(pageIndex2.toString(), filterText)
                    setSearchVisible(true)
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * True only when the last open-shifts reply had appliedFilters above 0; showCard then adds the
     * button row instead of the empty row.
     */
    fun hasAppliedFilters():Boolean{
        try {
            val json = bodyJson
            if (json!=null && json.has("appliedFilters")
                && !json.isNull("appliedFilters")
            ) {
                return json.getInt("appliedFilters")>0
            }
            return false
        }catch (e: Exception){
            e.printStackTrace()
            return false
        }
    }
    var jobJson: JSONObject? = null
    var primaryTask: TaskHandle? = null
    var secondaryTask: TaskHandle? = null
    /**
     * Unlike the other loaded flags it is public; loadContracts sets it and setupShiftList clears
     * it.
     */
    var contractsLoaded = false
    var photoCaptureHelper: PhotoCaptureHelper? = null
    var lastResponse: JSONObject? = null
    var rewardsTitle: String? = null
    var hostReference: WeakReference<Any>? = null
    var isToledo = false
    var rewardsAmountLabel: String? = null
    var isLoading = false
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Expose acceptedRequestCode and cardType; onActivityResult rebuilds the list when either
     * returns.
     */
    val filterRequestCode: Int = acceptedRequestCode
    val screenRequestCode: Int = cardType

    /**
     * Reads the cached my-job JSON, binds the bottom banner, updates the inbox badge
     * and shows the Toledo intro popup once.
     */
    fun loadMyJob() {
        if (!isAdded) return
        val jsonData =
            Tools.getStringPref(context, PrefKey.MY_JOB_JSON.key, null)
        // Nothing happens until a home reply has been cached, either by fetchHome or by an earlier
        // run.
        if (jsonData == null || jsonData == "") return
        val myJob = JSONObject(jsonData)

        // --- bottomBanner (offer letter card) ---
        try {
            // The banner is hidden first, so a reply without bottomBanner clears an earlier one. A
            // message is required to show it, and infoScreenId adds the tap target and the arrow.
            binding.bottomBanner.visibility = View.GONE
            if (myJob.has("bottomBanner") && !myJob.isNull("bottomBanner")) {
                val jsonObject = myJob.getJSONObject("bottomBanner")
                binding
                    .bottomBanner
                    .visibility =
                    if (jsonObject.has("message") && !jsonObject.isNull("message")) View.VISIBLE else View.GONE
                if (jsonObject.has("message") && !jsonObject.isNull("message")) {
                    binding
                        .bottomBannerMessage
                        .text = jsonObject.getString("message")
                }
                if (jsonObject.has("infoScreenId") && !jsonObject.isNull("infoScreenId")) {
                    binding.bottomBanner.setOnClickListener { v -> openOfferLetter(jsonObject, v) }
                    binding.bottomBannerArrow.visibility = View.VISIBLE
                } else {
                    binding.bottomBannerArrow.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Failures while binding the banner are recorded to Crashlytics and do not stop the
            // rest of the method.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Applies suspensions, rewards, sweepstakes and the accept limit from the same cached
        // reply.
        applyResponse(myJob)

        // --- inbox badge: total minus docs already listed in Global ---
        if (myJob.getInt("code") == 200 && myJob.has("data")) {
            val jsonObject = myJob.getJSONObject("data")
            var i = 0
            if (jsonObject.has("totalInboxShifts") && !jsonObject.isNull("totalInboxShifts")) {
                i = jsonObject.getInt("totalInboxShifts")
                if (jsonObject.has("docs") && !jsonObject.isNull("docs") &&
                    jsonObject.getJSONArray("docs").length() > 0
                ) {
                    val jSONArray = jsonObject.getJSONArray("docs")
                    val length = jSONArray.length()
                    for (i2 in 0 until length) {
                        val jSONObject = jSONArray.getJSONObject(i2)
                        try {
                            val string = jSONObject.getString("docListID")
                            val string2 = jSONObject.getString("docSchema")
                            if ((string2 == "IP" && Global.hiddenIpDocIds.contains(string)) ||
                                (string2 == "Universal" && Global.hiddenUniversalDocIds.contains(string))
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
            val h0 =
                Tools.getBooleanPref(
                    context,
                    PrefKey.TOLEDO_INTRO_VIEWED.key,
                    false
                )
            // Only the exact string Yes shows the popup. The viewed pref is set before it appears,
            // so it shows once even if it is dismissed without action.
            if (myJob.getString("showToledoIntro") == "Yes" && !h0) {
                Tools.setBooleanPreference(
                    context,
                    PrefKey.TOLEDO_INTRO_VIEWED.key,
                    true
                )
                val fragment = SlideUpDialogFragment.newInstance()
                fragment.layoutId = R.layout.fragment_toledo_popup
                fragment.hostActivity = activity
                fragment.callback = object : SlideUpDialogFragment.SlideUpCallback {
                    override fun onAction() {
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
        // The on-call banner check reads the separate my-shifts cache, not the my-job reply.
        checkConflicts()
    }

    /**
     * Resets the list state, seeds the fixed list items and starts loading all sections.
     * The my-job data is only fetched when its cache is missing or stale.
     */
    fun setupShiftList() {
        // resetState detaches the adapter and clears itemList, so handleResponse builds a fresh
        // adapter for the first page.
        resetState()

        hasNetworkError = false
        binding.errorLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE

        // Stamping the open-shifts time now keeps onResume from starting another rebuild until
        // Tools.isExpired reports the stamp stale.
        Tools.saveLong(
            context,
            PrefKey.OPEN_SHIFTS_CACHE.key,
            System.currentTimeMillis()
        )

        binding.homeButton.setOnClickListener { v ->
            goHome(v)
        }

        Tools.saveInt(
            context,
            PrefKey.LOADED_SHIFTS.key,
            0
        )

        // Every loaded flag is cleared before the requests start, so checkReady waits for this
        // round's replies.
        currentStatusCode = null
        pageIndex2 = 0
        blockBookingLoaded = false
        contractsLoaded = false
        openShiftsLoaded = false
        detailsLoaded = false
        bodyLoaded = false
        infoLoaded = false
        hasFilter = false
        // The five fixed rows come first, in this order, ahead of any shift rows; fetchHoldStatus
        // may later insert a hold card at index 0 above them.
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_JOB_REWARD + "}",
                ExploreShiftDetailsData::class.java
            )
        )
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_APP_UPDATE + "}",
                ExploreShiftDetailsData::class.java
            )
        )
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_MESSAGES + "}",
                ExploreShiftDetailsData::class.java
            )
        )
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_FLASH_BONUS + "}",
                ExploreShiftDetailsData::class.java
            )
        )
        this.itemList.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_PROMOTIONS + "}",
                ExploreShiftDetailsData::class.java
            )
        )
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
        // With a cached reply whose stamp has not expired, my jobs count as loaded at once and
        // fetchHome is skipped; an empty or missing cache, or an expired stamp, fetches again.
        if (l0 != null && l0 != "" && !Tools.isExpired(k0, 1)) {
            myJobsLoaded = true
            return
        }
        myJobsLoaded = false
        fetchHome()
    }

    // Opens a server-driven screen; "app:" links and blank ids are ignored.
    fun handleServerLink(str: String?) {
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
            val inflate = layoutInflater.inflate(R.layout.onboard_education_overlay, null)
            val layoutParams = RelativeLayout.LayoutParams(
                -1,
                -1
            )
            layoutParams.addRule(11, -1)
            layoutParams.addRule(10, -1)
            layoutParams.addRule(12, -1)
            binding.overlayContainer.addView(inflate, layoutParams)
            inflate.bringToFront()
            val tipText = inflate.requireViewById<TextView>(R.id.aboutUsText)
            val cancelet = inflate.requireViewById<ImageView>(R.id.exit)
            val button = inflate.requireViewById<TextView>(R.id.nextBtn)
            val relativeLayout = inflate.requireViewById<View>(R.id.contentView)
            Tools.setFont(
                activity,
                tipText,
                getString(2132017663)
            )
            tipText.text = dynCarsTipText ?: getString(R.string.cars_fallback_tip)
            val fragment = this
            // The exit icon and the next button both remove the overlay. The content view gets a
            // listener that does nothing, so taps on it are consumed rather than reaching the
            // views beneath.
            cancelet.setOnClickListener { v -> removeSnackView(inflate, v) }
            button.setOnClickListener { v -> removeToastView(inflate, v) }
            relativeLayout.setOnClickListener { v -> onEmptyClick(v) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the job and rewards card inside an overlay from myJobObj and the fragment's flags. It
     * also overwrites the fragment's reward fields and isToledo, which later readers then see.
     */
    fun bindJobDetails(v: View, myJobObj: JSONObject) {
        val textView = v.requireViewById<TextView>(R.id.usernameText)
        val photoView = v.requireViewById<ImageView>(R.id.userImage)
        val textView2 = v.requireViewById<TextView>(R.id.emailText)
        val textView3 = v.requireViewById<TextView>(R.id.emailText33)
        val textView4 = v.requireViewById<TextView>(R.id.finalAmountText)
        val textView5 = v.requireViewById<TextView>(R.id.finalAmountTextTemp)
        val progressBar = v.requireViewById<ProgressBar>(R.id.progressBar)
        val textView6 = v.requireViewById<TextView>(R.id.finalAmountTextTemp3)
        val linearLayout = v.requireViewById<View>(R.id.frameView)
        val textView7 = v.requireViewById<TextView>(R.id.emailText02)
        val group = v.requireViewById<Group>(R.id.lytNewToledo)
        val group2 = v.requireViewById<Group>(R.id.lytSpecialMessage)
        val textView8 = v.requireViewById<TextView>(R.id.emailText002)
        val photoView2 = v.requireViewById<ImageView>(R.id.banner)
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
        val z = if (!myJobObj.has("isToledo") || myJobObj.isNull("isToledo")) {
            false
        } else myJobObj.getString("isToledo") == "Yes"
        isToledo = z
        if (myJobObj.has("rewardsAmountLabel") && !myJobObj.isNull("rewardsAmountLabel")) {
            rewardsAmountLabel = myJobObj.getString("rewardsAmountLabel")
        }
        linearLayout.visibility = View.INVISIBLE
        textView7.visibility = View.GONE
        // Toledo users with a label see the label; others see the amount as dollars, for example
        // rewardsAmount 25 gives "$25.00 Reward". A zero or missing goal leaves the card text
        // unchanged.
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
            // Progress is capped at the goal while the text shows the raw count; for example, goal
            // 10 and completed 12 display "10" and "12" with a full bar of 10 out of 10.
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
            // %.2f uses the device's default locale, so the decimal separator follows the device
            // settings.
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
        // The profile image loads only when a path is cached; the profile drawable serves as both
        // placeholder and error image.
        val h = Tools.getStringPref(
            context,
            PrefKey.PROFILE_IMAGE.key,
            null
        )
        if (h != null) {
            val manager = Glide.with(requireActivity())
            val activity2 = activity
            manager.load(if (activity2 != null) activity2.buildGlideUrl(h) else null)
                .apply(
                    RequestOptions().placeholder(R.drawable.profile)
                        .error(R.drawable.profile)
                )
                .into(photoView)
        }

        bindLastMinuteHero(myJobObj, photoView2)
    }

    fun onDismissed(info: String?) {}
    /**
     * reload and refresh both send the filter reset, whose reply rebuilds the list.
     */
    fun reload() = fetchFilterReset()

    /**
     * JSON results delivered through this callback are shown as the bonus overlay.
     */
    override fun onResult(myJobObj: JSONObject) = showOverlay(myJobObj)
    private var dataSource: DataSource? = null
    /**
     * Clears paging, the filter UI, the once-per-list flags, holdCount and the list itself, and
     * detaches the adapter so the next handleResponse creates a new one.
     */
    fun resetState() {
        currentPage2 = 0
        pageIndex2 = 1
        filterText = ""
        holdCount = 0
        binding.filterLabel.text = ""
        binding.filterLabel.visibility = View.GONE
        binding.filterChips.removeAllViews()
        binding.clearButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_i))
        binding.applyButton.visibility = View.GONE
        binding.clearButton.visibility = View.GONE
        binding.confirmButton.visibility = View.GONE
        binding.filterActions.visibility = View.GONE
        binding.filterSummary.visibility = View.GONE
        itemList.clear()
        flashBonus = null
        binding.shiftList.setAdapter(null)
        hasHeaderItem = false
        hasCarouselItem = false
        hasContractsItem = false
        hasBookMeBlock = false
        hasFlashBonus = false
    }

    override fun attachRootView(ref: java.lang.ref.WeakReference<*>?) {
        activityRef = ref
    }

    /**
     * PUT with an empty body; unlike the other requests it allows two retries. Progress is shown
     * here and hidden by either callback.
     */
    fun fetchFilterReset() {
        val uid = Integer.toString(Tools.getIntPref(requireActivity(), PrefKey.UID.key, 0))
        val pid = Integer.toString(Tools.getIntPref(requireActivity(), PrefKey.PID.key, 0))
        val url: String =
          (Global.getBaseUrl() + ApiEndpoint.FILTER_RESET.path
                + "?uid="
                + uid) + "&pid=" + pid
        Tools.showProgress(context, "", getString(R.string.refreshing))
        val `object` = JSONObject()
        val request = JsonPostRequest(
            requireContext(),
            Request.Method.PUT,
            url,
            `object`,
            Response.Listener { response -> onShiftActionResponse(response) },
            Response.ErrorListener{ error -> onShiftActionError(error) })
        request.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2.0f))
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context)
        requestQueue!!.add(request)
    }

    fun refresh() {
        reload()
    }

    fun getWeakReference(): WeakReference<*>? {
        return activityRef
    }

    /**
     * Posts the uid as a form field; the reply goes to onMyJobsResponse, which may cache it and
     * open a follow-up screen.
     */
    fun fetchHome() {
        val url: String = Global.getBaseUrl() + ApiEndpoint.HOME.path
        val params: MutableMap<String, String> = HashMap()
        params["uid"] = Tools.getIntPref(context, PrefKey.UID.key, 0).toString()
        val request = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            Response.Listener { response -> onMyJobsResponse(response) },
            Response.ErrorListener { error -> onMyJobsError(error) })
        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context)
        requestQueue!!.add(request)
    }

    fun getItems2(): List<Any?>? {
        return items
    }

    /**
     * Posts to the profile endpoint with section openShifts, a 180-second timeout (the longest
     * here) and no retries. The reply stays raw until checkReady passes it to handleResponse.
     */
    fun fetchOpenShifts(index: String?, search: String?) {
        isLoadingMore2 = true
        val url: String = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params: MutableMap<String, String?> = HashMap()
        val pid = requireActivity().applicationContext
        params["pid"] = Integer.toString(Tools.getIntPref(pid, PrefKey.PID.key, 0))
        params["section"] = "openShifts"
        params["index"] = index
        params["search"] = search
        val request = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            Response.Listener { response -> onOpenShiftsResponse(response) },
            Response.ErrorListener { error -> onOpenShiftsError(error) })
        request.setRetryPolicy(DefaultRetryPolicy(180000, 0, 2.0f))
        if (errorState == null) errorState = Volley.newRequestQueue(context)
        errorState?.add(request)
    }

    /**
     * Accepted and ignored; server-driven actions arrive through perform instead.
     */
    override fun sendAction(
        isNew: Boolean,
        actionType: ActionType?, label: String?, value: String?,
        title: String?, message: String?,
        link: String?, tag: String?
    ) {
    }

    /**
     * Url opens the in-app browser and remembers target, which handleServerLink loads when
     * detailsRequestCode returns. Camera and CameraCrop start a new PhotoCaptureHelper whose
     * result comes back through onActivityResult. Any other type goes straight to
     * handleServerLink.
     */
    override fun perform(
        type: ActionType, url: String?,
        target: String?, title: String?,
        subtitle: String?, label: String?,
        extras: JSONObject?, tag: String?, callback: (() -> Unit)?
    ) {

        when (type) {
            ActionType.Url -> {
                lastSource = target;
                val intent: Intent = Intent(context, WebBrowser::class.java);
                intent.putExtra(IntentExtraKey.SIGN_DOC_URL.key, url);
                startActivityForResult(intent, detailsRequestCode);
            }

            ActionType.Camera -> {
                serverDrivenUi = PhotoCaptureHelper(requireActivity())
                serverDrivenUi!!.fragment = this
                serverDrivenUi?.startCamera(target)
            }
            ActionType.CameraCrop -> {
                serverDrivenUi = PhotoCaptureHelper(requireActivity())
                serverDrivenUi!!.fragment = this
                serverDrivenUi?.startCamera(target, true)
            }


            else -> handleServerLink(target)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This check runs before, and independently of, the request-code chain below, so one
        // result can trigger both. Result code 2 from any screen clears the three shift caches and
        // rebuilds.
        if (requestCode == holdCount && resultCode == 1) {
            Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L)
            Tools.saveLong(context, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0L)
            Tools.saveLong(context, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0L)
            val home = activity as Home?
            home!!.getBottomNavigation().setSelectedItemId(R.id.footer_tab_my_shift)
        } else if (resultCode == 2) {
            Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L)
            Tools.saveLong(context, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0L)
            Tools.saveLong(context, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0L)
            setupShiftList()
        }

        // DynamicScreenController gets the first claim on a result; only results it does not
        // handle reach the fragment's own request codes, which are checked in order.
        val registry = DynamicScreenController.Companion

        val signature = registry.lookup(activity as AppCompatActivity)

        val b = signature?.isActivityResultHandled(requestCode, resultCode, data)

        if (b != null && b == true) {
            registry.lookup(activity as AppCompatActivity)
                ?.handleActivityResult(requestCode, resultCode, data)
        } else if (requestCode == contractRequestCode && resultCode == Activity.RESULT_OK) {
            (activity as Home?)!!.getBottomNavigation().setSelectedItemId(R.id.footer_tab_my_shift)
            setupShiftList()
            Tools.saveLong(context, PrefKey.MY_PROFILE_CACHE.key, 0L)
        } else if (requestCode == jobsRequestCode) {
            Tools.saveLong(context, PrefKey.MY_JOBS_CACHE.key, 0L)
            setupShiftList()
        } else if (requestCode == detailsRequestCode) {
            handleServerLink(lastSource)
        } else if (PhotoCaptureHelper.Companion.isCameraResult(requestCode, resultCode, data)) {
            serverDrivenUi?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == cardType || requestCode == PhotoCaptureHelper.Companion.getBaseRequestCode() || requestCode == acceptedRequestCode) {

            setupShiftList()

        }

    }

    /**
     * Reports viewed shifts together with the unfiltered count, the running LOADED_SHIFTS total
     * and the current filters. A JSONException while building leaves the later fields out but
     * still sends. The request goes to requestQueue, so nothing is sent while that queue is null.
     */
    fun fetchAnalytics(viewed: JSONArray) {
        val url = Global.getBaseUrl() + ApiEndpoint.ANALYTICS_SHIFTS.path
        val displayedLoadedShifts = Tools.getIntPref(context, PrefKey.LOADED_SHIFTS.key, 0)
        val postData = JSONObject()
        try {
            val pid = requireContext().getPid()
            postData.put("pid", pid)
            postData.put("uid", Tools.getIntPref(context, PrefKey.UID.key, 0).toString())
            postData.put("initialUnfilteredShifts", currentStatusCode)
            postData.put("loadedShifts", displayedLoadedShifts)
            postData.put("viewedShifts", viewed)
            if (bodyJson != null && bodyJson!!.has("filters") && !bodyJson!!.isNull("filters")) {
                val filtersObj = bodyJson!!.getJSONObject("filters")
                postData.put("filters", filtersObj)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val apiUrl = url
        val analyticsRequest = JsonPostRequest(
            requireContext(),
            Request.Method.POST,
            apiUrl,
            postData,
            Response.Listener { response ->
                ignoreTrackingResponse(response);
            },
            Response.ErrorListener { error -> logTrackingFailure(error) })
        analyticsRequest.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        requestQueue?.add(analyticsRequest)
    }

    /**
     * Registering with Home lets the host activity call this fragment's listener methods.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Home) context.addListener(this)
    }

    /**
     * Services that need the activity are built here; the fragment is already attached, so
     * requireActivity is valid.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        contractsService = ContractsService(requireActivity() as AppCompatActivity)
        dataSource = DataSource(requireActivity() as AppCompatActivity)

        binding = ExploreBinding.inflate(inflater, container, false)

        return binding.root;
    }

    /**
     * Viewed shifts are flushed when the tab is hidden as well as on pause.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) flushPendingItems()
    }

    /**
     * Sends the collected viewed shifts and any pending block analytics for the Explore section.
     */
    override fun onPause() {
        super.onPause()
        flushPendingItems()
        BlockAnalytics.flushEvents(requireContext(), EventType.EXPLORE)
    }

    /**
     * Rebuilds only when Tools.isExpired(…, 5) reports the open-shifts stamp stale, clearing
     * sortOrder first. Both onViewCreated and showError reset that stamp.
     */
    override fun onResume() {
        super.onResume()
        val isOnline = NetworkStatus.isOnline(requireContext())
        binding.statusIcon.setVisibility(if (isOnline) View.VISIBLE else View.GONE)
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context)
            }
            if (Tools.isExpired(Tools.getLongPref(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L), 5)) {
                sortOrder = ""
                setupShiftList()
            }
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Cancels requests on requestQueue tagged with this fragment; open-shifts requests sit on
     * errorState and are not affected.
     */
    override fun onStop() {
        super.onStop()
        if (requestQueue != null) requestQueue!!.cancelAll(this)
    }

    /**
     * Wires the buttons, pull-to-refresh, search and scroll listener; the list itself is built
     * later, when onResume calls setupShiftList.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tools.setFont(activity, binding.applyButton, getString(R.string.ok))
        Tools.setFont(activity, binding.clearButton, getString(R.string.clear))
        Tools.setFont(activity, binding.confirmButton, getString(R.string.ok))
        Tools.setFont(activity, binding.retryButton, getString(R.string.ok))
        binding.shiftList.visibility = View.VISIBLE
        binding.shiftList.layoutManager = LinearLayoutManager(context)
        // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them.
        binding.shiftList.setItemViewCacheSize(20)
        binding.retryButton.setOnClickListener(object : Tools.ActionClickListener(
          context
        ) {
            override fun onAction(v: View) {
                onRefreshClicked(v)
            }
        })
        binding.retryLayout.setOnClickListener(object : Tools.ActionClickListener(
          context
        ) {
            override fun onAction(v: View) {
                onRefreshClicked(v)
            }
        })
        binding.filterLabel.setOnClickListener { v: View -> onRefreshClicked(v) }
        setupSearchClick()
        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }
        // Resetting the stamp means the following onResume finds no recent load and rebuilds.
        Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L)
        binding.headerLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        fallbackText = Tools.getStringPref(context, PrefKey.PROVIDER_NAME.key, "")
        blockBookingUrl = Tools.getStringPref(context, PrefKey.PROVIDER_TYPE_LABEL.key, "")
        Tools.trackScreen(activity, carouselTitle, null)
        Tools.saveInt(context, PrefKey.LOADED_SHIFTS.key, 0)
        setupScrollListener()
    }


    @Keep
    data class BannerRegion (
        var type: String?,
        var value: String?,
        var detail: String?,
        var icon: String?,
        var fontColor: String?,
        var fontSize: String?
    ) : Serializable
    private var promotionsLoaded = false
    private var promotionsUrl: String? = null

    /**
     * Sends the dismissal through postRequest with the id as the URL path, then removes the
     * message at pos from the adapter's messages pager and updates its indicators.
     */
    override fun dismiss(
        pos: Int,
        id: String
    ) {
        id?.let {
            postRequest(it)
        }
        pos?.let {
            adapter?.getMessagesHolder()?.messageItems?.removeAt(it)
            adapter?.getMessagesHolder()?.updateIndicators(it, requireContext())
            adapter?.getMessagesHolder()?.messagesPager?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Adapter-driven paging: the same page test as the scroll listener, but guarded by
     * isLoadingMore2, and it sends sortOrder as the search value.
     */
    override fun onLoadMore() {
        if (currentPage2 < pageIndex2 && !isLoadingMore2) {
            binding.loadMoreProgress.visibility = View.VISIBLE
            binding.loadMoreLayout.visibility = View.VISIBLE
            fetchOpenShifts(pageIndex2.toString(), sortOrder)
        }
    }

    /**
     * Profile section of the shared endpoint; the reply becomes infoJson through onInfoResponse.
     */
    private fun loadProfile() {
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params = HashMap<String, String>().apply {
            put("pid", Tools.getIntPref(requireActivity().applicationContext, PrefKey.PID.key, 0).toString())
            put("section", "profile")
        }

        val request = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            { response ->
                onInfoResponse(response)
            },
            {
                onInfoError(it)
            }
        )

        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        requestQueue!!.add(request)
    }

    /**
     * Promotions section of the shared endpoint; its reply lands in detailsText through
     * onDetailsResponse. It also sets isLoadingMore2, which handleResponse clears.
     */
    private fun loadPromotions() {
        isLoadingMore2 = true
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params = HashMap<String, String>().apply {
            put("pid", Tools.getIntPref(requireActivity().applicationContext, PrefKey.PID.key, 0).toString())
            put("section", "promotions")
        }

        val request = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            { response ->
                onDetailsResponse(response)
            },
            {
                onDetailsError(it)
            }
        )

        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        requestQueue!!.add(request)
    }

    /**
     * Adds the category picker row once per list, and only when Home has category data with at
     * least one carousel item.
     */
    private fun addCarouselItem() {
        val activity = this.activity as Home
        val data: CategoryShiftData? = activity.getCategoryShiftData()
        if (data != null) {
            val items = data.carouselItems
            if (items != null) {
                if (!hasCarouselItem && !items.isEmpty()) {
                    hasCarouselItem = true
                    itemList.add(Gson().fromJson(
                        "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_CATEGORY_PICKER + "}",
                        ExploreShiftDetailsData::class.java))
                }
            }
        }
    }

    /**
     * Updates the visible category picker in place instead of rebinding the list; nothing happens
     * if no matching holder is found or it is not a CarouselViewHolder.
     */
    override fun onCarouselItemChanged(newValue: CarouselItem) {
        val viewHolder = adapter?.findViewHolderByViewType(ShiftListAdapter.VIEW_TYPE_CATEGORY_PICKER)
        if (viewHolder is CarouselViewHolder) {
            viewHolder.updateCarouselItem(newValue)
        }
    }

    /**
     * Adds the contracts row once per list, and only when the loaded contracts list is non-empty.
     */
    private fun addContractsItem() {
        if (contractsResponse != null) {
            val items = contractsResponse!!.data?.contracts
            if (items != null) {
                if (!hasContractsItem && !items.isEmpty()) {
                    hasContractsItem = true
                    itemList.add(Gson().fromJson(
                        "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_CONTRACTS + "}",
                        ExploreShiftDetailsData::class.java))
                }
            }
        }
    }

    /**
     * Once home and the banner body have both answered, stops the swipe spinner and binds the
     * cached my-job data. While open shifts or details are still missing, it shows the load-more
     * layout.
     */
    private fun checkLoadComplete() {
        if (myJobsLoaded && bodyLoaded) {
            binding.swipeRefresh.isRefreshing = false
            if (!(openShiftsLoaded && detailsLoaded)) binding.loadMoreLayout.visibility = View.VISIBLE
            loadMyJob()
        }
    }

    /**
     * Gate for assembling the list. None of these flags is cleared between pages, so each later
     * open-shifts reply passes straight through and appends its page.
     */
    private fun checkReady() {
        if ((openShiftsLoaded && detailsLoaded && blockBookingLoaded && contractsLoaded) && (myJobsLoaded && infoLoaded && hasFilter)) {
            handleResponse(openShiftsResponse)
            refreshCard()
        }
    }

    /**
     * Sends the viewed entries as a JSON array when there are any. finally clears the map even if
     * building or sending throws, so each entry is reported at most once.
     */
    private fun flushPendingItems() {
        try {
            val json = Gson().toJson(pendingItems.values)
            val arr = JSONArray(json)
            if (arr.length() != 0) fetchAnalytics(arr)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            pendingItems.clear()
        }
    }

    /**
     * Both callbacks set hasFilter, the last of checkReady's flags, so a failed hold check still
     * lets the list assemble.
     */
    private fun fetchHoldStatus() {
        val checker = HoldChecker(requireActivity() as AppCompatActivity)
        checker.checkHoldStatus(
                { json ->
                    try {
                        val statusData = Gson().fromJson(json.toString(), BackgroundHoldStatus::class.java)
                        // Any result whose status equals hold, ignoring case, counts; null data or
                        // results count as no hold.
                        val hasActiveHold = statusData.data?.results?.any {
                            it.status?.lowercase(Locale.ROOT) == "hold"
                        } ?: false
                        // A background hold gets its own card at the top of the list
                        if (hasActiveHold) {
                            // The row is inserted before the adapter exists, because checkReady
                            // cannot build the adapter until hasFilter is set just below.
                            holdCount++
                            itemList.add(0, Gson().fromJson("{\"itemViewType\":${ShiftListAdapter.VIEW_TYPE_SHIFT_CARD}, \"docsArray\": $json}", ExploreShiftDetailsData::class.java))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    hasFilter = true
                    checkReady()
                },
                {
                    hasFilter = true
                    checkReady()
                }
        )
    }

    private fun setSearchVisible(flag: Boolean) {
        isLoadingMore = flag
    }

    /**
     * GET with the uid appended to the path; the reply is mapped to BlockBookingData.
     */
    private fun loadBlockBooking() {
        val prefsUid = Tools.getIntPref(requireActivity().applicationContext, PrefKey.UID.key, 0).toString()
        val url = Global.getBaseUrl() + ApiEndpoint.BLOCK_BOOKING_STAFF.path + "/" + prefsUid
        val request = JsonPostRequest(
            requireContext(),
            Request.Method.GET,
            url,
            JSONObject(),
            { response ->
                onBlockBookingResponse(response)
            },
            {
                onBlockBookingError(it)
            }
        )

        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        requestQueue!!.add(request)
    }

    /**
     * true shows the hide text in black with the sparkles hidden; false shows the see-new text in
     * blue with both sparkle animations playing.
     */
    fun setSearchState(animating: Boolean) {
          if (animating) {
            binding.sparklesLeft.visibility = View.GONE
            binding.sparklesRight.visibility = View.GONE
            binding.searchText.text = getString(R.string.hide_new_shift_search)
            binding.searchText.textColor = ContextCompat.getColor( requireContext(), R.color.black)
        } else {
            binding.sparklesLeft.visibility = View.VISIBLE
            binding.sparklesRight.visibility = View.VISIBLE
            binding.searchText.text = getString(R.string.see_new_shift_search)
            binding.searchText.textColor = ContextCompat.getColor( requireContext(), R.color.blue2)

              // Loop the sparkle animations on both sides of the search text
              binding.sparklesLeft.apply {
                  setAnimation("lottiefiles/sparkles_blue_left.json")
                  // A repeat count of -1 repeats the animation without end.
                  repeatCount = -1
                  playAnimation()
              }

              binding.sparklesRight.apply {
                  setAnimation("lottiefiles/sparkles_blue_right.json")
                  repeatCount = -1
                  playAnimation()
              }
          }
      }
    /**
     * The first tap records SEE_NEW_SEARCH_ON_EXPLORE, so later views start with sparkles off,
     * then opens SearchShifts.
     */
    private fun setupSearchClick() {
        setSearchState(Tools.getBooleanPref(requireContext(), PrefKey.SEE_NEW_SEARCH_ON_EXPLORE.key, false))
        binding.searchBar.setOnClickListener(object : Tools.ActionClickListener(requireContext()) {
            override fun onAction(v: View?) {
                Tools.setBooleanPreference(requireContext(), PrefKey.SEE_NEW_SEARCH_ON_EXPLORE.key, true)
                setSearchState(true)
                this@ExploreFragment.context!!.startActivity<SearchShifts>()
            }
        })
    }


    /**
     * Bean class for Shift details
     */
    @Keep
    data class ExploreShiftDetailsData(
        var itemViewType: Int?,
        var sureShift: Boolean?,
        val reqdid: String?,
        val cid: String?,
        val caredate: String?,
        val caretime: String?,
        val hours: String?,
        val client: String?,
        val rate: String?,
        val prate: String?,
        val clat: String?,
        val clong: String?,
        val onCall: String?,
        val onCallTime: String?,
        val onCallHours: String?,
        val onCallPay: String?,
        val status: String?,
        val address: String?,
        val city: String?,
        val state: String?,
        val zip: String?,
        val ppe: String?,
        val ppeIcon: String?,
        val lockvalue: String?,
        val locktype: String?,
        val yesterday: String?,
        val tomorrow: String?,
        val distance_in_miles: Double?,
        val day: String?,
        val bookme: String?,
        val specialForm: String?,
        val provStatus: String?,
        val shift: String?,
        val entries: String?,
        val hasOrientation: Boolean?,
        val baseRate: String?,
        val rateLabel: String?,
        val travelDistance: String?,
        val timeZoneId: String?,
        val isFlash: String?,
        val flashEnd: String?,
        val gpId: String?,
        val gpShiftVolume: String?,
        val shiftDateTime: String?,
        val gpForecastid: String?,
        val payHours: String?,
        val noAssignPay: String?,
        val toledoMessage: String?,
        val toledoEarn: String?,
        val docsArray: Any?,
        val reviewDocsArray: Any?,
        val lock: Any?,
        var banner: CovidBanner?,
        var requiredTrainingCourses: RequiredTraining?,
        var isLmhPriority: Boolean?,
        var onCallSwap: String?,
        var formatedCaredate: String?,
        val distance: Double?,
        var clon: String?,
        var floor: String?,
        var location: String?,
        var rateBreakout: Any?,
        var facilities: ArrayList<Facilities>,

        val orientationStartTime: String?,
        val orientationEndTime: String?,
        val orientationHours: String?,
        val shiftStartTime: String?,
        val shiftEndTime: String?,
        val shiftHours: String?,
        var checkInTime: String?,
        var lastCheckOutTime: String?,
        var nextCheckInTime: String?,
        var ncnsBuffer: String?,

        // Check in & Out Shift
        val isBreakScreen: String?,
        val checkInName: String?,

        // Revise checkin/checout
        val canProvReviseCheckin: Boolean?,
        val canProvReviseCheckout: Boolean?,
        val canProvReviseMealBreak: Boolean?,
        val oldCheckInTime: String?,
        val oldCheckOutTime: String?,
        val oldMealBreak: String?,
        val qualificationStateLabel: String?,
        val facilityInfo: Any?,

        )

    /**
     * Bean Fro Required training
     */
    data class RequiredTraining(
        val version: Int,
        val message1: String,
        val message2: String,
        val message3: String,
        val message4: String
    ) : Serializable

    /**
     *  Bean for Covid Banner text
     */
    @Keep
    data class CovidBanner(
        var borderColor: String?,
        var bgColor: String?,
        var region: ArrayList<BannerRegion>?
    ) : Serializable

    /**
     * Bean for Facilities
     */
    @Keep
    data class Facilities(
        var name: String?,
        var doctor: String?,
        var phone: String?,
        var tollFreeNumber: String?,
        var code: String?,
        var email: String?
    ) : Serializable

    @Keep
    class ExploreDashBoardData constructor(sureShift: ArrayList<SureShift>,
                                           besideThat: MutableList<ExploreShiftDetailsData>,
                                           pullCount: String,
                                           shiftCount: String,
                                           gpCount: String,
                                           viewType: String,
                                           provFirstName: String,
                                           provLastName: String,
                                           certName: String, filterButtons: List<FilterButtons>,
                                           regions: List<RegionsList>) {
        private val sureShift: ArrayList<SureShift>? = sureShift
        private val besideThat: MutableList<ExploreShiftDetailsData>? = besideThat
        private val pullCount: String? = pullCount
        private val shiftCount: String? = shiftCount
        private val gpCount: String? = gpCount
        private val viewType: String? = viewType
        private val provFirstName: String? = provFirstName
        private val provLastName: String? = provLastName
        private val certName: String? = certName
        private val filterButtons: List<FilterButtons>? = filterButtons
        private val regions: List<RegionsList>? = regions
    }

    /**
     * A rate paired with its display label; Serializable, so it can be put into an Intent or
     * Bundle.
     */
    @Keep
    data class RateBreakout constructor(
        var rate: String?,
        var label: String?
    ): Serializable

}
