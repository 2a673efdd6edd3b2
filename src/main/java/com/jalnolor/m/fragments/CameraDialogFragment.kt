/*
 * Shows a full-width dialog pinned to the bottom of the screen, whose layout comes from layoutId,
 * which the caller must assign after newInstance() and before the view is created. onCreateView
 * inflates that layout and passes it to setupButtons. setupButtons wires the choose and cancel
 * buttons only when the layout is view_camera_options, and closes the dialog for any other layout.
 * Each button calls its listener and then dismisses, so the caller is expected to set
 * confirmListener and cancelListener before the user taps.
 */
package com.jalnolor.m.fragments

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.jalnolor.m.R
import com.jalnolor.m.Tools

class CameraDialogFragment : DialogFragment(){
    /**
     * Layout resource to inflate; 0 means not set. It is a plain field and not stored in the
     * arguments, so a re-created fragment starts at 0 again.
     */
    var layoutId:Int = 0
    companion object {
        @JvmStatic
        fun newInstance():CameraDialogFragment {
            val fragment = CameraDialogFragment()
            val args = Bundle().apply {
            }
            // Drops the default dialog frame and applies the app's dialog theme.
            fragment.setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
            fragment.arguments = args
            return fragment
        }
    }

    var stateSaved = false
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set to true once the fragment's state has been saved.
        stateSaved = true
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setWindowAnimations(R.style.dialogAnimation)
            // Runs in onStart because the dialog window exists by then; it stretches the dialog
            // across the screen while its height follows the content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window: Window? = dialog?.window
        window?.setGravity(Gravity.BOTTOM)

        // Without a layout there is nothing to show, so the user sees a toast, the dialog closes
        // and no view is returned.
        if (layoutId == 0){
            try {
                val toast = Toast.makeText(context!!, "Unable to open Camera Dialog", Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
                toast.show()
            } catch (e: Exception) {}
            dismiss()
            return null
        }

        val view = inflater.inflate(layoutId,container)
        setupButtons(view,dialog)
        return view
    }
    private fun setupButtons(view: View, dialog: Dialog?){
        try {
            // Only this layout has the option_choose and option_cancel buttons; any exception from
            // the lookups or wiring is swallowed by the surrounding catch.
            if (layoutId == R.layout.view_camera_options) {
                val btnChoose = view.findViewById<Button>(R.id.option_choose)
                val btnCancel = view.findViewById<Button>(R.id.option_cancel)

                btnChoose.setOnClickListener(object : Tools.ActionClickListener(context) {
                    override fun onAction(view:View?){
                        // The !! throws if confirmListener was never set; the dialog closes only
                        // after the listener returns.
                        confirmListener!!.onConfirm()
                        dismiss()
                    }
                })

                btnCancel.setOnClickListener(object : Tools.ActionClickListener(context) {
                    override fun onAction(view:View?){
                        cancelListener!!.onCancel()
                        dismiss()
                    }
                })
            } else {
                dismiss()
            }
        } catch (e: Exception) {}



    }

    var activity:Activity? = null
    var confirmListener: ConfirmListener? = null
    var cancelListener: CancelListener? = null

    interface ConfirmListener {
        fun onConfirm();
    }

    interface CancelListener {
        fun onCancel();
    }

}
