/*
 * Shows one document-upload step: it reads a JSON document spec and step counts from its
 * arguments, builds the layout in code with Anko, and hands photo capture, form fields and
 * submission to a DocumentPhotoController. onCreateView must create the controller before calling
 * buildUi, because buildUi asks the controller to fill the form. onViewCreated then either uses a
 * photo path passed in the arguments or starts capture, and onActivityResult forwards results to
 * the controller. A successful submit sets RESULT_OK, clears internal image storage and finishes
 * the host activity.
 */
package com.jalnolor.m.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import com.jalnolor.DocumentPhotoController
import com.jalnolor.m.Tools
import com.jalnolor.m.helper.DocumentID
import com.jalnolor.m.helper.ImageStorageManager
import com.lyft.sdk.R
import org.jetbrains.anko.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.UI

class DocumentUploadFragment : Fragment() {
    lateinit var analytics: FirebaseAnalytics
    /**
     * True only from the capture launch in onViewCreated until the next onActivityResult, so only
     * that first cancelled result makes the screen back out.
     */
    private var awaitingResult = false
    private var controller: DocumentPhotoController? = null
    private var submitButton: Button? = null
    private var skipButton: Button? = null
    
    /**
     * These lazy readers run on first access, after a companion factory has set the arguments, and
     * the keys must match the ones those factories put. "type" is only put by
     * newInstanceWithPhotoAndType, so otherwise it reads null and onCreateView falls back to "-1";
     * a missing int key reads as 0.
     */
    private val jsonStr by lazy { arguments!!.getString("jsonStr") }
    private val docListId by lazy { arguments!!.getString("docListID") }
    private val schema by lazy { arguments!!.getString("schema") }
    private val type by lazy { arguments!!.getString("type") }
    private val completedSteps by lazy { arguments!!.getInt("completedSteps") }
    private val totalSteps by lazy { arguments!!.getInt("totalSteps") }
    
