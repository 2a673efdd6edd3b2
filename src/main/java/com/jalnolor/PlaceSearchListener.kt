/*
 * Lets an address field open a place search and get back its result code and data.
 */
package com.jalnolor

import android.content.Intent
import com.google.android.libraries.places.widget.Autocomplete

/** Opens the place search of an address field and hands its result back. */
interface PlaceSearchListener {
    fun launchPlaceSearch(intent: Autocomplete.IntentBuilder, onResult: (Int, Intent?) -> Unit)
}
