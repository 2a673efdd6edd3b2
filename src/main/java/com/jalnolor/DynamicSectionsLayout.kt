package com.jalnolor

import android.view.View
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.verticalLayout
import org.json.JSONArray

/** Content of a server-driven popup or bottom sheet: each section's regions, one section under another. */
class DynamicSectionsLayout(private val sections: JSONArray, callback: ActionDelegate?) : FieldGroup(), AnkoComponent<Any> {
    init {
        if (callback != null) actionDelegate = callback
    }

    override fun createView(ui: AnkoContext<Any>): View = ui.verticalLayout {
        for (i in 0 until sections.length()) provideSegment(sections.getJSONObject(i))
    }
}
