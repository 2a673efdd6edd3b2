package com.jalnolor

import android.content.Context
import androidx.lifecycle.ViewModel
import org.json.JSONArray

/** View model of the training courses screen: the guidelines loaded for it, and its links. */
class TrainingCoursesViewModel : ViewModel() {
    class Guidelines {
        var data: JSONArray? = null
    }

    val guidelines = Guidelines()

    /** A link relative to the portal becomes a full URL on the web root. */
    fun resolveUrl(context: Context, link: String): String =
        if (link.startsWith("http")) link else ApiUrls.getWebRoot().trimEnd('/') + "/" + link.trimStart('/')
}
