/*
 * Shows the intro screen for a shift: distance, payable hours and an on-call time range read from
 * a JSON string passed in the fragment arguments. onCreateView inflates the binding. onViewCreated
 * then applies fonts, wires the back, continue and learn-more buttons and calls populateDetails,
 * which needs the binding already set. Continue hands control to the host ShiftDetailActivity,
 * while back closes that activity outright.
 */
package com.jalnolor.m.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalnolor.GpIntroBinding
import com.jalnolor.IntentExtraKey
import com.jalnolor.formatTimeRangeFromStart
import com.jalnolor.m.R
import com.jalnolor.m.ShiftDetailActivity
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class GPIntroFragment : Fragment() {
    private val jsonStr: String? by lazy { requireArguments().getString("jsonStr") }
    private lateinit var binding: GpIntroBinding
    /**
     * Set only from the JSON in populateDetails; they stay unassigned when their keys are absent.
     */
    private lateinit var onCallTime: String
    private lateinit var onCallHours: String

    companion object Factory {
        fun create(jsonStr: String): GPIntroFragment {
            val f = GPIntroFragment()
            val args = Bundle(1)
            args.putString("jsonStr", jsonStr)
            f.arguments = args
            return f
        }
    }

    private fun onBackClicked(view: View) {
        // Finishes the whole host activity instead of going back one step.
        requireActivity().finish()
    }

    /**
     * Casts the host to ShiftDetailActivity, so this button only works inside that activity.
     */
    private fun onContinueClicked(view: View) {
        (activity as ShiftDetailActivity).showGPFacilities(true)
    }

    private fun onLearnMoreClicked(view: View) {
        // Throws if the fragment is not attached, since context is then null; the page address
        // goes to WebBrowser as an extra under the SIGN_DOC_URL key.
        context!!.startActivity<WebBrowser>(
            IntentExtraKey.SIGN_DOC_URL.key to "https://www.jalnolor.com/for-nursing-professionals/features/guaranteed-pay/"
        )
    }

    private fun populateDetails() {
        try {
            val json = JSONObject(jsonStr)
            if (json.has("distance_in_miles") && !json.isNull("distance_in_miles")) {
                // The value is read as a string and placed into the formatted resource text
                // unchanged.
                binding.distance.text = String.format(getString(R.string.shift_details_distance_from_you), json.getString("distance_in_miles"))
            }
            if (json.has("payHours") && !json.isNull("payHours")) {
                // The same payHours value fills two views through two different format strings.
                binding.detailsShiftHours.text = String.format(getString(R.string.shift_hours), json.getString("payHours"))
                binding.shiftHours.text = String.format(getString(R.string.shift_details_shift_payable_hours), json.getString("payHours"))
            }
            if (json.has("onCallHours") && !json.isNull("onCallHours")) {
                onCallHours = json.getString("onCallHours")
            }
            if (json.has("onCallTime") && !json.isNull("onCallTime")) {
                onCallTime = json.getString("onCallTime")
            }
            // If onCallTime or onCallHours was missing, reading the unassigned lateinit field
            // throws here; the catch then leaves onCallDetail untouched, while the views filled
            // above keep their text.
            val timeRange = formatTimeRangeFromStart(onCallTime, onCallHours)
            binding.onCallDetail.text = "On call between $timeRange"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GpIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tools.setStatusBarColor(requireActivity().window.decorView, requireActivity())
        // The same bold header font is applied to the date and the three detail labels.
        Tools.setFont(activity, binding.shiftDate, getString(R.string.TextView_boldHeader))
        Tools.setFont(activity, binding.detailsOnCallHours, getString(R.string.TextView_boldHeader))
        Tools.setFont(activity, binding.detailsPayableHours, getString(R.string.TextView_boldHeader))
        Tools.setFont(activity, binding.detailsShiftHours, getString(R.string.TextView_boldHeader))
        binding.back.setOnClickListener { onBackClicked(it) }
        binding.details.setOnClickListener { onContinueClicked(it) }
        binding.gpLearnMore.setOnClickListener { onLearnMoreClicked(it) }
        // Runs last, after binding exists and the listeners are set.
        populateDetails()
    }
}