    /**
     * The popup_info layout gets a two-entry list: an empty first entry, then the message. Any
     * exception while showing it, including a null fragmentManager, is caught and printed, so a
     * failed popup never ends the screen.
     */
    fun showPopup(s: String) {
        try {
            val list: ArrayList<String> = arrayListOf(
                    "", 
                    s
        )
            val fragment = PopupDialogFragment()
            fragment.layoutId = R.layout.popup_info
            fragment.activity = getActivity()
            fragment.texts = list
            fragment.show(fragmentManager!!, "PopupDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * The first lambda handles success and the trailing lambda handles failure. Storage is cleared
     * before finish so saved images are removed while the context is still valid. A null error
     * shows no popup.
     */
    private fun submitDocument() {
        controller?.submit({
            activity!!.setResult(Activity.RESULT_OK)
            ImageStorageManager.INSTANCE.clearInternalStorage(requireContext())
            activity!!.finish()
        }) {
            it?.let { showPopup(it.toString()) }
        }
    }
    
    /**
     * Gson returns null for a null jsonStr, so doc, data and the label text are all read
     * null-safely and the screen still builds without a spec.
     */
    private fun buildUi(): View {
        val doc = Gson().fromJson(jsonStr,
                DocumentID::class.java)
        val data = doc?.data
        return UI {
            verticalLayout {
                backgroundColor = Color.WHITE
                
                relativeLayout {
                    imageButton(R.drawable.left_arrow) {
                        // This id lets the progress bar below sit under the back button through
                        // below(R.id.top_action_bar).
                        id = R.id.top_action_bar
                        backgroundColor = Color.WHITE
                        
                        val padding = dip(6)
                        setPadding(padding, padding, padding, padding)
                        
                        onClick { activity!!.onBackPressed() }
                    }.lparams(width = dip(32), height = dip(32)) {
                        margin = dip(8)
                    }
                    
                    textView {
                        textSize = 13f
                        typeface = Typeface.createFromAsset(context.assets, getString(R.string.roboto_medium))
                        textColor = ContextCompat.getColor(context, R.color.colorMedium)
                        text = "Upload documents and certifications"
                    }.lparams(width = wrapContent, height = wrapContent) {
                        centerInParent()
                    }
                    
                    horizontalProgressBar {
                        progressDrawable = ContextCompat.getDrawable(context, R.drawable.custom_progress)
                        
                        // Integer math with one added to both counts: completedSteps 1 and
                        // totalSteps 3 give 100*2/4 = 50. A totalSteps of 0 gives a divisor of 1
                        // rather than 0.
                        progress = 100 * (completedSteps + 1) / (totalSteps + 1)
                    }.lparams(width = matchParent, height = dip(6)) {
                        below(R.id.top_action_bar)
                    }
                }.lparams(width = matchParent, height = wrapContent)
                
                // With weight 1 the scroll area takes the height left over, which keeps both
                // buttons at the bottom.
                scrollView {
                    isScrollContainer = false
                    
                    verticalLayout {
                        //scroll view must only have one child
                        
                        textView {
                            text = data?.mobileGuides?.label
                            
                            topPadding = dip(16)
                            rightPadding = dip(36)
                            leftPadding = dip(36)
                            bottomPadding = dip(8)
                            
                            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                            
                            textSize = 20f
                            typeface = Typeface.createFromAsset(context.assets, getString(2132017663))
                            textColor = ContextCompat.getColor(context, R.color.black)
                        }.lparams(width = matchParent, height = wrapContent) {
                            gravity = Gravity.CENTER
                        }
                        
                        // The controller adds its form fields into this vertical layout, which is
                        // the scroll view's only child. If the controller is null, the form is
                        // simply left empty.
                        controller?.buildForm(this, data, false,
                            true)
                        
                    }
                }.lparams(width = matchParent, height = wrapContent) {
                    // Only the scroll area has a weight, so it alone stretches or shrinks.
                    weight = 1f
                }
                
                button {
                    backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_primary_corners)
                    textColor = ContextCompat.getColor(context, R.color.white)
                    textSize = 16f
                    isAllCaps = false
                    stateListAnimator = null
                    
                    onClick { submitDocument() }
                    
                    text = "Submit for review"
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER
                    
                    horizontalMargin = dip(16)
                    
                    bottomMargin = dip(4)
                }.also { submitButton = it }
                
                button {
                    backgroundDrawable = null
                    textColor = ContextCompat.getColor(context, R.color.button_text_cancel)
                    textSize = 16f
                    isAllCaps = false
                    stateListAnimator = null
                    
                    // Skipping finishes the activity with result code 1, which is not RESULT_OK
                    // (-1), so the caller can tell a skip from a submit.
                    onClick {
                        activity!!.setResult(1)
                        activity!!.finish()
                    }
                    
                    text = "Skip, add this later"
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER
                    
                    horizontalMargin = dip(16)
                    
                    bottomMargin = dip(16)
                }.also { skipButton = it }
            }
        }.view
    }
    
    /**
     * The host must be an AppCompatActivity, or the cast throws. Missing schema or docListId
     * become empty strings, so the controller never gets null for them. The default doc type is
     * set before buildUi runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        controller = DocumentPhotoController(
                (activity as AppCompatActivity),
                this,
                context!!,
                schema ?: "",
                docListId ?: ""
        )
        controller!!.setDefaultDocType(type ?: "-1")
        return buildUi()
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the controller first, whether or not awaitingResult is set.
        controller?.handleActivityResult(requestCode, resultCode, data)
        // Only for the first result after launching: a non-OK gallery or camera result backs out
        // of the screen. Later cancellations leave the user on the form.
        if (awaitingResult) {
            awaitingResult = false
            if (controller != null &&
                requestCode == controller!!.getGalleryRequestCode() &&
                resultCode != Activity.RESULT_OK) activity?.let {
                    //back out if closed
                    it.onBackPressed()
            }
            else if (controller != null &&
                    requestCode == controller!!.getCameraRequestCode() &&
                    resultCode != Activity.RESULT_OK) activity?.let {
                //back out if closed
                it.onBackPressed()
                }
        }
    }
    
    /**
     * Three cases. Universal with id 11 and a photo path adds the path, marks new photos, hides
     * both buttons and submits at once; the return skips screen tracking. Universal with id 15
     * adds the path and refreshes the photo state, leaving submission to the user. Any other
     * schema or id starts capture. For Universal 11 or 15 without a photo path, nothing is added
     * or launched.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics = FirebaseAnalytics.getInstance(activity!!)
        
        if (schema == "Universal" && docListId == "11") {
            //handle case where the photo has already been taken
            arguments?.getString("photoPath")?.let { path ->
                controller?.getPhotoPaths()?.add(path)
                controller?.setHasNewPhotos(true)
                submitButton?.visibility = View.INVISIBLE
                skipButton?.visibility = View.INVISIBLE
                submitDocument()
                return
            }
        }
        else if (schema == "Universal" && docListId == "15") {
            //handle case where the photo has already been taken
            arguments?.getString("photoPath")?.let { path ->
                controller?.getPhotoPaths()?.add(path)
                controller?.setHasNewPhotos(true)
                controller?.updatePhotoState()
            }
        }
        else {
            // The flag is set before launching, so the result that arrives later is known to come
            // from this launch.
            awaitingResult = true
            controller?.launchPhotoCapture()
        }
        // This runs on every path except the auto-submit one, which returns before reaching it.
        Tools.trackScreen(activity!!, DocumentUploadFragment::class.java.simpleName, null)
    }
    
    companion object {
        /**
         * None of these factories puts "photoPath" or "type", so a Universal 11 or 15 instance
         * made here neither adds a photo nor launches capture.
         */
        fun newInstance(name: String, docListID: String, schema: String, documentSpec: String,
                        completedSteps: Int, totalSteps: Int): DocumentUploadFragment {
            return DocumentUploadFragment().apply {
                arguments = Bundle(1).apply {
                    putString("docname", name)
                    putString("docListID", docListID)
                    putString("schema", schema)
                    putString("jsonStr", documentSpec)
                    putInt("completedSteps", completedSteps)
                    putInt("totalSteps", totalSteps)
                }
            }
        }
        /**
         * Adds "photoPath", which the Universal 11 and 15 branches of onViewCreated use.
         */
        fun newInstanceWithPhoto(name: String, docListID: String, schema: String, documentSpec: String, photoPath: String,
                        completedSteps: Int, totalSteps: Int): DocumentUploadFragment {
            return DocumentUploadFragment().apply {
                arguments = Bundle(1).apply {
                    putString("docname", name)
                    putString("docListID", docListID)
                    putString("schema", schema)
                    putString("jsonStr", documentSpec)
                    putString("photoPath", photoPath)
                    putInt("completedSteps", completedSteps)
                    putInt("totalSteps", totalSteps)
                }
            }
        }
    
        /**
         * Also puts "type", which onCreateView passes to setDefaultDocType.
         */
        fun newInstanceWithPhotoAndType(name: String, docListID: String, schema: String, documentSpec: String, photoPath: String,
                                 completedSteps: Int, totalSteps: Int, type: String): DocumentUploadFragment {
            return DocumentUploadFragment().apply {
                arguments = Bundle(1).apply {
                    putString("docname", name)
                    putString("docListID", docListID)
                    putString("schema", schema)
                    putString("jsonStr", documentSpec)
                    putString("photoPath", photoPath)
                    putInt("completedSteps", completedSteps)
                    putInt("totalSteps", totalSteps)
                    putString("type", type)
                }
            }
        }
    }
}
