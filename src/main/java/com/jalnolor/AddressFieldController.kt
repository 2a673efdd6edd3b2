/*
 * Builds the address part of a server-driven form in one of two shapes and reports each edit to
 * the caller as a (section, field, value) triple. The facility shape has facility name, city and
 * state; the street shape has street, apartment, city, state and zip. The main text field takes no
 * typing: a tap opens the Places autocomplete overlay through the footer provider. fillFromPlace
 * then splits the chosen place into the city, state and zip views held by the controller created
 * for that layout. Companion functions check a filled form in a fixed order and geocode saved
 * addresses one at a time, writing coordinates back into the submit data.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.FieldsValidator
import com.jalnolor.m.ServerDrivenUI.SegmentRegion
import com.jalnolor.m.dynamicUI.viewsUI.InputFieldDataValue
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.lines
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Holds the views of one built address layout so that a picked place can be written back into
 * them; each build call creates its own instance.
 */
class AddressFieldController {
    /**
     * Vertical block that wraps the main text input; the text watcher searches it for the layout
     * that owns the error message.
     */
    var fieldContainer: View? = null

    /**
     * Main field whose text comes from the autocomplete result; it holds the street in the street
     * form and the facility name in the facility form.
     */
    var inputField: TextInputEditText? = null
    /**
     * City, state and zip rows are kept as their outer views, and the inner EditText is found by
     * R.id.edit_text when filling; the facility form never sets zipView.
     */
    var cityView: View? = null
    var stateView: View? = null
    var zipView: View? = null

    /**
     * Copies a picked place into the views. The state and zip come from the typed address
     * components, and the city and street come from the comma-separated formatted address.
     * Latitude and longitude are always reported last.
     */
    fun fillFromPlace(context: Context, place: Place, _placeOfService: String?, collectData: (String, String?) -> Unit) {
        // Uses the short name of the first-level administrative area, for example a two-letter
        // state code, which matches the length-2 rule in validateState.
        place.addressComponents?.asList()?.forEach { c ->
            if (c.types.contains("administrative_area_level_1")) {
                val state = c.shortName ?: ""
                stateView?.findViewById<EditText>(R.id.edit_text)?.setText(state)
            }
        }

        // dropLastWhile removes trailing empty parts, so a trailing comma does not shift the
        // positions counted from the end.
        val addressComponents = place.address?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        // city is the third to last
        addressComponents?.takeIf { it.size >= 3 }?.let {
            // Example: "123 Main St, Springfield, IL 62701, USA" splits into 4 parts, so index 1
            // gives " Springfield", which is trimmed to "Springfield".
            val index = it.size - 3
            cityView?.findViewById<EditText>(R.id.edit_text)?.setText(it[index].trim { ch -> ch <= ' ' })
        }
        // Address is the everything in front
        addressComponents?.takeIf { it.size >= 4 }?.let {
            // Every part up to the fourth from last forms the street; in the 4-part example above,
            // index 0 gives "123 Main St". With fewer than 4 parts, no street is set or reported.
            val index = it.size - 4
            val test = it.slice(IntRange(0, index))
            val addressString = TextUtils.join(", ", test)
            val address = addressString.trim()
            // In the street form, the text is put into the field, and its text watcher reports it
            // as "address". Any other mode sends it straight to collectData instead.
            if (_placeOfService == "residential") {
                inputField?.setText(address)
            } else
                collectData("address", address)
        }
        // For a facility, the place name fills the main field, and the watcher then reports it as
        // "facilityName".
        if (_placeOfService == "facility") {
            inputField?.setText(place.name)
        }
        place.addressComponents?.asList()?.forEach { c ->
            if (c.types.contains("postal_code")) {
                val zip = c.shortName ?: ""
                zipView?.findViewById<EditText>(R.id.edit_text)?.setText(zip)
                // The snackbar appears only when a postal_code component exists with a blank short
                // name; a place with no such component shows nothing.
                if (zip.isBlank()) {
                    val layout = (getActivityFromContext(context) as Activity).findViewById<View>(android.R.id.content)
                    layout.showSnackbar("Invalid Address")
                }
            }
        }
        // The coordinates go through collectData directly, since no view shows them.
        collectData("latitude", place.latLng?.latitude.toString())
        collectData("longitude", place.latLng?.longitude.toString())
    }

