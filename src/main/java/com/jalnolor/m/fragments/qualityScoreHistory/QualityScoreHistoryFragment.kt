/*
 * Shows a quality score summary and a paged list of shift history rows. onCreate builds the
 * binding, list, adapter and service once and reads the score, buckets and event types from the
 * host activity's intent extras. It then fills the summary view and, only when score data and
 * buckets exist, loads page 1. From then on the scroll listener calls fetchPage whenever the last
 * row comes into view. fetchPage appends each answer by setting a larger copy of the list on
 * viewModel.items. isLoading, endReached and page hold the paging state that both share.
 */
package com.jalnolor.m.fragments.qualityScoreHistory

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.FragmentQualityScoreHistoryBinding
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.jalnolor.QualityScoreAdapter
import com.jalnolor.QualityScoreViewModel
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser
import com.jalnolor.m.qualityScore.data.QualityScoreBucketsResponse
import com.jalnolor.m.qualityScore.data.QualityScoreResponse
import com.jalnolor.m.qualityScore.services.QualityScoreServiceImpl
import java.io.Serializable

class QualityScoreHistoryFragment : Fragment() {
    private lateinit var viewModel: QualityScoreViewModel
    /**
     * Set while a request is in flight, so fetchPage ignores the calls made in between and each
     * page is requested once.
     */
    private var isLoading = false
    lateinit var binding: FragmentQualityScoreHistoryBinding
    lateinit var qualityScoreService: QualityScoreServiceImpl
    lateinit var adapter: QualityScoreAdapter
    private var qualityScore : QualityScoreResponse?=null
    private var qualityScoreBuckets : QualityScoreBucketsResponse?=null
    private var eventTypes: List<Any>? = null
    /**
     * Set when a page comes back null or empty, and after that scrolling requests no more pages.
     */
    private var endReached = false
    private val pageSize = 6
    /**
     * The next page number to request. It starts at 1 and moves forward only after a non-empty
     * answer.
     */
    private var page = 1
    private fun addPaginationListener() {
        binding.historyList.addOnScrollListener (object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItem = layoutManager?.findLastVisibleItemPosition()
                if (endReached) return
                lastVisibleItem?.let {
                    // The list's last index. With 6 rows loaded this is 5, so once row 5 is
                    // visible the page held in page (2 at that point) is requested.
                    val endPosition = (adapter.items?.size?:0) - 1
                    if(it == endPosition)
                        fetchPage(page)
                }
            }

        })
    }
    /**
     * Requests page i of pageSize rows. For example, page 1 returns 6 rows, so page becomes 2 and
     * the list holds 6 entries. A later empty answer ends paging.
     */
    private fun fetchPage(i: Int) {
        if(isLoading) return
        isLoading = true
        qualityScoreService.loadShiftHistory( i, pageSize) {
            if(it.isNullOrEmpty())
                endReached = true
            else {
                page++
                viewModel.items.set(ArrayList(adapter.items
                    ?: emptyList()).apply {
                    addAll(it)
                })
            }

            // This is cleared only inside the callback, so the next request waits until this
            // answer has been applied.
            isLoading = false
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = FragmentQualityScoreHistoryBinding.inflate(
            layoutInflater
        )
        viewModel = ViewModelProvider(this)[QualityScoreViewModel::class.java]
        adapter = QualityScoreAdapter()
        binding.setViewModel(viewModel)
        binding.historyList.layoutManager = LinearLayoutManager(requireContext())
        binding.historyList.adapter = adapter
        binding.historyList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        requireActivity().intent.extras
            ?.let {
                // On API 33 and later the typed getSerializable is used. Older releases use the
                // untyped call, where as? turns a value of another type into null.
                qualityScore = if (Build.VERSION.SDK_INT >= 33)
                     it.getSerializable(PrefKey.QUALITY_SCORE.key, QualityScoreResponse::class.java)
                else it.getSerializable(PrefKey.QUALITY_SCORE.key) as? QualityScoreResponse
                qualityScoreBuckets = if (Build.VERSION.SDK_INT >= 33)
                        it.getSerializable(PrefKey.QSCORE_BUCKETS.key, QualityScoreBucketsResponse::class.java)
                    else it.getSerializable(PrefKey.QSCORE_BUCKETS.key) as? QualityScoreBucketsResponse
                eventTypes = (if (Build.VERSION.SDK_INT >= 33)
                        it.getSerializable(PrefKey.QSCORE_EVENT_TYPES.key, Serializable::class.java)
                    else it.getSerializable(PrefKey.QSCORE_EVENT_TYPES.key)) as List<Any>?

            }
        // The one service instance is tied to the host activity and shared by the adapter, the
        // summary view and fetchPage.
        qualityScoreService = QualityScoreServiceImpl(requireActivity() as AppCompatActivity)
        adapter.setQualityScoreService(qualityScoreService)

        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.helpButton.setOnClickListener{
            requireContext().startActivity(
                Intent(requireContext(), WebBrowser::class.java)
                    .putExtra(IntentExtraKey.URL.key, "https://support.example/hc/en-us/articles/13932948597911"))
        }
        addPaginationListener()
        binding.qualityScoreView.loadBuckets(qualityScoreService,
            qualityScore,qualityScoreBuckets, showHistory = false)
        // The placeholder shows when either the score data or the buckets are missing. The next
        // check uses the opposite condition, so history loads only while the placeholder is
        // hidden.
        if(qualityScore?.data == null || qualityScoreBuckets == null){
            binding.noDataText.visibility=View.VISIBLE
            binding.noDataLayout.root.visibility=View.VISIBLE
        }else{
            binding.noDataText.visibility=View.GONE
            binding.noDataLayout.root.visibility=View.GONE
        }
        if(qualityScore?.data != null && qualityScoreBuckets != null) {
            // The adapter gets the event types before the first page arrives.
            adapter.setEventTypes(eventTypes)
            fetchPage(page)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The view was already built in onCreate, so this only sets the status bar colour and
        // returns that same root.
        Tools.setStatusBarColor(binding.root, requireActivity(), R.color.green_011D1C)
        return binding.root
    }

    override fun onDestroy() {
        // The view model outlives a recreated screen, so it lets go of this binding's list.
        binding.setViewModel(null)
        super.onDestroy()
    }

    companion object
}
