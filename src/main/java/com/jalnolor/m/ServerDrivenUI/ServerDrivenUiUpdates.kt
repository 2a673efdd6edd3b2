/*
 * Applies a server-sent update to a segment view that is already on screen, chosen by the update
 * type in ActionData. An "indicatorCount" update shows or hides a count badge. A "pillsSection"
 * update removes, edits or adds a pill in the RegionAdapter of the region_list RecyclerView. Pills
 * are matched by their "originalText", the raw pillText, so the same pill is found again after its
 * shown text has been formatted. Each branch catches and prints its own exceptions instead of
 * propagating them.
 */
package com.jalnolor.m.ServerDrivenUI

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.RegionAdapter
import com.jalnolor.getJsonObjectOrNull
import com.jalnolor.getStringValueOrNull
import com.jalnolor.m.R
import org.json.JSONArray
import org.json.JSONObject

abstract class ServerDrivenUiUpdates {

    companion object Updater {
        /**
         * segment and viewObject are not read here, and any update type other than the two handled
         * ones does nothing.
         */
        fun dispatchUpdate(view: View,
                       segment: SegmentRegion,
                       viewObject: Any?,
                       updateActionData: ActionData,
                       updatePillsCallback: (() -> Unit)?) {

            when (updateActionData.updateType) {
                "indicatorCount" -> {
                    try {
                        val countContainer = view.findViewById<CardView>(R.id.countContainer)
                        val countTextView = view.findViewById<TextView>(R.id.countTextView)
                        // Only a Double passes the safe cast: a currValue of 3.0 gives 3, while
                        // null, a String or a boxed Int gives 0 and hides the badge.
                        val count = (updateActionData.currValue as? Double)?.toInt()?:0

                       if (count <= 0) {
                           countContainer.visibility = View.GONE
                        } else {
                           countContainer.visibility = View.VISIBLE
                        }
                        countTextView.text = count.toString()

                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                "pillsSection" -> {
                    when (updateActionData.currValue) {
                        // The when subject is compared with equals, so a value equal to its
                        // default removes the pill, and any other value edits or adds it.
                        updateActionData.defaultValue -> {
                            removePill(view, updateActionData)
                        }
                        else -> {
                            updatePillButton(view, updateActionData, updatePillsCallback)
                        }
                    }
                }
            }
        }



        fun removePill(view: View, updateActionData: ActionData) {
            try {
                val pillButtonsList = view.findViewById<RecyclerView>(R.id.region_list)
                val adapter = pillButtonsList.adapter as? RegionAdapter

                // Without a RegionAdapter the loop sees an empty array, so nothing is removed.
                val data = adapter?.deepCopyOfData ?: JSONArray()

                for (i in 0 until data.length()) {
                    val jsonObject = data.getJSONObject(i)
                    val pillButton = getJsonObjectOrNull(jsonObject, "value")
                    val pillButtonText = getStringValueOrNull(pillButton, "originalText")
                    // Index i of this array is passed to removeElementAt, so the array must list
                    // pills in the adapter's order. Only the first match is removed.
                    if (pillButtonText == updateActionData.pillText) {
                        (pillButtonsList.adapter as? RegionAdapter)?.removeElementAt(i)
                        break
                    }
                }

                (pillButtonsList.adapter as? RegionAdapter)?.updatePills?.invoke()

            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        }

        fun updatePillButton(view: View, updateActionData: ActionData, updatePillsCallback: (() -> Unit)?) {
            try {

                val pillButtonsList = view.findViewById<RecyclerView>(R.id.region_list)
                // pillText is the format string and currValue its single argument, so "%s nights"
                // with a currValue of 2 gives "2 nights".
                val currentPillTitle = updateActionData.pillText?.format(updateActionData.currValue)
                val objectToInsert = """{"type":"pillButton","value":{"text":"$currentPillTitle","originalText":"${updateActionData.pillText}","action":null,"actionValue":null,"navigationUrl":null,"actionRequest":{"encoding":"json","verb":"PUT","contentType":"application/json"},"actionGroupId":null}}"""

                val newObject = JSONObject(objectToInsert)
                val adapter = pillButtonsList.adapter as? RegionAdapter
                val data = adapter?.deepCopyOfData!!

                var updated = false
                for (i in 0 until data.length()) {
                    val jsonObject = data.getJSONObject(i)
                    val pillButton = getJsonObjectOrNull(jsonObject, "value")
                    val pillButtonText = getStringValueOrNull(pillButton, "originalText")
                    // A match rewrites the text of that entry and stops, so a pill is edited
                    // rather than added twice.
                    if (pillButtonText == updateActionData.pillText) {
                        getJsonObjectOrNull(jsonObject, "value")?.put(
                            "text",
                            updateActionData.pillText?.format(updateActionData.currValue)
                        )
                        (pillButtonsList.adapter as? RegionAdapter)?.notifyDataSetChanged()
                        updated = true
                        break
                    }
                }

                // With no match, the new pill from the template is handed to updateData together
                // with the caller's callback.
                if (!updated) {
                    (pillButtonsList.adapter as? RegionAdapter)?.updateData(newObject,
                        updatePillsCallback)
                }

                (pillButtonsList.adapter as? RegionAdapter)?.updatePills?.invoke()

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
