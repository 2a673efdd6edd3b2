/*
 * Shows server-described sections as a bottom sheet. newInstance stores the JSON array as a string
 * argument and keeps the action handler on the instance. onAttach parses the argument back into
 * sections, and onCreateView hands the sections and handler to DynamicSectionsLayout to build the
 * content. After the dialog starts, the sheet container is stretched to full height, and after
 * layout the peek height is set to the content's measured height.
 */
package com.jalnolor.m.ServerDrivenUI.modal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnolor.ActionHandler
import com.jalnolor.DynamicSectionsLayout
import kotlin.Pair
import androidx.core.os.bundleOf
import com.jalnolor.m.R
import org.jetbrains.anko.AnkoContext
import org.json.JSONArray

/**
 * Bottom sheet whose content is built from a JSON array of sections. The callback is held only in
 * memory, so a sheet the system recreates from its arguments closes instead of coming back
 * without it.
 */
class DynamicBottomSheet : BottomSheetDialogFragment() {
    private var sections: JSONArray? = null
    private var callback: ActionHandler? = null

    /**
     * A null manager does nothing. The tag check keeps a second sheet from being added while one
     * is present, and commitAllowingStateLoss lets the add go through even after the host's state
     * has been saved.
     */
    fun showSheet(manager: FragmentManager?) {
        if (manager?.findFragmentByTag("dynamicBottomSheetTag") == null) {
            manager?.beginTransaction()?.apply {
                this.add(this@DynamicBottomSheet, "dynamicBottomSheetTag")
                commitAllowingStateLoss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retrieve data from arguments
        arguments?.let {
            try {
                // A missing argument makes !! throw, and the catch absorbs it, so sections stays
                // null and onCreateView returns no view.
                val data = it.getString("dataArgument")!!
                sections =  JSONArray(data)

            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Build the view from the sections, if any
        return sections?.let {
            val jg = DynamicSectionsLayout(it, callback);
            jg.createView(AnkoContext.create(requireContext(), this))
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog
        if (bottomSheetDialog != null) {
            // Material's sheet container is given MATCH_PARENT height. The peek update is posted
            // so it runs after layout, when measuredHeight holds the content's real size.
            val bottomSheet: View = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val view = view
            view?.post {
                updateSheetHeight()

            }
        }
    }

    // Passes the content's measured height to the sheet's behavior
    private fun updateSheetHeight() {
        val bottomSheetView = (view?.parent as? View)?.layoutParams
        // Both casts use as?, so if the parent's params are not CoordinatorLayout params holding a
        // BottomSheetBehavior, the peek height is left unchanged.
        val behavior = (bottomSheetView as? CoordinatorLayout.LayoutParams)?.behavior
                as? BottomSheetBehavior<*>

        view?.measuredHeight?.let {
            behavior?.peekHeight = it
        }
    }
    companion object {
        fun newInstance(section: JSONArray, c1: ActionHandler?): DynamicBottomSheet {
            val sheet = DynamicBottomSheet()
            sheet.callback = c1
            // The first section must carry a boolean "dismissable", or getJSONObject or getBoolean
            // throws JSONException; an empty array throws too.
            sheet.isCancelable = section.getJSONObject(0).getBoolean("dismissable")
            sheet.arguments = bundleOf(
                Pair("dataArgument", section.toString()))
            return sheet
        }
    }
}
