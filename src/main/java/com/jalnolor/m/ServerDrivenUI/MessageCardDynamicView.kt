/*
 * A LinearLayout that fills itself by passing its JSON, action delegate, activity and index to
 * ViewRenderer, which renders into this view. The companion's splitRegions turns one response with
 * several regions into one full copy per region, so each copy can be rendered on its own.
 */
package com.jalnolor.m.ServerDrivenUI

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalnolor.ActionDelegate
import com.jalnolor.ViewRenderer
import com.jalnolor.getArrayOrNull
import org.json.JSONArray
import org.json.JSONObject

class MessageCardDynamicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    fun render(
        jsonObject: JSONObject,
        actionDelegate: ActionDelegate,
        act: Activity,
        activityIndex: Int,
    ) {
        ViewRenderer(jsonObject, actionDelegate, context, act, activityIndex)
            .renderInto(this)
    }

    companion object {
        /** Splits a response into one copy per region, each holding only that region. */
        fun splitRegions(jsonObj: JSONObject): ArrayList<JSONObject> {
            val split = arrayListOf<JSONObject>()
            try {
                // Only the first body element is read. A missing "body" throws, and the catch
                // returns an empty list.
                val bodyObject = jsonObj.getJSONArray("body").getJSONObject(0)
                val regionArray =
                    getArrayOrNull(bodyObject, "regions")

                // If getArrayOrNull yields null, no copies are made and the list stays empty.
                regionArray?.let {
                    for (i in 0 until regionArray.length()) {
                        // Re-parsing the string gives an independent copy, so replacing its
                        // regions leaves the input and the earlier copies untouched. For example,
                        // three regions give three responses, each with a one-element regions
                        // array.
                        val jsonResponse = JSONObject(jsonObj.toString())
                        val singleJsonArray = JSONArray().put(regionArray.getJSONObject(i))
                        jsonResponse.getJSONArray("body").getJSONObject(0)
                            .put("regions", singleJsonArray)
                        split.add(jsonResponse)
                    }
                }
            } catch (e: Exception) {
                // Copies added before the failure are still returned.
                e.printStackTrace()
            }
            return split
        }
    }
}
