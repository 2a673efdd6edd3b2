/*
 * Shows the terms screen of a block booking flow, where the user agrees to accept shifts after an
 * authentication step and a confirmation dialog. onCreate parses JSON strings from the arguments
 * into fields, the agree button starts ActivityHelper.authenticate, and confirming sends a status
 * update call for the chosen shift list. On a successful reply the same fields are serialised back
 * to JSON and passed to the status screen through one of two navigation actions. The fields filled
 * in onCreate are read by both the request and the navigation steps.
 */
package com.jalnolor.m.blockBooking.termsAgreementFragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnolor.ActivityHelper
import com.jalnolor.ApiClient
import com.jalnolor.FragmentTermsAgreementBinding
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.api.services.retrofit.BlockBookingService
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift
import com.jalnolor.m.blockBooking.data.BlockBookingRequest
import com.jalnolor.m.blockBooking.data.BlockBookingRequestData
import com.jalnolor.m.settings.PinEnter
import com.jalnolor.getBooleanOrNull
import com.jalnolor.getErrorMessage
import com.jalnolor.getStringOrNull
import com.jalnolor.setOnClickAction
import com.jalnolor.showToast
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsAgreementFragment : Fragment() {

    private lateinit var binding: FragmentTermsAgreementBinding
    /**
     * Compared against "accept" and "remove". It decides which list is sent and whether
     * adjustShifts is parsed at all.
     */
    private var status: String? = null
    private var shifts: List<BlockBookingRequest>? = null
    /**
     * Only parsed when status is "remove". Otherwise it stays null and is serialised as null when
     * navigating.
     */
    private var adjustShifts: List<BlockBookingRequest>? = null
    private var blockBookingShift: BlockBookingShift? = null
    private var requestData: BlockBookingRequestData? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires. Its result goes to onPinResult.
     */
    private val pinLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onPinResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // One try covers every parse, so a failure stops the later fields from being assigned.
            // Fields set before the failure keep their values, and the error is only printed.
            try {
                status = it.getString("STATUS_ARG")

                if (status == "remove") {
                    val jsonAdj = it.getString("ADJUST_SHIFTS_ARG")
                    val typeAdj = object : TypeToken<List<BlockBookingRequest>>() {}.type
                    adjustShifts = Gson().fromJson(jsonAdj, typeAdj)
                }

                val json = it.getString("SHIFTS_ARG")
                val type = object : TypeToken<List<BlockBookingRequest>>() {}.type
                shifts = Gson().fromJson(json, type)

                val blockBookingArgStr = it.getString("blockBookingArg")
                blockBookingShift =
                    Gson().fromJson(blockBookingArgStr, BlockBookingShift::class.java)

                val blockBookingArgData = it.getString("blockBookingReqData")
                requestData =
                    Gson().fromJson(blockBookingArgData, BlockBookingRequestData::class.java)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermsAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.agreeButton.setOnClickAction { onAgreeClicked() }
        binding.backButton.setOnClickAction {
            NavHostFragment.findNavController(this@TermsAgreementFragment).popBackStack()
        }
    }

    /**
     * A null list and an empty list both count as having no adjustments.
     */
    private fun hasAdjustShifts(): Boolean = (adjustShifts?.size ?: 0) > 0

    private fun navigateToResult() {
        // A missing requestData or missing data counts as not auto-approved.
        val autoApprove = requestData?.data?.autoApprove == true

        // With autoApprove false and two adjust shifts, the first action is taken and requestData
        // is added to the bundle. With autoApprove true or no adjust shifts, the second action is
        // taken without blockBookingReqData.
        if (!autoApprove && hasAdjustShifts()) {
            NavHostFragment.findNavController(this@TermsAgreementFragment).navigate(
                R.id.actionTermsFrag2ToStatusFragment,
                bundleOf(
                    "SHIFTS_ARG" to Gson().toJson(shifts),
                    "STATUS_ARG" to status,
                    "ADJUST_SHIFTS_ARG" to Gson().toJson(adjustShifts),
                    "blockBookingReqData" to Gson().toJson(requestData),
                    "blockBookingArg" to Gson().toJson(blockBookingShift)
                )
            )
        } else {
            NavHostFragment.findNavController(this@TermsAgreementFragment).navigate(
                R.id.actionTermsFrageToStatusFragment,
                bundleOf(
                    "SHIFTS_ARG" to Gson().toJson(shifts),
                    "STATUS_ARG" to status,
                    "ADJUST_SHIFTS_ARG" to Gson().toJson(adjustShifts),
                    "blockBookingArg" to Gson().toJson(blockBookingShift)
                )
            )
        }
    }

    // -------------------------
    // UI Clicks
    // -------------------------
    private fun onAgreeClicked() {
        showPinPrompt()
    }

    private fun onAcceptClicked() {
        showConfirmDialog(
            "Accept this Block Booking?",
            "By Accepting this Block Booking you agree that you are able and willing to work all shifts listed within the Block Booking unless otherwise indicated."
        ) { acceptBlockBooking() }
    }

    /**
     * The first callback goes straight to the confirmation dialog. The second opens PinEnter
     * through pinLauncher, and a successful PIN result reaches the same dialog via onPinResult.
     */
    private fun showPinPrompt() {
        ActivityHelper.authenticate(
            requireActivity(),
            { onAcceptClicked() },
            {
                val intent = Intent(requireActivity(), PinEnter::class.java)
                pinLauncher.launch(intent)
            }
        )
    }

    /**
     * Not cancellable, so the user must choose Yes or No. Only Yes runs onSuccess.
     */
    private fun showConfirmDialog(title: String, message: String, onSuccess: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Yes") { _, _ -> onSuccess() }
            .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Only a Yes button is offered. The dialog stays cancellable, and in that case onClick does
     * not run.
     */
    private fun showYesDialog(title: String, message: String, onClick: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("Yes") { _, _ -> onClick() }
            .show()
    }

    // -------------------------
    // API Calls
    // -------------------------
    private fun acceptBlockBooking() {
        // Shadows the field with a non-null local. A null status ends the call before any progress
        // UI appears.
        val status = status ?: return
        // Any status other than "accept", such as "remove", sends adjustShifts.
        val list = if (status == "accept") shifts else adjustShifts
        if (list == null) return

        // A missing blockId also returns silently, before the progress indicator is shown.
        val id = blockBookingShift?.blockId?.toInt() ?: return

        Tools.showProgress(
            requireContext(),
            "",
            getString(R.string.wait)
        )

        val apiInterface =
            ApiClient.getRetrofit(requireContext())
                .create(BlockBookingService::class.java)

        // Entries or shiftIds that are null become null elements in the id list.
        val shiftIds = list.map { it?.shiftId?.toInt() }

        val call = apiInterface.updateStatus(id, status, shiftIds)

        call.enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                Tools.hideProgress()

                try {
                    // Falls back to the error body when there is no success body. An empty string
                    // makes JSONObject throw, which the catch below turns into a toast.
                    val res = (response.body() ?: response.errorBody())?.string().orEmpty()
                    val obj = JSONObject(res)

                    val success = getBooleanOrNull(obj, "data")

                    // A successful response without a "data" flag is ignored; an error reply
                    // always shows its message.
                    if (success != null || !response.isSuccessful) {
                        // A code of 200 with data true navigates on. A code of 200 with data false
                        // shows the error dialog. A non-2xx reply shows the server's message, or a
                        // generic one if there is none.
                        if (response.code() == 200 && success == true) {
                            onSubmitSuccess()
                        } else {
                            val msg = getStringOrNull(obj, "message")
                            showYesDialog("Error", msg ?: "Something went wrong! Please try again.") {
                                // Pressing Yes on the error dialog closes the whole host activity,
                                // not just this fragment.
                                requireActivity().finish()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The caught exception is wrapped before its message is looked up for the
                    // toast.
                    showToast(requireContext(), requireContext().getErrorMessage(Exception(e), false))
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // The progress indicator is hidden before the toast so it does not stay on screen
                // after a network failure.
                Tools.hideProgress()
                showToast(requireContext(), requireContext().getErrorMessage(Exception(t), false))
            }
        })
    }

    private fun onSubmitSuccess() {
        navigateToResult()
    }

    // -------------------------
    // PIN callback
    // -------------------------
    private fun onPinResult(result: ActivityResult) {
        // A cancelled or failed PIN entry does nothing, and the user stays on this screen.
        if (result.resultCode == Activity.RESULT_OK) {
            onAcceptClicked()
        }
    }

    companion object
}