    companion object {
        /**
         * Entry point for building the fields: "facility" picks the facility layout, and any other
         * value, including null, picks the street layout. mapRegionView is handed each field view
         * as it is created.
         */
        fun _LinearLayout.addAddressFields(sectionId: String?, _placeOfService: String?, mapRegionView: (View) -> Unit, collectNestedData: (String?, String?, Any?) -> Unit, footer: FooterProvider?) {
            if (_placeOfService == "facility") {
                addFacilityLayout(this, sectionId, mapRegionView, collectNestedData, footer)
            } else {
                addStreetAddressFields(this, sectionId, mapRegionView, collectNestedData, footer)
            }
        }

        /**
         * Lays out the facility name field with city and state side by side at half width each,
         * with no zip row.
         */
        private fun addFacilityLayout(linearLayout: _LinearLayout, sectionId: String?, setItemView: (View) -> Unit, collectData: (String?, String?, Any?) -> Unit, footer: FooterProvider?) {
            val controller = AddressFieldController()
            // Turns the two-argument field callback into the three-argument section callback;
            // while sectionId is null, every update is dropped.
            val onFieldChange: (String, Any?) -> Unit = { nestedId, answer -> sectionId?.let { collectData(it, nestedId, answer) } }
            //add facility address fields
            linearLayout.verticalLayout {
                controller.fieldContainer = verticalLayout {
                    topPadding = dip(8)
                    rightPadding = dip(16)
                    leftPadding = dip(16)
                    bottomPadding = dip(8)

                    val layoutContext = context
                    // The Places SDK must be set up before the autocomplete intent is built when
                    // the field is tapped.
                    initPlaces(context)

                    ankoView({ TextInputLayout(it) }, theme = 2132083483) {
                        id = R.id.address_field_layout

                        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_rectangle)
                        boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_FILLED
                        boxBackgroundColor = ContextCompat.getColor(context, R.color.white)
                        boxStrokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
                        hintTextColor = ColorStateList.valueOf(Color.parseColor("#A2A4A7"))
                        hint = "Facility Name"

                        // The focus and text listeners read controller.inputField, so it must be
                        // assigned before they are attached.
                        controller.inputField = createInputField(context, layoutContext)
                        attachFocusListeners(context, controller, "facility", footer, onFieldChange)
                        attachTextWatcher(controller, sectionId, "facilityName", onFieldChange)
                        addView(controller.inputField)
                    }.setBoxCornerRadii(dip(4).toFloat(), dip(4).toFloat(), 0F, 0F)
                }.lparams(matchParent, wrapContent)
                // Registers the main field block with the caller before the city and state rows,
                // so the registration order follows the screen order.
                controller.fieldContainer?.let { setItemView(it) }

                linearLayout {
                    orientation = LinearLayout.HORIZONTAL
                    controller.cityView = addTextField("city", "City", null, null, "city", "default", null, true, onFieldChange).lparams {
                        weight = 0.5F
                    }
                    controller.cityView?.let { setItemView(it) }

                    controller.stateView = addTextField("state", "State", null, null, "state", "caps", null, true, onFieldChange).lparams {
                        weight = 0.5F
                    }
                    controller.stateView?.let { setItemView(it) }
                }.lparams(matchParent, wrapContent) {
                    weight = 1F
                }

            }.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
        }

