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
import com.jalnolor.m.OfferLetterActivity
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
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

class ExploreFragment : Fragment(), CarouselListener, ActionDelegate,
    JsonCallback, ShiftActionListener, FilterChangeListener {

    companion object {
        fun create(): ExploreFragment {
            return ExploreFragment()
        }
    }

    private var isExpanded = false
    private var hasToledoSuspension = false
    private var hasHoldSuspension = false
    private var emptyMessage: String? = null
    private var filters: JSONObject? = null
    private var hasFilter = false
    private lateinit var requestQueue: RequestQueue
    private var hasBanner = false
    private var refreshQueue: RequestQueue? = null
    private var currentStatusCode: Int? = null
    private var openShiftsLoaded = false
    private var blockBookingLoaded = false
    private var isLoadingMore = false
    private lateinit var serverDrivenUi: PhotoCaptureHelper
    private var myJobsLoaded = false
    private var profileUrl: String? = null
    private var detailsLoaded = false
    private var bodyLoaded = false
    private var currentPage2 = 0
    private var infoLoaded = false
    private lateinit var adapter: ShiftListAdapter
    private var isLoadingMore2 = false
    private var flashBonus: JSONArray? = null
    private var callWindowShown = false
    private var infoJson: JSONObject? = null
    private var viewModel: ExploreViewModel? = null
    private var blockBookingData: BlockBookingData? = null
    private var contractsService: ContractsService? = null
    private var contractsResponse: ContractsResponse? = null
    private var acceptLimit: Int? = null
    private var hasNetworkError = false
    private lateinit var binding: ExploreBinding
    private var rewardsGoal: Int? = null
    private var rewardsCompleted: Int? = null
    private var rewardsRemaining: Int? = null
    private var lastErrorMessage: String? = null
    private var rewardsDesc: String? = null
    private var activityRef: WeakReference<Any>? = null
    private var hasBlockBookingData = false
    private var selectedShiftId: String? = null
    private var pageIndex = 0
    private var hasFlashBonus = false
    private var hasPromotionsData = false
    private var hasHeaderItem = false
    private var holdCount: Int = 0
    private var hasCarouselItem = false
    private var hasContractsItem = false
    private var hasBookMeBlock = false
    private var hasAccountHold = false

    private var items: MutableList<Any> = ArrayList()

    private val carouselTitle: String = "OpenShifts"
    private var pageIndex2 = 1
    private var sortOrder = ""
    private var filterText = ""
    private var openShiftsResponse = ""
    private var detailsText = ""
    private var bodyText = ""
    private var fallbackText = ""
    private val contractRequestCode = 3497
    private val jobsRequestCode = 4735
    private val detailsRequestCode = 1842
    private val cardType = 1640
    private val acceptedRequestCode = 8702
    private var acceptLimitText = ""
    private var blockBookingUrl = ""
    private val pendingItems = HashMap<Any, Any?>()
    private var itemList = ArrayList<Any>()
    private var currentPage = 5

    /**
     * Registered at construction time, as the Activity Result API requires registration before the
     * fragment is started.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { p ->
            onContractInterestResult(p)
        }

    private fun onBlockBookingError(error: VolleyError) {
        // A failed block-booking request still counts as loaded so readiness does not depend on
        // it.
        blockBookingLoaded = true
        checkReady()
    }

    // Applies the assignment status returned by the contract screen to the cached contracts.
    private fun onContractInterestResult(p: ActivityResult) {
        // Any result other than RESULT_OK, including a cancelled screen, leaves the cached
        // contracts untouched.
        if (p.resultCode == Activity.RESULT_OK) {

            val wpIDManager = ContractInterestedDialogFragment.newInstance()
            val fragmentManager = requireActivity().supportFragmentManager
            wpIDManager.showDialog(fragmentManager)
            val getContractData: Contract? = p.data?.extras?.run {
                // From API 33 the typed getSerializable overload is used; older versions use the
                // deprecated untyped call with a cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(IntentExtraKey.CONTRACT.key, Contract::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable(IntentExtraKey.CONTRACT.key) as? Contract
                }
            } as? Contract
            // Matches by contractId; when no contract came back, ids are compared with null and
            // only a contract with a null id would be updated.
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

    private fun onMyJobReady(myJobObj: JSONObject) {
        applyResponse(myJobObj)
    }

    private fun showInfoPopup(json: JSONObject, view: View) {
        val popupDialogFragment = PopupDialogFragment()
        popupDialogFragment.layoutId = 2131558653
        popupDialogFragment.hostActivity = activity
        popupDialogFragment.items = arrayListOf(json)
        popupDialogFragment.show(
            requireFragmentManager(),
            "PopupDialogFragment"
        )
    }

    private fun onBodyLoaded(json: JSONObject) {
        bodyLoaded = true
        try {
            // Only a reply with a "body" array is kept; anything else, including a thrown
            // exception, leaves bodyText empty.
            bodyText = if (getArrayOrNull(json, "body") != null) {
                json.toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            bodyText = ""
        }
        checkLoadComplete()
    }

    private fun onPopupClicked(view: View) {
        showPopupDialog()
    }

    /**
     * Errors still mark the body as loaded so checkLoadComplete is not held back by a failed
     * request.
     */
    private fun onBodyError(error: VolleyError) {
        bodyLoaded = true
        bodyText = ""
        error.printStackTrace()
        checkLoadComplete()
    }

    private fun showAcceptLimitPopup(acceptLimitStr: Ref.ObjectRef<String?>, view: View) {
        val popupDialogFragment = PopupDialogFragment()
        popupDialogFragment.layoutId = 2131558628
        popupDialogFragment.hostActivity = activity
        popupDialogFragment.message = acceptLimitStr.element
        popupDialogFragment.show(
            requireFragmentManager(),
            "PopupDialogFragment"
        )
    }

    private fun openOfferLetter(json: JSONObject, view: View) {
        val intent = Intent(activity, OfferLetterActivity::class.java)
        intent.putExtra("infoID", json.getString("infoScreenId"))
        // Clears any activities above an existing offer letter screen in the task so only one is
        // stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun goHome(view: View) {
        (activity as Home).openMenu()
    }

    private fun onRefreshClicked(view: View?) {
        // Resetting the cache timestamp to zero makes the stored my-jobs data count as stale
        // before the list is rebuilt.
        Tools.saveLong(context, PrefKey.MY_JOBS_CACHE.key, 0L)
        setupShiftList()
    }

    private fun onSwipeRefresh() {
        // Same cache reset as the refresh button, so a swipe always refetches rather than reusing
        // cached jobs.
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

    private fun onShiftActionResponse(json: JSONObject) {
        // Callbacks can arrive after the fragment is detached; the check avoids requireActivity
        // and resources throwing in that state.
        if (isAdded) {
            try {
                Tools.hideProgress()
                var message = resources.getString(2132017880)
                // A 400 reply carries its own message text; every other reply shows the generic
                // resource string instead.
                message = if (json.has("code") && json.getInt("code") == 400) {
                    json.getString("message")
                } else {
                    resources.getString(2132017879)
                }
                val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                // The list is rebuilt after any handled reply so shift states reflect the action
                // just taken.
                setupShiftList()
            } catch (e: Exception) {
                Tools.hideProgress()
                e.printStackTrace()
                showError(Tools.parseError(activity, e.toString(), false))
            }
        }
    }

    private fun onShiftActionError(error: VolleyError) {
        if (isAdded) {
            Tools.hideProgress()
            error.printStackTrace()
            showError(Tools.parseError(activity, error.toString(), true))
        }
    }

    private fun onMyJobsResponse(response: String) {
        if (isAdded) {
            try {
                myJobsLoaded = true
                val json = JSONObject(response)
                // Only replies whose code is 200 or 400 refresh the cache timestamp and stored
                // JSON; any other code leaves the previous cache in place.
                if (json.has("code") && (json.getInt("code") == 200 || json.getInt("code") == 400)) {
                    Tools.saveLong(context, PrefKey.MY_JOBS_CACHE.key, System.currentTimeMillis())
                    Tools.putStringPref(context, PrefKey.MY_JOB_JSON.key, json.toString())
                }
                checkLoadComplete()
                checkReady()
            } catch (e: Exception) {
                // The loaded flag is set even when parsing fails, so the readiness checks can
                // still complete instead of waiting forever.
                myJobsLoaded = true
                checkLoadComplete()
                checkReady()
                e.printStackTrace()
                showError(getErrorMessage(requireContext(), e, false))
            }
        }
    }

    private fun onMyJobsError(error: VolleyError) {
        if (isAdded) {
            myJobsLoaded = true
            checkLoadComplete()
            checkReady()
            error.printStackTrace()
        }
    }

    private fun onOpenShiftsResponse(response: String?) {
        if (isAdded) {
            try {
                binding.progressBar.visibility = View.GONE
                openShiftsLoaded = true
                // A null response throws inside the try, so openShiftsLoaded is already true but
                // checkReady is not called and an error is shown.
                openShiftsResponse = response!!
                checkReady()
            } catch (e: Exception) {
                e.printStackTrace()
                showError(getErrorMessage(requireContext(), e, false))
            }
        }
    }

    private fun onOpenShiftsError(error: VolleyError) {
        if (isAdded) {
            binding.swipeRefresh.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            // A response with a status code counts as loaded and still goes through checkReady;
            // only failures with no response (e.g. no connectivity) surface an error and leave
            // openShiftsLoaded false.
            if (error.networkResponse?.statusCode != null) {
                openShiftsLoaded = true
                // Keep only the HTTP status so the list can show the matching state.
                openShiftsResponse =
                    JSONObject("{\"code\": " + error.networkResponse?.statusCode + "}").toString()
                checkReady()
            } else {
                error.printStackTrace()
                showError(getErrorMessage(requireContext(), error, false))
            }
        }
    }

    private fun ignoreTrackingResponse(json: JSONObject) {
    }

    private fun logTrackingFailure(error: VolleyError) {
        error.printStackTrace()
    }

    private fun onInfoResponse(response: String) {
        // Set before the isAdded check, so the flag is true even when the fragment is detached and
        // checkReady is skipped.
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

    private fun onDetailsResponse(response: String?) {
        if (isAdded) {
            try {
                detailsLoaded = true
                // A null response throws here and is caught below, which still marks details as
                // loaded.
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

    fun showError(message: String) {
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = message
        // Zeroing the open-shifts cache time makes the next load fetch from the network instead of
        // reusing data that produced this error.
        Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L)
    }

    // Shows the on-call banner while the current time lies inside the call window.
    fun showOnCallWindow(shiftId: String?, startTime: String?, hours: String?): Boolean {
        // Parsed in the device's default time zone with a US locale, so "2024-01-05 14:30:00"
        // means 14:30 local time.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val date: Date? = try {
            // Throws NullPointerException when startTime is null; an unparseable string is caught,
            // leaves date null, and the next line then throws.
            format.parse(startTime!!)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        val start = Date(date!!.time)
        val now = Date()
        // hours is a decimal number of hours, so "1.5" adds 1.5 × 3,600,000 = 5,400,000 ms to the
        // start. Throws if hours is null or not numeric.
        val end = Date(start.time + (hours!!.toDouble() * 3600000).toLong())
        // Both bounds are exclusive: at exactly the start or end instant the banner stays hidden
        // and false is returned.
        if (start.time < now.time && now.time < end.time) {
            binding.onCallLayout.visibility = View.VISIBLE
            // The end time is shown in 12-hour form, e.g. a start of 14:30 plus "1.5" hours shows
            // "4:00 PM".
            val endText = SimpleDateFormat("h:mm a", Locale.US).format(end)
            binding.onCallText.text = "We'll notify you before $endText"
            // Records which shift's banner was displayed; nothing is saved when the window is not
            // current.
            Tools.putStringPref(context, PrefKey.ON_CALL_VIEWED.key, shiftId)
            return true
        }
        return false
    }

}
