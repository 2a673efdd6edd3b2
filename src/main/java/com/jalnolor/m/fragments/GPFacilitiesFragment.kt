/*
 * Shows a list of facilities parsed from a JSON string handed in through the fragment arguments,
 * with a back button and an optional details button. The factory stores the string and a flag in
 * the arguments. onCreateView inflates the binding, and onViewCreated then wires the buttons,
 * shows or hides details from the flag and fills the list, so binding must exist before
 * populateFacilities runs.
 */
package com.jalnolor.m.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalnolor.GpFacilitiesBinding
import com.jalnolor.m.R
import com.jalnolor.m.ShiftDetailActivity
import com.jalnolor.m.Tools
import org.json.JSONArray
import org.json.JSONObject

class GPFacilitiesFragment : Fragment() {
    /**
     * Read from the arguments on first access only; requireArguments throws if the fragment was
     * not given arguments the way create gives them.
     */
    private val jsonStr: String? by lazy { requireArguments().getString("jsonStr") }
    private val showContinue: Boolean by lazy { requireArguments().getBoolean("showContinue") }
    /**
     * Assigned in onCreateView, and reading it earlier throws, so everything that touches the
     * views must run from onViewCreated onward.
     */
    private lateinit var binding: GpFacilitiesBinding

    companion object Factory {
        /**
         * Both values go into the argument Bundle, which the fragment keeps when it is recreated,
         * rather than into plain fields.
         */
        fun create(jsonStr: String, showContinue: Boolean): GPFacilitiesFragment {
            val f = GPFacilitiesFragment()
            val args = Bundle(1)
            args.putString("jsonStr", jsonStr)
            args.putBoolean("showContinue", showContinue)
            f.arguments = args
            return f
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Requires the host activity to be a ShiftDetailActivity; any other host makes this cast
     * throw.
     */
    private fun onDetailsClicked(view: View) {
        (activity as ShiftDetailActivity).showShiftDetail()
    }

    private fun populateFacilities() {
        try {
            val json = JSONObject(jsonStr)
            // A missing or null facilities key yields an empty array, so the loop does nothing and
            // the list stays empty.
            val facilities = if (json.has("facilities") && !json.isNull("facilities")) json.getJSONArray("facilities") else JSONArray()
            for (i in 0 until facilities.length()) {
                val facility = facilities.getJSONObject(i)
                val inflater = requireActivity().baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated with no parent and then added to binding.list, so each facility gets
                // its own row view.
                val view = inflater.inflate(R.layout.list_item_gp_facility, null)

                binding.list.addView(view)
                val name = view.findViewById<TextView>(R.id.name)
                val address = view.findViewById<TextView>(R.id.address)
                if (facility.has("facName") && !facility.isNull("facName")) name.text = facility.getString("facName")
                var addressText = ""
                if (facility.has("city") && !facility.isNull("city")) addressText += facility.getString("city")
                if (facility.has("state") && !facility.isNull("state")) addressText += ", " + facility.getString("state")
                // Each address part is appended only when its key is present and non-null; for
                // example a distance of 12.6 rounds to 13 and adds " • 13 mi".
                if (facility.has("distance_in_miles") && !facility.isNull("distance_in_miles")) addressText += " \u2022 " + Math.round(facility.getDouble("distance_in_miles")).toInt() + " mi"
                address.text = addressText
            }
        } catch (e: Exception) {
            // Any parse error stops the loop, and rows added before it stay in the list.
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GpFacilitiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tools.setStatusBarColor(requireActivity().window.decorView, requireActivity())
        binding.back.setOnClickListener { onBackClicked(it) }
        binding.details.setOnClickListener { onDetailsClicked(it) }
        binding.details.visibility = if (showContinue) View.VISIBLE else View.GONE
        populateFacilities()
    }
}
