/*
 * Shows the shifts of a block booking request that need adjusting and passes the remaining ones on
 * for confirmation. onAttach decodes three JSON argument strings with Gson into the request, the
 * list of shifts to adjust and the block booking shift. onViewCreated then feeds that list to the
 * adapter and to the count message, so parsing must happen first. The next button re-encodes
 * everything into the bundle for the confirm destination, adding the request's shifts minus the
 * adjust list and a status of "remove", while back simply navigates up.
 */
package com.jalnolor.m.blockBooking.adjustBlockBookingFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalnolor.AdjustBlockBookingAdapter
import com.jalnolor.FragmentAdjustBlockBookingBinding
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.R
import androidx.core.os.bundleOf
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift
import com.jalnolor.m.blockBooking.data.BlockBookingRequest
import com.jalnolor.m.blockBooking.data.BlockBookingRequestData
import com.jalnolor.setOnClickAction

class AdjustBlockBookingFragment : Fragment() {
    /**
     * Built in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var adjustBlockBookingRecyclerViewAdapter: AdjustBlockBookingAdapter
    private lateinit var binding: FragmentAdjustBlockBookingBinding

    /**
     * Replaced with the adapter's latest set each time its callback fires.
     */
    private var selectedShifts: Set<BlockBookingRequest> = mutableSetOf()
    private var adjustShifts: List<BlockBookingRequest> = mutableListOf()
    private var requestData: BlockBookingRequestData? = null
    private var blockBookingShift: BlockBookingShift? = null

    /**
     * Filters the request's shifts by membership in adjustShifts, so matching relies on
     * BlockBookingRequest equality; with request shifts A, B, C and adjustShifts B the result is
     * A, C. A missing request, data or shift list gives an empty list.
     */
    fun getUnadjustedShifts(): List<BlockBookingRequest> {
        val shifts = requestData?.data?.shifts ?: run {
            return mutableListOf()
        }
        return shifts.filterNot { it in adjustShifts }.toList()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            // All three decodes share one try, so a failure skips the later ones and leaves their
            // fields at their defaults.
            try {
                requestData = Gson().fromJson(
                    it.getString(
                        SHIFT_REQUEST
                    ), BlockBookingRequestData::class.java
                )
                adjustShifts = Gson().fromJson(
                    it.getString(LIST_ARG),
                    BlockBookingRequestListType().type
                )
                blockBookingShift = Gson().fromJson(
                    it.getString(BLOCK_BOOKING_ARG), BlockBookingShift::class.java
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAdjustBlockBookingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adjustBlockBookingRecyclerViewAdapter = AdjustBlockBookingAdapter(adjustShifts) { updatedSelectedData ->
            selectedShifts = updatedSelectedData
        }

        binding.shiftsRecyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adjustBlockBookingRecyclerViewAdapter
        }

        binding.backButton.setOnClickAction {
            NavHostFragment.findNavController(this@AdjustBlockBookingFragment).navigateUp()
        }

        binding.nextButton.setOnClickAction {
            // Without a decoded block booking shift the click does nothing.
            blockBookingShift?.let { shift ->
                NavHostFragment.findNavController(this@AdjustBlockBookingFragment).navigate(
                    R.id.confirmBlockBookingFragment,
                    bundleOf(
                        BLOCK_BOOKING_ARG to Gson().toJson(shift),
                        SHIFTS_ARG to Gson().toJson(getUnadjustedShifts()),
                        ADJUST_SHIFTS_ARG to Gson().toJson(
                            adjustShifts
                        ),
                        SHIFT_REQUEST to Gson().toJson(requestData),
                        STATUS_ARG to "remove"
                    )
                )
            }
        }

        // The placeholder gets the adjust list's size, e.g. 2 for two shifts.
        binding.messageText.text = String.format(getString(R.string.shift_removed_message), adjustShifts.size)
    }

    /**
     * Bundle keys read in onAttach and written for the confirm destination.
     */
    companion object {
        const val SHIFT_REQUEST = "blockBookingReqData"
        const val LIST_ARG = "listArg"
        const val BLOCK_BOOKING_ARG = "blockBookingArg"
        const val SHIFTS_ARG = "SHIFTS_ARG"
        const val ADJUST_SHIFTS_ARG = "ADJUST_SHIFTS_ARG"
        const val STATUS_ARG = "STATUS_ARG"
    }
}
