/*
 * Lets the user view and edit a stored postal address. When the view is created, the address is
 * fetched from the backend into five fields, and the loaded values are kept as a baseline. Tapping
 * or focusing the first address line opens a Places autocomplete overlay; the picked place fills
 * city, state, zip and coordinates, and those picked values are recorded. A text watcher on every
 * field shows the save button only while the fields differ from the baseline. On submit, the
 * fields are validated and then either the picked coordinates are posted, or the typed address is
 * geocoded first; every submit path ends in saveAddress, which navigates back when the response
 * code is 200.
 */
package com.jalnolor.m.profile.address

import com.android.volley.Request
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.jalnolor.ApiEndpoint
import com.jalnolor.ApiKeys
import com.jalnolor.DistanceStringRequest
import com.jalnolor.FormPostRequest
import com.jalnolor.PrefKey
import com.jalnolor.UpdateAddressBinding
import com.jalnolor.getStringValueOrNull
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.logError
import com.jalnolor.setOnClickAction
import com.jalnolor.showSnackbar
import com.android.volley.toolbox.Volley
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.android.volley.VolleyError
import com.jalnolor.m.Global
import com.jalnolor.m.Tools
import com.lyft.sdk.R
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.json.JSONObject
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

class UpdateAddressFragment : Fragment() {

    /**
     * Assigned in onCreateView and read by every other method, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: UpdateAddressBinding

    /**
     * Baseline filled by onAddressFetched; a key the server omits leaves its baseline null, and a
     * null baseline never equals a field's text, so hasChanges counts that field as changed.
     */
    private var initialAddress: String? = null
    private var initialAddress2: String? = null
    private var initialCity: String? = null
    private var initialState: String? = null
    private var initialZip: String? = null

    /**
     * Latitude at index 0 and longitude at index 1, as strings; they stay empty until a place is
     * picked or a geocode succeeds, and saveAddress leaves out any empty one.
     */
    private val coordinates = arrayOf("", "")
    /**
     * The city, state and zip that the last autocomplete pick wrote into the fields; submit
     * compares them with the current text to tell whether the stored coordinates still match the
     * address.
     */
    private var pickedCity = ""
    private var pickedState = ""
    private var pickedZip = ""

