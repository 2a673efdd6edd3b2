/*
 * Keeps the guidelines the training courses screen shows, as a JSONArray that observers react to,
 * and turns portal-relative links into full URLs on the web root.
 */
package com.jalnolor

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import org.json.JSONArray

/** View model of the training courses screen: the guidelines loaded for it, and its links. */
class TrainingCoursesViewModel : ViewModel() {
    /** The loaded guidelines; each load goes to the list the binding ties to it. */
    class Guidelines : ObservableField<JSONArray>() {
        /**
         * Null until the first load, and setting the same JSONArray instance again raises no
         * change, because ObservableField compares values by reference.
         */
        var data: JSONArray?
            get() = get()
            set(value) = set(value)
    }

    /**
     * One instance per view model, so a binding registers its callback against this field.
     */
    val guidelines = Guidelines()

    /** A link relative to the portal becomes a full URL on the web root. */
    fun resolveUrl(context: Context, link: String): String =
        if (link.startsWith("http")) link else ApiUrls.getWebRoot().trimEnd('/') + "/" + link.trimStart('/')
}
