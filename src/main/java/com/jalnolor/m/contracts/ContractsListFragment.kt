/*
 * Lists contracts fetched by ContractsService in a ContractsAdapter. The list reloads on every
 * resume and on pull-to-refresh, and the search bar filters it. Each load or filter ends in
 * updateEmptyState, which switches between the list and the empty view. Tapping a contract opens
 * ContractDetails through an activity-result launcher. An OK result shows
 * ContractInterestedDialogFragment and sets the host activity's result to OK. onViewCreated must
 * set up contractsService and the adapter before onResume first calls loadContracts.
 */
package com.jalnolor.m.contracts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnolor.ContractsAdapter
import com.jalnolor.ContractsListBinding
import com.jalnolor.ContractsService
import com.jalnolor.IntentExtraKey
import com.jalnolor.ShiftFilterListener
import com.jalnolor.m.ContractDetails
import com.jalnolor.m.Tools
import com.jalnolor.m.contracts.data.Contract
import com.jalnolor.m.contracts.data.ContractsResponse
import com.jalnolor.setOnClickAction

class ContractsListFragment : androidx.fragment.app.Fragment(), ShiftFilterListener {

    private lateinit var binding: ContractsListBinding

    private lateinit var contractsService: ContractsService
    private var adapter: ContractsAdapter? = null

    private val detailsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDetailsResult)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContractsListBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again after returning from the details
        // screen.
        loadContracts()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity() as AppCompatActivity
        // Must be assigned before loadContracts runs from onResume.
        contractsService = ContractsService(activity)

        binding.closeButton.setOnClickAction {
            requireActivity().finish()
        }
        // This fragment receives search text through ShiftFilterListener.onSearchTextChanged.
        binding.searchBar.setChangeListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.swipeRefreshLayout.setOnRefreshListener(::onRefresh)


        adapter = ContractsAdapter(requireContext(), showTimeOnStartEndDate = false)
        { contract, _ ->
            openDetails(contract)
        }
        binding.recyclerView.adapter = adapter
        // No item animations run when the list is cleared and refilled on each load.
        binding.recyclerView.itemAnimator = null

        // This progress dialog stays up until either callback of the first load hides it.
        Tools.showProgress(requireContext(), "", getString(2132017722))
    }

    private fun loadContracts() {
        contractsService.load(
            onSuccess = { contractsResponse: ContractsResponse ->
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                Tools.hideProgress()
                adapter?.clear()
                adapter?.setContractsResponse(contractsResponse)
                adapter?.refresh()
                updateEmptyState()
            },
            onError = { response ->
                Tools.hideProgress()
                adapter?.clear()
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                updateEmptyState()
            }
        )
    }
    private fun onDetailsResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as the user backing out, changes nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val fragment = ContractInterestedDialogFragment.create()
            // The activity's fragment manager holds the dialog, not this fragment's child manager.
            val fragmentManager = requireActivity().supportFragmentManager
            fragment.showIfAbsent(fragmentManager)
            // Passes the OK result on to whatever started the host activity.
            requireActivity().setResult(Activity.RESULT_OK)
        }
    }

    private fun onRefresh() {
        // The progress dialog shows alongside the swipe spinner, and both are cleared in
        // loadContracts' callbacks.
        Tools.showProgress(requireContext(), "", getString(2132017722))
        loadContracts()
    }

    private fun openDetails(contract: Contract) {
        val intent = Intent(context, ContractDetails::class.java)
            .putExtra(IntentExtraKey.CONTRACT.key, contract)
        detailsLauncher.launch(intent)
    }

    private fun updateEmptyState() {
        // A null adapter counts as an empty list, so the empty view shows.
        val shifts = adapter?.items ?: arrayListOf()
        if (shifts.isEmpty()) {
            binding.contentLayout.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }
    override fun onSearchTextChanged(string: String) {
        adapter?.filter(string)
        // Re-checked right after filtering, so a query that matches nothing hides the list and
        // shows the empty view.
        updateEmptyState()
    }

}
