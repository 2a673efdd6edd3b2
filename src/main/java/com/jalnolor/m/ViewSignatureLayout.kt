/*
 * Shows a bottom-anchored dialog with a staff member's signature image, the signer's name and
 * whether it was a check-in or check-out. The caller gets an instance from newInstance and must
 * set layoutRes, and optionally imageUrl, action and signerName, before showing it. onCreateView
 * reads those fields once. If layoutRes is still 0, it shows a toast, dismisses and returns no
 * view.
 */
package com.jalnolor.m

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.jalnolor.buildGlideUrl

class ViewSignatureLayout : DialogFragment(){

    /**
     * Zero is treated as unset and closes the dialog at once.
     */
    var layoutRes: Int = 0

    lateinit var closeViewSignature: Button
    lateinit var signedBy: TextView
    lateinit var imageViewSignature: ImageView
    lateinit var checkedInOutByText: TextView

    var imageUrl: String? = null
    /**
     * "checkIn" gives the checked-in text. Any other value gives the checked-out text.
     */
    var action: String = "checkIn"
    var signerName: String = ""

    companion object {
        fun newInstance(): ViewSignatureLayout {

            val manager = ViewSignatureLayout()

            // A no-frame style is set, and an empty arguments Bundle is attached.
            manager.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_AlertW)
            manager.arguments = Bundle()

            return manager
        }
    }

    /**
     * The close listener and the outside-touch lock are applied only for
     * view_signature_dialog. Other layouts get neither. A thrown exception is swallowed, so
     * the dialog stays open without them.
     */
    private fun configureDialog(view: View, dialog: Dialog?) {
        try {
            if(layoutRes == R.layout.view_signature_dialog){
                closeViewSignature.setOnClickListener { dismiss() }
                dialog?.setCanceledOnTouchOutside(false)
            }
        }catch (e: java.lang.Exception) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setGravity(Gravity.BOTTOM)

        if(layoutRes == 0){
            try {
                val toast = Toast.makeText(context, "Unable to open ViewSignatureLayout Dialog", Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } catch (e: java.lang.Exception) {

            }
            dismiss()
            return null
        }

        val view = inflater.inflate(layoutRes, container)
        closeViewSignature = view.findViewById(R.id.close_button)
        signedBy = view.findViewById(R.id.signed_by_text)
        imageViewSignature = view.findViewById(R.id.signature_img)
        checkedInOutByText = view.findViewById(R.id.checked_in_out_by_text)

        checkedInOutByText.text = if(action == "checkIn") "Checked in by staff member" else "Checked out by staff member"

        signedBy.text = signerName
        // context!! throws if the fragment is not attached.
        val spinnerDrawable = CircularProgressDrawable(context!!)
        // The spinner is the placeholder shown while the signature image loads.
        spinnerDrawable.apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }

        // A null URL skips loading, so the image view keeps its layout content.
        imageUrl?.let{
            Glide.with(context!!)
                    .load(context?.buildGlideUrl(it))
                    .apply(
                            RequestOptions()
                                    .placeholder(spinnerDrawable)
                    )
                    .into(imageViewSignature)
        }

        // This runs after the views are looked up, because configureDialog uses
        // closeViewSignature.
        configureDialog(view, dialog)

        return view
    }

    override fun onStart() {
        super.onStart()
        // The window is sized and animated in onStart, where the dialog window exists. It fills
        // the width and wraps its height.
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