        /**
         * Lays out the street field, an optional apartment line, a full-width city, and state and
         * zip side by side.
         */
        private fun addStreetAddressFields(linearLayout: _LinearLayout, sectionId: String?, setItemView: (View) -> Unit, collectData: (String?, String?, Any?) -> Unit, footer: FooterProvider?) {
            val controller = AddressFieldController()

            val onFieldChange: (String, Any?) -> Unit = { nestedId, answer -> sectionId?.let { collectData(it, nestedId, answer) } }
            // add street address fields
            linearLayout.verticalLayout {
                controller.fieldContainer = verticalLayout {
                    topPadding = dip(8)
                    rightPadding = dip(16)
                    leftPadding = dip(16)
                    bottomPadding = dip(8)

                    val layoutContext = context
                    initPlaces(context)

                    ankoView({ TextInputLayout(it) }, theme = 2132083483) {
                        id = R.id.address_field_layout

                        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_rectangle)
                        boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_FILLED
                        boxBackgroundColor = ContextCompat.getColor(context, R.color.white)
                        boxStrokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
                        hintTextColor = ColorStateList.valueOf(Color.parseColor("#A2A4A7"))
                        hint = "Street Address"

                        controller.inputField = createInputField(context, layoutContext)
                        attachFocusListeners(context, controller, "residential", footer, onFieldChange)
                        attachTextWatcher(controller, sectionId, "address", onFieldChange)
                        addView(controller.inputField)
                    }.setBoxCornerRadii(dip(4).toFloat(), dip(4).toFloat(), 0F, 0F)
                }.lparams(matchParent, wrapContent)
                controller.fieldContainer?.let { setItemView(it) }
                // The apartment line is registered but not kept on the controller, so
                // fillFromPlace never writes to it.
                setItemView(addTextField("address1", "Apt. or Suite (optional)", null, null, "address1", "default", null, true, onFieldChange))
                controller.cityView = addTextField("city", "City", null, null, "city", "default", null, false, onFieldChange)
                controller.cityView?.let { setItemView(it) }

                linearLayout {
                    orientation = LinearLayout.HORIZONTAL
                    controller.stateView = addTextField("state", "State", null, null, "state", "caps", null, false, onFieldChange).lparams {
                        weight = 0.5F
                    }
                    controller.stateView?.let { setItemView(it) }
                    controller.zipView = addTextField("zip", "Zip Code", null, null, "zip", "number", null, false, onFieldChange).lparams {
                        weight = 0.5F
                    }
                    controller.zipView?.let { setItemView(it) }
                }.lparams(matchParent, wrapContent) {
                    weight = 1F
                }
            }.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
        }

        /**
         * Builds the main input as a single-line field that opens no soft keyboard and cannot take
         * focus, so its text changes only through code such as fillFromPlace.
         */
        private fun createInputField(context: Context, filterContext: Context): TextInputEditText {
            return TextInputEditText(context).apply {
                textColor = ContextCompat.getColor(context, R.color.black)
                textSize = 16F
                singleLine = true
                lines = 1
                typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.robotoRegular))
                imeOptions = EditorInfo.IME_ACTION_NEXT
                filters = arrayOf(asciiInputFilter(filterContext))
                backgroundDrawable = null

                topPadding = context.dip(16)
                leftPadding = context.dip(16)
                rightPadding = context.dip(16)
                bottomPadding = context.dip(6)

                id = R.id.places
                gravity = Gravity.CENTER_VERTICAL
                showSoftInputOnFocus = false
                isFocusable = false
                isLongClickable = false
            }
        }

        /**
         * Returns the first failed check as a FieldsValidator, or null when every check passes. A
         * null form also returns null. Facility checks: facilityName, city and state are required,
         * then state must have length 2. Street checks: address, city, state and zip are required,
         * then the state length is checked, and the zip must have length 5.
         */
        fun validateAddress(_placeOfService: String?, form: HashMap<String, Any?>?): FieldsValidator? {
            if (_placeOfService == "facility") {
                if (form != null) {
                    validateRequired(form, "facilityName")?.let {
                        return it
                    }
                    validateRequired(form, "city")?.let {
                        return it
                    }
                    validateRequired(form, "state")?.let {
                        return it
                    }
                    validateState(form)?.let {
                        return it
                    }
                }
            } else {
                if (form != null) {
                    validateRequired(form, "address")?.let {
                        return it
                    }
                    validateRequired(form, "city")?.let {
                        return it
                    }
                    validateRequired(form, "state")?.let {
                        return it
                    }
                    validateRequired(form, "zip")?.let {
                        return it
                    }
                    validateState(form)?.let {
                        return it
                    }
                    validateZip(form)?.let {
                        return it
                    }
                }
            }
            return null
        }

        /**
         * Joins the parts the way the Geocoding service accepts them, for example "1 Main St,
         * Springfield, IL 62701".
         */
        fun buildAddressString(form: HashMap<String, Any?>?): String {
            val address = form?.get("address")?.toString()
            val city = form?.get("city")?.toString()
            val state = form?.get("state")?.toString()
            val zip = form?.get("zip")?.toString()

            return "$address, $city, $state $zip"
        }

        /**
         * Geocodes addressFieldData[i] and, on success, moves on to i + 1. Requests therefore run
         * one after another, and onSuccess fires once after the last one. Any failure ends the
         * chain with onFailure. When i is at or past the end, neither callback is called.
         */
        fun Context.geocodeNext(submitDataFields: HashMap<String, Any?>, addressFieldData: ArrayList<InputFieldDataValue>, i: Int, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
            if (addressFieldData.count() > i) {
                val _address = addressFieldData[i].value as? HashMap<String, Any?>
                geocodeAddress(this, buildAddressString(_address), { jsonObj ->
                    try {
                        // Only the first match is used; an empty results array throws here and
                        // ends in onFailure.
                        val firstObj = jsonObj.getJSONArray("results").getJSONObject(0)
                        // The region JSON gives the segment id, which is the key of this address's
                        // map inside submitDataFields.
                        val addressSegment =
                            Gson().fromJson(addressFieldData[i].regionJson.toString(), SegmentRegion::class.java)
                        val lat = getDoubleOrNull(getJsonObjectOrNull(getJsonObjectOrNull(firstObj, "geometry"), "location"), "lat")
                        val lng = getDoubleOrNull(getJsonObjectOrNull(getJsonObjectOrNull(firstObj, "geometry"), "location"), "lng")
                        if (lat == null || lng == null) {
                            onFailure(null)
                            // Returns from the response lambda only, leaving the chain stopped
                            // without further requests.
                            return@geocodeAddress
                        }
                        (submitDataFields[addressSegment.id] as? HashMap<String, Any>)?.set("latitude", lat.toString())
                        (submitDataFields[addressSegment.id] as? HashMap<String, Any>)?.set("longitude", lng.toString())
                        // Example: with 2 addresses, i = 0 gives 1 > 0, so it recurses with i = 1;
                        // there 1 > 1 is false, so onSuccess runs.
                        if (addressFieldData.count() - 1 > i)
                            geocodeNext(submitDataFields, addressFieldData, i + 1, onSuccess, onFailure)
                        else
                            onSuccess(null)
                    } catch (ex: Exception) {
                        onFailure(null)
                    }
                }, { err ->
                    onFailure(null)
                }) // Handle error
            }
        }

        /**
         * Sends one GET to the Geocoding web service and parses the reply as a JSONObject. Parse
         * errors and network errors both reach onFailure with the exception message.
         */
        fun geocodeAddress(context: Context, addressStr: String, onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {
            val gotResult = { res: String ->
                try {
                    onSuccess(JSONObject(res))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    onFailure(ex.message)
                }
            }
            val gotError = { err: VolleyError ->
                err.printStackTrace()
                onFailure(err.message)
            }

            // One request queue is created on first use and shared by every call.
            val queue = BaseApi.sharedQueue(context)
            // The address is URL-encoded as UTF-8 so that commas and spaces survive in the query
            // string.
            val url = "https://maps.googleapis.com/maps/api/geocode/json?address=${URLEncoder.encode(addressStr, "UTF-8")}&sensor=true&key=${ApiKeys.getMapsApiKey(context)}"
            val stringReq = DistanceStringRequest(context, Request.Method.GET, url, { res -> gotResult(res) }, { err -> gotError(err) })

            queue.add(stringReq)
        }

        /**
         * A field counts as missing only when it is null or exactly the empty string; whitespace
         * passes.
         */
        private fun validateRequired(form: HashMap<String, Any?>, field: String): FieldsValidator? {
            if (form[field] == null || form[field] == "") {
                return FieldsValidator(null, "Please complete all required fields.", false)
            }
            return null
        }

        private fun validateState(form: HashMap<String, Any?>): FieldsValidator? {
            val state = form["state"]?.toString()
            // A null state also fails here, since null is never equal to 2.
            if (state?.length != 2) {
                return FieldsValidator(null, "Invalid state.", false)
            }
            return null
        }

        private fun validateZip(form: HashMap<String, Any?>): FieldsValidator? {
            val zip = form["zip"]?.toString()
            // Only exactly five characters pass, so "1234" and "12345-6789" both fail.
            if (zip?.length != 5) {
                return FieldsValidator(null, "Invalid zipcode.", false)
            }
            return null
        }

        private fun initPlaces(context: Context) {
            val apiKey = ApiKeys.getPlacesApiKey(context) ?: ""
            // Initialization runs once per process; later builds skip it.
            if (!Places.isInitialized()) {
                Places.initialize(context, apiKey)
            }
        }

        /**
         * Opens the autocomplete overlay, seeded with the field's current text. Facilities ask for
         * phone and name as well and filter to establishments; others filter to addresses. With no
         * footer provider, nothing is launched.
         */
        private fun launchAutocomplete(context: Context, controller: AddressFieldController, _placeOfService: String?, footerProvider: FooterProvider?, collectData: (String, String?) -> Unit) {
            val fields = if (_placeOfService == "facility") {
                // Set the fields to specify which types of place data to return.
                listOf(Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER, Place.Field.NAME)
            } else {
                listOf(Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG)
            }

            val builder = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setInitialQuery(controller.inputField?.text?.toString())
                .setTypeFilter(if (_placeOfService == "facility") TypeFilter.ESTABLISHMENT else TypeFilter.ADDRESS)

            footerProvider?.launchForResult(builder) { resultCode, intent ->
                if (isResultOk(resultCode)) {
                    handlePlaceResult(context, intent, controller, _placeOfService, collectData)
                } else {
                    showAutocompleteError(context, intent, collectData)
                }
            }
        }

        /**
         * Any code other than RESULT_OK, including a cancel, is sent to the error path.
         */
        private fun isResultOk(resultCode: Int): Boolean {
            return when (resultCode) {
                Activity.RESULT_OK -> true
                else -> false
            }
        }

        /**
         * Nothing happens without a result intent. Errors thrown while filling the views are
         * caught and shown as a long toast instead of ending the callback.
         */
        private fun handlePlaceResult(context: Context, resultIntent: Intent?, controller: AddressFieldController, _placeOfService: String?, collectData: (String, String?) -> Unit) {
            resultIntent?.let {
                val place = Autocomplete.getPlaceFromIntent(resultIntent)

                try {
                    controller.fillFromPlace(context, place, _placeOfService, collectData)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * Shows the autocomplete status message and reports null coordinates so that earlier
         * values are cleared.
         */
        private fun showAutocompleteError(context: Context, resultIntent: Intent?, collectData: (String, String?) -> Unit) {
            resultIntent?.let {
                val status = Autocomplete.getStatusFromIntent(resultIntent)

                val layout = (getActivityFromContext(context) as Activity).findViewById<View>(android.R.id.content)
                layout.showSnackbar(status.statusMessage.orEmpty())
                collectData("latitude", null)
                collectData("longitude", null)
            }
        }

        /**
         * Both gaining focus and a click open the autocomplete; the click path is the one that
         * matters while the field is not focusable.
         */
        private fun attachFocusListeners(context: Context, controller: AddressFieldController, _placeOfService: String?, footerProvider: FooterProvider?, collectData: (String, String?) -> Unit) {
            controller.inputField?.onFocusChange { _, hasFocus ->
                if (hasFocus) {
                    launchAutocomplete(context, controller, _placeOfService, footerProvider, collectData)
                }
            }

            controller.inputField?.setOnClickAction {
                launchAutocomplete(context, controller, _placeOfService, footerProvider, collectData)
            }
        }

        /**
         * Reports the whole field text after each change under fieldId, which is "address" or
         * "facilityName".
         */
        private fun attachTextWatcher(controller: AddressFieldController, _sectionId: String?, fieldId: String, collectData: (String, String?) -> Unit) {
            controller.inputField?.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Any change, including text set by fillFromPlace, clears an error shown on
                    // the field's layout.
                    val layout = controller.fieldContainer?.findViewById<TextInputLayout>(R.id.address_field_layout)
                    layout?.error = null
                }

                override fun afterTextChanged(s: Editable) {
                    val answer = s.toString()
                    // Updates are skipped while the section id is null, as in onFieldChange.
                    _sectionId?.let { collectData(fieldId, answer) }
                }
            })
        }
    }
}
