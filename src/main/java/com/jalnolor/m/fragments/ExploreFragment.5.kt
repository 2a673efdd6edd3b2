package com.jalnolor.m.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnolor.ActionCallback
import com.jalnolor.ActionType
import com.jalnolor.ActionDelegate
import com.jalnolor.BlockAnalytics
import com.jalnolor.CarouselListener
import com.jalnolor.ContractsService
import com.jalnolor.DataSource
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.EventType
import com.jalnolor.ExploreBinding
import com.jalnolor.FilterChangeListener
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.JsonCallback
import com.jalnolor.JsonPostRequest
import com.jalnolor.NetworkStatus
import com.jalnolor.PrefKey
import com.android.volley.RequestQueue
import com.android.volley.Response
import androidx.core.content.ContextCompat
import com.jalnolor.ShiftActionListener
import com.android.volley.toolbox.Volley
import com.jalnolor.ApiEndpoint
import com.jalnolor.getPid
import com.jalnolor.logError
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper
import com.jalnolor.m.contracts.data.ContractsResponse
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ExploreFragment
    : Fragment(), CarouselListener, ActionDelegate, JsonCallback, ShiftActionListener, FilterChangeListener {
    private var requestQueue: RequestQueue? = null
    private var errorState: RequestQueue? = null
    private lateinit var binding: ExploreBinding
    private var activityRef: WeakReference<*>? = null
    private var currentPage2 = 0
    private var isLoadingMore2 = false
    private var hasHeaderItem = false
    private var hasCarouselItem = false
    private var hasContractsItem = false
    private var hasBookMeBlock = false
    private var hasFlashBonus = false
    private var contractsResponse: ContractsResponse? = null
    private var dataSource: DataSource? = null
    private var bodyJson: JSONObject? = null
    private val contractRequestCode = 0
    private val jobsRequestCode = 0
    private val detailsRequestCode = 0
    private val cardType = 0
    private val acceptedRequestCode = 0
    private var pageIndex2 = 0
    private var detailsText: String? = null
    private var acceptLimitText: String? = null
    private var sortOrder: String? = null
    private var selectedShiftId: String? = null
    private var currentStatusCode: Int? = null
    private var filterText: String? = null
    private var lastSource: String? = null
    private var blockBookingLoaded = false
    private var detailsLoaded = false
    private lateinit var carouselTitle: String
    private var flashBonus: JSONArray? = null
    private var rewardsAmount: Int? = null
    private var rewardsCompleted: Int? = null
    private var fallbackText: String? = null
    private var blockBookingUrl: String? = null
    private var filters: JSONObject? = null
    private var hasMyShifts = false
    private var hasPromotionsData = false
    private var hasFilter = false
    private var hasBanner = false
    private var holdCount = 0

    private var itemList = ArrayList<Any>()
    private var contractsService: ContractsService? = null
    // Returns paging, filter UI and the list to an empty state; pageIndex2 restarts at 1 while
    // currentPage2 restarts at 0, and the adapter is detached so the list is rebuilt from scratch.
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
        binding.recyclerView.setAdapter(null)
        hasHeaderItem = false
        hasCarouselItem = false
        hasContractsItem = false
        hasBookMeBlock = false
        hasFlashBonus = false
    }

    private var items: MutableList<Any> = ArrayList()

    override fun attachRootView(ref: java.lang.ref.WeakReference<*>?) {
        activityRef = ref
    }

    // Calls the filter reset endpoint with uid and pid as query parameters; a missing stored value
    // is sent as "0".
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
            2, // request method code
            url,
            `object`,
            Response.Listener { response -> onJobObjectReady(this@ExploreFragment, response) },
            Response.ErrorListener{ error -> onRequestFailed(this@ExploreFragment, error) })
        // 60 second timeout with two retries and backoff 2.0; the other requests here use no
        // retries.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2.0f))
        // The queue is created lazily because this can run before onResume has set it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context)
        requestQueue!!.add(request)
    }

    fun refresh() {
        reload()
    }

    fun getWeakReference(): WeakReference<*>? {
        return activityRef
    }

    fun fetchHome() {
        val url: String = Global.getBaseUrl() + ApiEndpoint.HOME.path
        val params: MutableMap<String, String> = HashMap()
        params["uid"] = Tools.getIntPref(context, PrefKey.UID.key, 0).toString()
        val request = FormPostRequest(
            requireContext(),
            1, // request method code
            url,
            params,
            Response.Listener { response -> handleResponse(this@ExploreFragment, response) },
            Response.ErrorListener { error -> onJobsRequestFailed(this@ExploreFragment, error) })
        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context)
        requestQueue!!.add(request)
    }

    fun getItems2(): List<Any?>? {
        return items
    }

    // isLoadingMore2 is set before the request is queued so scroll handling does not start a
    // second page load while this one is pending.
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
            1, // request method code
            url,
            params,
            Response.Listener { response -> onJobsLoaded(this@ExploreFragment, response) },
            Response.ErrorListener { error -> onFetchError(this@ExploreFragment, error) })
        // Open shifts use a 180 second timeout, longer than the 60 seconds used elsewhere, and go
        // on the separate errorState queue, so onStop cancelling requestQueue does not cancel
        // them.
        request.setRetryPolicy(DefaultRetryPolicy(180000, 0, 2.0f))
        if (errorState == null) errorState = Volley.newRequestQueue(context)
        errorState?.add(request)
    }

    override fun sendAction(
        isNew: Boolean,
        actionType: ActionType?, label: String?, value: String?,
        title: String?, message: String?,
        link: String?, tag: String?
    ) {
    }

    override fun perform(
        type: ActionType, url: String?,
        target: String?, title: String?,
        subtitle: String?, label: String?,
        extras: JSONObject?, tag: String?, callback: (() -> Unit)?
    ) {

        // Url opens the in-app browser and records target so the details result can replay it
        // through handleServerLink; every type other than Url, Camera and CameraCrop goes straight
        // to handleServerLink.
        when (type) {
            ActionType.Url -> {
                lastSource = target;
                val intent: Intent = Intent(context, WebBrowser::class.java);
                intent.putExtra(IntentExtraKey.SIGN_DOC_URL.key, url);
                startActivityForResult(intent, detailsRequestCode);
            }

            ActionType.Camera -> {
                // A new PhotoCaptureHelper is built on each camera action, replacing any earlier
                // one, so only the latest capture receives its activity result.
                serverDrivenUi = PhotoCaptureHelper(requireActivity())
                serverDrivenUi!!.setFragment(this)
                serverDrivenUi?.startCamera(target)
            }
            ActionType.CameraCrop -> {
                serverDrivenUi = PhotoCaptureHelper(requireActivity())
                serverDrivenUi!!.setFragment(this)
                serverDrivenUi?.startCamera(target, true)
            }


            else -> handleServerLink(target)
        }

    }

    private var serverDrivenUi: PhotoCaptureHelper? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // holdCount is 0 after resetState, so with an unset hold code any request returning result
        // code 1 takes this branch and switches the bottom navigation to the accepted tab.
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

        // The first two branches are not exclusive with this chain; a result can both reset caches
        // above and still be routed below.
        val registry = DynamicScreenController.Companion

        val signature = registry.peekFor(activity as AppCompatActivity)

        val b = signature?.isActivityResultHandled(requestCode, resultCode, data)

        // Only a result the controller reports as handled goes to handleActivityResult; a null
        // controller or false skips to the request code checks.
        if (b != null && b == true) {
            registry.peekFor(activity as AppCompatActivity)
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

    // Posts which shifts were viewed together with the stored loaded count; filters are attached
    // only when the last response body holds a non-null filters object.
    fun fetchAnalytics(viewed: JSONArray) {
        val url = Global.getBaseUrl() + ApiEndpoint.ANALYTICS_SHIFTS.path
        val displayedLoadedShifts = Tools.getIntPref(context, PrefKey.LOADED_SHIFTS.key, 0)
        val postData = JSONObject()
        try {
            val pid = getPid(requireContext())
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
            1, // request method code
            apiUrl,
            postData,
            Response.Listener { response ->
                onResult(response);
            },
            Response.ErrorListener { error -> logFailure(error) })
        analyticsRequest.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        // If onResume has not yet created requestQueue, this analytics post is silently not sent.
        requestQueue?.add(analyticsRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers with the Home activity so it can call back into this fragment; other host
        // activities get no registration.
        if (context is Home) context.addListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The services are built here because they need the hosting AppCompatActivity; a different
        // host type fails the cast.
        contractsService = ContractsService(requireActivity() as AppCompatActivity)
        dataSource = DataSource(requireActivity() as AppCompatActivity)

        binding = ExploreBinding.inflate(inflater, container, false)

        return binding.root;
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Pending items are flushed when the fragment is hidden as well as on pause, since a
        // hidden fragment is not paused.
        if (hidden) flushPendingItems()
    }

    override fun onPause() {
        super.onPause()
        flushPendingItems()
        BlockAnalytics.logEvent(requireContext(), EventType.EXPLORE)
    }

    override fun onResume() {
        super.onResume()
        val isOnline = NetworkStatus.isOnline(requireContext())
        binding.statusIcon.setVisibility(if (isOnline) View.VISIBLE else View.GONE)
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context)
            }
            // The list reloads only when the open shifts cache timestamp has expired;
            // onViewCreated stores 0 so the first resume always reloads.
            if (Tools.isExpired(Tools.getLongPref(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L), 5)) {
                sortOrder = ""
                setupShiftList()
            }
        } catch (e: Exception) {
            logError(e)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels the queued requests tagged with this fragment when it stops; requests on the
        // errorState queue are untouched.
        if (requestQueue != null) requestQueue!!.cancelAll(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tools.setFont(activity, binding.applyButton, getString(R.string.ok))
        Tools.setFont(activity, binding.clearButton, getString(R.string.clear))
        Tools.setFont(activity, binding.confirmButton, getString(R.string.ok))
        Tools.setFont(activity, binding.retryButton, getString(R.string.ok))
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Keeps 20 off-screen item views cached so scrolling back does not rebind them.
        binding.recyclerView.setItemViewCacheSize(20)
        binding.retryButton.setOnClickListener(object : Tools.ActionClickListener(
          context
        ) {
            override fun onAction(v: View) {
                reloadData(this@ExploreFragment)
            }
        })
        binding.retryLayout.setOnClickListener(object : Tools.ActionClickListener(
          context
        ) {
            override fun onAction(v: View) {
                reloadData(this@ExploreFragment)
            }
        })
        binding.filterLabel.setOnClickListener { v: View -> onRefreshClicked(this@ExploreFragment, v) }
        setupSearchClick()
        binding.swipeRefresh.setOnRefreshListener { clearCacheAndReload(this@ExploreFragment) }
        // Zeroing the cache timestamp marks open shifts as stale so onResume fetches fresh data.
        Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L)
        binding.headerLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        fallbackText = Tools.getStringPref(context, PrefKey.PROVIDER_NAME.key, "")
        blockBookingUrl = Tools.getStringPref(context, PrefKey.PROVIDER_TYPE_LABEL.key, "")
        // carouselTitle is lateinit and is not assigned in this class before this line, so it must
        // be set before the view is created or this throws.
        Tools.trackScreen(activity, carouselTitle, null)
        // The loaded shift count starts at 0 for each new view; fetchAnalytics reports it.
        Tools.saveInt(context, PrefKey.LOADED_SHIFTS.key, 0)
        setupScrollListener()
    }

    companion object {
        fun create(): ExploreFragment {
            val fragment = ExploreFragment()
            return fragment
        }
    }
}
