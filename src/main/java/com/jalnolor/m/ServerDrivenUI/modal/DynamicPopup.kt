/*
 * Shows server-described sections in a plain dialog, along the same path as the bottom-sheet
 * variant. newInstance stores the JSON array as a string argument and the handler on the instance,
 * onAttach parses the argument back, and onCreateView builds the content with
 * DynamicSectionsLayout.
 */
package com.jalnolor.m.ServerDrivenUI.modal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jalnolor.ActionHandler
import com.jalnolor.DynamicSectionsLayout
import kotlin.Pair
import androidx.core.os.bundleOf
import org.jetbrains.anko.AnkoContext
import org.json.JSONArray

class DynamicPopup : DialogFragment() {

    private var sections: JSONArray? = null
    private var callback: ActionHandler? = null

    /**
     * Unlike the bottom sheet's showSheet, this needs a non-null manager and uses show, which
     * commits without allowing state loss. The tag check prevents a duplicate popup.
     */
    fun showIfAbsent(manager: FragmentManager) {
        if (manager.findFragmentByTag("DynamicPopupTag") == null)
            show(manager, "DynamicPopupTag")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retrieve data from arguments
        arguments?.let {
            try {
                // Missing or malformed data is caught and printed, leaving sections null, so
                // onCreateView returns null and the dialog gets no content view.
                val data = it.getString("dataArgument")!!
                sections = JSONArray(data)
            }catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the popup has no handler for its actions, so it closes.
        if (savedInstanceState != null && callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return sections?.let {
            val jg = DynamicSectionsLayout(it, callback);
            jg.createView(AnkoContext.create(requireContext(), this))
        }
    }

    companion object {

        fun newInstance(section: JSONArray, c: ActionHandler?): DynamicPopup {
            val sheet = DynamicPopup()
            // Cancelability comes from the first section's "dismissable"; an empty array or a
            // missing boolean throws JSONException here.
            sheet.isCancelable = section.getJSONObject(0).getBoolean("dismissable")
            sheet.arguments = bundleOf(
                Pair("dataArgument", section.toString()))
            sheet.callback = c
            return sheet
        }
    }
}
