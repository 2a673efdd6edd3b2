/*
 * launchForResult takes a place search builder and a callback that gets the result code and
 * optional data; the RecyclerView passed to handleAttachmentAction may be null.
 */
package com.jalnolor

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.widget.Autocomplete
import com.jalnolor.m.ServerDrivenUI.SegmentRegion

/** What a form's fields need from their screen: place search, photo retakes and hidden values. */
interface FooterProvider {
    fun launchForResult(intent: Autocomplete.IntentBuilder, onResult: (Int, Intent?) -> Unit)
    fun handleAttachmentAction(view: RecyclerView?, type: String)
    fun updateSegment(region: SegmentRegion)
}