    // Receives the place picked in the autocomplete overlay
    private val addressPickerLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a successful result with data is handled, so cancelling the overlay leaves
            // every field unchanged.
            result.data?.let { data ->
                val place = Autocomplete.getPlaceFromIntent(data)
                // The place name goes in first; applyPlace then overwrites it with the part of the
                // formatted address before the city, but only when the address has at least four
                // comma parts.
                binding.address1EditText.setText(place.name)
                applyPlace(place)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpdateAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = activity?.window
        val decorView = window?.decorView
        Tools.setStatusBarColor(decorView, requireActivity(), R.color.white)

        // Back button
        binding.backButton.setOnClickListener { onBackClicked(it) }

        // Init Places SDK
        val googleApikey = ApiKeys.getPlacesApiKey(requireContext()) ?: ""
        // Places holds process-wide state, so it is initialized only once; a missing key becomes
        // an empty string rather than null.
        if (!Places.isInitialized()) {
            Places.initialize(requireContext(), googleApikey)
        }

        // The keyboard is suppressed because this field is filled from the overlay. Both focus and
        // click open the overlay, so a tap on a field that already has focus still opens it.
        binding.address1EditText.showSoftInputOnFocus = false

        binding.address1EditText.onFocusChange { _, hasFocus ->
            if (hasFocus) openAutocomplete()
        }

        binding.address1EditText.setOnClickAction { openAutocomplete() }

        binding.submitButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                // Upper-casing happens before hasChanges, so typing "ca" over a stored "CA" counts
                // as unchanged. The setText also runs the text watchers.
                binding.stateEditText.setText(binding.stateEditText.text.toString().uppercase(Locale.US))
                // With no changes this goes back and returns, so validation and saving do not run.
                if (!hasChanges()) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    return
                }
                if (validateInputs()) {
                    // This preference is set before any network call, so it stays set even if the
                    // save later fails.
                    Tools.setBooleanPreference(requireContext(), PrefKey.PHONE_NUM_CONFIRMED.key, true)
                    // Reuse the picked coordinates unless city, state or zip changed after picking
                    if (pickedCity == binding.cityEditText.text.toString() &&
                        pickedState == binding.stateEditText.text.toString() &&
                        pickedZip == binding.zipEditText.text.toString()
                    ) {
                        // If no pick ever happened, the picked values are empty, so any non-empty
                        // city takes the geocode branch. For example, a pick that set zip "62701"
                        // followed by an edit to "62702" also forces a geocode.
                        saveAddress(coordinates[0], coordinates[1])
                    } else {
                        geocodeAddress(
                            binding.address1EditText.text.toString(),
                            binding.cityEditText.text.toString(),
                            binding.zipEditText.text.toString()
                        )
                    }
                }
            }
        })

        // The button stays hidden until a watcher finds a change. Watchers are attached before the
        // fetch, so each setText in onAddressFetched runs them, and the last field filled decides
        // the visibility.
        binding.saveButton.visibility = View.GONE
        addTextWatchers()
        fetchAddress()
        Tools.trackScreen(requireActivity(), "UpdateAddress", null)
    }

    // --------------------------------------------------------------------------
    // Google Places
    // --------------------------------------------------------------------------

    private fun openAutocomplete() {
        val fields = listOf(Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG)
        // The current text is used as the initial query, so reopening the overlay starts from the
        // value already in the field; the ADDRESS filter limits predictions to addresses.
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .setInitialQuery(binding.address1EditText.text.toString())
            .setTypeFilter(TypeFilter.ADDRESS)
            .build(requireContext())
        addressPickerLauncher.launch(intent)
    }

    private fun applyPlace(place: Place) {
        try {
            // The address is split on commas and trailing empty parts are dropped; the position of
            // each part is counted from the end. For example, "1 Main St, Springfield, IL 62701,
            // USA" gives four parts: index 1 "Springfield" is the city, and indices 0..0 give
            // address1 "1 Main St".
            val splitAddress = place.address
                ?.split(",".toRegex())
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()

            // CITY - third to last part of the full address
            if (splitAddress != null && splitAddress.size >= 3) {
                val city = splitAddress[splitAddress.size - 3].trim()
                binding.cityEditText.setText(city)
                pickedCity = city
            }

            // ADDRESS 1 - All parts before the city (drops city, state/zip and country)
            if (splitAddress != null && splitAddress.size >= 4) {
                // With exactly three parts, the city is still set but the snackbar reports an
                // address error, and address1 keeps the place name.
                val address1 = TextUtils.join(", ", splitAddress
                    .slice(0..splitAddress.size - 4))
                    .trim()
                binding.address1EditText.setText(address1)
            } else {
                requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
                    getString(R.string.form_address_error)
                )
            }

            // STATE
            place.addressComponents?.asList()?.forEach { component ->
                if (component.types.contains("administrative_area_level_1")) {
                    // Every component is scanned, so if several carry this type the last one wins;
                    // pickedState gets the same text, so the submit comparison matches.
                    val state = component.shortName ?: ""
                    binding.stateEditText.setText(state)
                    pickedState = state
                }
            }

            // ZIP
            place.addressComponents?.asList()?.forEach { component ->
                if (component.types.contains("postal_code")) {
                    val postalCode = component.shortName ?: ""
                    binding.zipEditText.setText(postalCode)
                    pickedZip = postalCode
                }
            }

            // Coordinates
            coordinates[0] = place.latLng?.latitude.toString()
            coordinates[1] = place.latLng?.longitude.toString()

        } catch (e: Exception) {
            // An exception can stop partway, leaving some fields and picked values already
            // updated.
            logError(e)
            requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
                Tools.parseError(requireActivity(), e.toString(), false)
            )
        }
    }

    // --------------------------------------------------------------------------
    // API calls
    // --------------------------------------------------------------------------

    private fun fetchAddress() {
        // A new request queue is created on every call.
        val queue = Volley.newRequestQueue(requireContext())
        val networkEndpoint = Global.getBaseUrl() + ApiEndpoint.ACTIVATION_TAX.path

        Tools.showProgress(requireContext(), "", getString(R.string.fetching_address))

        val params: MutableMap<String, String> = HashMap()
        // The user id comes from preferences and defaults to 0; the save request uses the PID
        // preference instead.
        params["uid"] = Tools.getIntPref(requireContext(), PrefKey.UID.key, 0).toString()
        params["section"] = "getAddress"

        val volleyRequest = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            networkEndpoint,
            params,
            { response -> onAddressFetched(response) },
            { error -> onAddressFetchError(error) }
        )

        // Under Volley's backoff, the timeout grows by the multiplier on each of the 2 retries:
        // 60000 ms, then 180000, then 540000.
        volleyRequest.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2f))
        queue.add(volleyRequest)
    }

    private fun onAddressFetched(response: String) {
        try {
            Tools.hideProgress()

            // "code" is a field in the response body, not the HTTP status; a body without it
            // throws and ends in the catch below.
            val jsonObject = JSONObject(response)
            val httpCode = jsonObject.getInt("code")
            // For a non-200 code or missing data, nothing is filled in and the baselines stay
            // null, so hasChanges stays true and every submit validates and saves.
            if (httpCode == 200 && jsonObject.has("data") && !jsonObject.isNull("data")) {
                val data = jsonObject.getJSONObject("data")

                val address = getStringValueOrNull(data, "address")
                if (address != null) {
                    // Each baseline is assigned before its setText, because setText triggers the
                    // watcher, which compares against the baselines.
                    initialAddress = address
                    binding.address1EditText.setText(address)
                }

                val address2 = getStringValueOrNull(data, "address2")
                if (address2 != null) {
                    initialAddress2 = address2
                    binding.address2EditText.setText(address2)
                }

                val city = getStringValueOrNull(data, "city")
                if (city != null) {
                    initialCity = city
                    binding.cityEditText.setText(city)
                }

                val state = getStringValueOrNull(data, "state")
                if (state != null) {
                    initialState = state
                    binding.stateEditText.setText(state)
                }

                val zip = getStringValueOrNull(data, "zip")
                if (zip != null) {
                    initialZip = zip
                    binding.zipEditText.setText(zip)
                }
            }

        } catch (e: Exception) {
            Tools.hideProgress()
            logError(e)
            requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
                Tools.parseError(requireActivity(), e.toString(), false)
            )
        }
    }

    private fun onAddressFetchError(error: VolleyError) {
        Tools.hideProgress()
        logError(error)
        // Progress is hidden and the error logged even after the fragment detaches; only the
        // snackbar needs an attached activity.
        if (!isAdded) return
        requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
            Tools.parseError(requireActivity(), error.toString(), true)
        )
    }

    private fun geocodeAddress(address1: String, city: String, zip: String) {
        val queue = Volley.newRequestQueue(requireContext())
        // The query is address1, a comma, the city, a space and the zip, URL-encoded as UTF-8;
        // address2 and state are not sent. For example, "1 Main St", "Springfield", "62701"
        // encodes as "1+Main+St%2CSpringfield+62701".
        val url = ("https://maps.googleapis.com/maps/api/geocode/json?" +
                "address=" + URLEncoder.encode(address1 + "," + city + " " + zip, "UTF-8") + "&sensor=true&" +
                "key=" + ApiKeys.getMapsApiKey(requireContext()))
        val geoRequest = DistanceStringRequest(
            requireContext(),
            Request.Method.GET,
            url,
            { response -> parseGeocodeResponse(response) },
            { error -> onGeocodeError(error) }
        )
        queue.add(geoRequest)
    }

    private fun parseGeocodeResponse(response: String) {
        try {
            val jsonObject = JSONObject(response)
            // Only the first result is used; an empty results array throws, and the catch then
            // saves without coordinates.
            val results = jsonObject.getJSONArray("results").getJSONObject(0)
            val geometry = results.getJSONObject("geometry")
            val location = geometry.getJSONObject("location")
            coordinates[0] = location.getDouble("lat").toString()
            coordinates[1] = location.getDouble("lng").toString()
            saveAddress(coordinates[0], coordinates[1])
        } catch (e: Exception) {
            // Any parse failure still saves, with empty coordinates, so the lat and long
            // parameters are left out.
            e.printStackTrace()
            // Still save even if WITHOUT geocoding
            saveAddress("", "")
        }
    }

    private fun onGeocodeError(error: VolleyError) {
        error.printStackTrace()
        // A network failure of the geocode request also still saves, without coordinates.
        saveAddress("", "")
    }

    private fun saveAddress(lat: String, lng: String) {
        val queue = Volley.newRequestQueue(requireContext())
        val networkEndpoint = Global.getBaseUrl() + ApiEndpoint.UPDATE_ADDRESS.path

        Tools.showProgress(requireContext(), "", getString(R.string.saving_address))

        val params: MutableMap<String, String> = HashMap()
        params["pid"] = Tools.getIntPref(requireContext(), PrefKey.PID.key, 0).toString()
        params["city"] = binding.cityEditText.text.toString()
        // State is upper-cased with Locale.US, so the result does not depend on the device locale.
        params["state"] = binding.stateEditText.text.toString().uppercase(Locale.US)
        params["zipCode"] = binding.zipEditText.text.toString()
        // Empty strings stand for unknown coordinates, and the key is omitted; note that longitude
        // is sent under the key "long".
        if (lat != "") {
            params["lat"] = lat
        }
        if (lng != "") {
            params["long"] = lng
        }
        params["address1"] = binding.address1EditText.text.toString()
        params["address2"] = binding.address2EditText.text.toString()

        val volleyRequest = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            networkEndpoint,
            params,
            { response -> onSaveResponse(response) },
            { error -> onSaveError(error) }
        )

        volleyRequest.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2f))
        queue.add(volleyRequest)
    }

    private fun onSaveResponse(response: String) {
        try {
            Tools.hideProgress()
            // If the fragment has detached, it stops here, after hiding progress, because
            // everything below needs the activity.
            if (!isAdded) return

            val jsonObject = JSONObject(response)
            val httpCode = jsonObject.getInt("code")
            // On 200, it confirms and goes back; otherwise it shows the server's "message", and a
            // missing message throws into the catch.
            if (httpCode == 200) {
                requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
                    getString(R.string.address_saved)
                )
                activity?.onBackPressedDispatcher?.onBackPressed()
            } else {
                requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
                    jsonObject.getString("message")
                )
            }

        } catch (e: Exception) {
            Tools.hideProgress()
            logError(e)
            requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
                Tools.parseError(requireActivity(), e.toString(), true)
            )
        }
    }

    private fun onSaveError(error: VolleyError) {
        Tools.hideProgress()
        logError(error)
        if (!isAdded) return
        requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
            Tools.parseError(requireActivity(), error.toString(), true)
        )
    }

    // --------------------------------------------------------------------------
    // Validation
    // --------------------------------------------------------------------------

    private fun hasChanges(): Boolean {
        // Returns true when there is no baseline address or the first line is empty; otherwise,
        // when any field's text differs from its baseline. For example, clearing a stored "1 Main
        // St" gives length 0, so the check returns true and validation decides.
        return (initialAddress == null
                || binding.address1EditText.length() == 0
                || (initialAddress != binding.address1EditText.text.toString()
                || initialAddress2 != binding.address2EditText.text.toString()
                || initialCity != binding.cityEditText.text.toString()
                || initialState != binding.stateEditText.text.toString()
                || initialZip != binding.zipEditText.text.toString()))
    }

    private fun addTextWatchers() {
        // Each field gets its own watcher instance, and all of them share this fragment's
        // hasChanges.
        listOf(
            binding.address1EditText,
            binding.address2EditText,
            binding.cityEditText,
            binding.stateEditText,
            binding.zipEditText
        ).forEach { it.addTextChangedListener(AddressTextWatcher(binding, this)) }
    }

    /**
     * hasError() marks a blank field (an edit clears a shown error); then the values are checked
     * in order address 1, city, state, zip, and only the first failure is reported.
     */
    private fun validateInputs(): Boolean {
        if (binding.cityTextInputLayout.hasError()) {
            return false
        } else if (binding.stateTextInputLayout.hasError()) {
            return false
        } else if (binding.zipTextInputLayout.hasError()) {
            return false
        } else if (binding.address1TextInputLayout.hasError()) {
            return false
        } else {
            // The when has no else branch, so input that passes all four checks falls through to
            // return true.
            when {
                !Tools.isValidAddress(binding.address1EditText.text.toString()) -> {
                    binding.address1TextInputLayout.error = getString(R.string.form_address_error)
                    return false
                }
                !Tools.isValidCity(binding.cityEditText.text.toString()) -> {
                    binding.cityTextInputLayout.error = getString(R.string.form_city_error)
                    return false
                }
                !Tools.isValidState(binding.stateEditText.text.toString()) -> {
                    binding.stateTextInputLayout.error = getString(R.string.form_state_error)
                    return false
                }
                !Tools.isValidZip(binding.zipEditText.text.toString()) -> {
                    binding.zipTextInputLayout.error = getString(R.string.form_zip_error)
                    return false
                }
            }
        }
        return true
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // --------------------------------------------------------------------------
    // Inner classes
    // --------------------------------------------------------------------------

    /**
     * Toggles whether to show the Save button based on whether there are changes to push up
     */
    private class AddressTextWatcher(
        private val binding: UpdateAddressBinding,
        private val fragment: UpdateAddressFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Every edit re-checks all five fields, not only the edited one, so undoing an edit back
         * to the baseline hides the button again.
         */
        override fun afterTextChanged(s: Editable) {
            binding.saveButton.visibility = when {
                fragment.hasChanges() -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
