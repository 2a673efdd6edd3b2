/*
 * Shows a paged list of block bookings fetched from a Retrofit service, with text filtering,
 * pull-to-refresh and loading of further pages. onResume and the swipe-refresh listener call
 * fetchBlocks(true), which clears the adapter and requests page 0. The scroll and layout listeners
 * call fetchBlocks(false) for the page after the stored one, but skip it while the shared loading
 * flag is set. blockBookingData keeps the latest response, whose metadata decides the next page
 * number and whether more pages exist. Visible rows go to BlockAnalytics when scrolling stops and
 * once after the first layout, and the queued events are flushed in onPause.
 */
package com.jalnolor.m.blockBooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalnolor.ApiClient
import com.jalnolor.BlockAnalytics
import com.jalnolor.BlockBookingAdapter2
import com.jalnolor.EventType
import com.jalnolor.FragmentBlockBookingListBinding
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.PrefKey
import com.jalnolor.R
import com.jalnolor.ShiftFilterListener
import com.jalnolor.getErrorMessage
import com.jalnolor.m.Tools
import com.jalnolor.m.api.services.retrofit.BlockBookingService
import com.jalnolor.m.blockBooking.data.BlockBookingData
import com.jalnolor.setOnClickAction
import com.jalnolor.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockBookingListFragment : Fragment(), ShiftFilterListener {
    private lateinit var binding: FragmentBlockBookingListBinding
    private var adapter: BlockBookingAdapter2? = null
    private var loading = false
    private var blockBookingData: BlockBookingData? = null
    /**
     * Becomes true the first time a layout shows a last visible position above 0, so the initial
     * analytics report runs only once for this fragment instance.
     */
    private var autoLoaded = false

    /**
     * Changing filterQuery changes filteredShifts, so the empty state is recomputed at once.
     */
    override fun onSearchTextChanged(case: String) {
        adapter?.filterQuery = case
        updateEmptyState()
    }

    /**
     * Decides on the filtered count, so a filter with no matches shows the empty state even when
     * rows are loaded; a null adapter counts as zero.
     */
    private fun updateEmptyState() {
        if ((adapter?.filteredShifts?.size ?: 0) == 0) {
            binding.listContainer.visibility = View.GONE
            binding.emptyState.visibility    = View.VISIBLE
        } else {
            binding.listContainer.visibility = View.VISIBLE
            binding.emptyState.visibility    = View.GONE
        }
    }
    // Tracks the currently visible blocks for analytics
    private fun reportVisibleBlocks() {
        try {
            adapter?.let { ad ->
                val firstVisible = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                var lastVisible = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With the load-more row shown, the last visible position can be one past the
                // data. For example, with 10 shifts and the footer at position 10 on screen,
                // lastVisible drops to 9, so filteredShifts[i] stays in range.
                if (ad.showLoadMore && lastVisible >= ad.filteredShifts.size) lastVisible--
                for (i in firstVisible..lastVisible) {
                    val block = ad.filteredShifts[i]
                    // Positions are sent one-based, so the top row is reported as 1.
                    BlockAnalytics.trackShift(block, EventType.VIEW_MORE_BLOCK, false, i+1)
                }
            }
        } catch (e: Exception) {
            // Any error in reading positions or rows is printed and not rethrown, so an analytics
            // report cannot stop scrolling.
            e.printStackTrace()
        }
    }
    private fun fetchBlocks(isRefreshing: Boolean) {
        loading = true
        // Falls back to 0 when no user id is stored.
        val userid = Tools.getIntPref(requireActivity().applicationContext, PrefKey.UID.key, 0)
        val retrofitService = ApiClient.getRetrofit(requireContext())
            .create(BlockBookingService::class.java)
        // Clearing before the request lets page 0 replace the list instead of adding to it.
        if(isRefreshing) adapter?.clearItems()
        // A stored page of 2 gives a request for page 3; a refresh, or no stored data or page,
        // gives 0.
        val page = if (isRefreshing) 0 else blockBookingData?.metadata?.page?.plus(1) ?: 0
        retrofitService.getBlockStaff(userid, page).enqueue(object : Callback<BlockBookingData> {
            override fun onFailure(call: Call<BlockBookingData>, t: Throwable) {
                Tools.hideProgress()
                if(binding.swipeRefresh != null) {
                    if(binding.swipeRefresh.isRefreshing)
                        binding.swipeRefresh.isRefreshing = false
                }
                // Both callbacks clear loading, so a failed request does not block later paging.
                loading = false
                // The callback can arrive after the fragment is detached, so the toast is shown
                // only while attached.
                if (isAdded && context != null)
                    showToast(requireContext(), requireContext().getErrorMessage(java.lang.Exception(t), false))
            }

            override fun onResponse(call: Call<BlockBookingData>, response: Response<BlockBookingData>) {
                Tools.hideProgress()
                if(binding.swipeRefresh != null) {
                    if(binding.swipeRefresh.isRefreshing)
                        binding.swipeRefresh.isRefreshing = false
                }
                loading = false
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        blockBookingData = body
                       adapter?.updateBlockBookingData(body)
                        // No further pages when the flag is missing or false
                        if (body.metadata?.hasNextPage != true) {
                            adapter?.showLoadMore = false
                        }
                        updateEmptyState()
                    }
                } else {
                    if (isAdded && context != null)
                        showToast(requireContext(), "Something went wrong! Please try again.")
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =  FragmentBlockBookingListBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onPause() {
        super.onPause()
        BlockAnalytics.flushEvents(requireContext(),EventType.VIEW_MORE_BLOCK)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 0, including a return from the detail screen.
        fetchBlocks(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickAction {
            requireActivity().onBackPressed()
        }
        binding.shiftFilter.setChangeListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val last = (binding.recyclerView.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
            // fire only once
            if (last > 0 && !autoLoaded) {
                autoLoaded = true
                reportVisibleBlocks()
            }
            val total = blockBookingData?.data?.size ?: 0
            // total is the size of the latest response's data only, not of all loaded rows. With a
            // page of 20 rows, a last visible position of 20 requests the next page when
            // hasNextPage is true.
            if ((last >= total) && !loading && blockBookingData?.metadata?.hasNextPage == true)
                 fetchBlocks(false)
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Turns the footer back on after an earlier last page hid it.
            adapter?.showLoadMore = true
            Tools.showProgress(requireContext(), "", getString(R.string.torius))
            fetchBlocks(true)
        }
        adapter = BlockBookingAdapter2(
            requireContext(),
            showLoadMore = true,
            clickHandler = { block ->
                requireActivity().intent.putExtra("blockBookingArg", Gson().toJson(block))
                NavHostFragment.findNavController(this).navigate(R.id.blockBookingDetailFragment)
            }
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleBlocks()
                }
                // canScrollVertically(1) is false once the list can scroll no further down.
                if (!recyclerView.canScrollVertically(1) && !loading && blockBookingData?.metadata?.hasNextPage == true) {
                    fetchBlocks(false)
                }
            }
        })
        // The callbacks of the request started in onResume hide this progress dialog.
        Tools.showProgress(requireContext(), "", getString(R.string.torius))
    }
}
