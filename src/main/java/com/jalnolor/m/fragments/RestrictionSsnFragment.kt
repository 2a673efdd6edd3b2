/*
 * Asks a yes/no question and routes the upload flow based on the answer. newInstance packs the
 * page type, photo source and step counts into the arguments bundle. Lazy properties read those
 * values back the first time each is used. onViewCreated wires the buttons, restores any earlier
 * answer, and sets the header and progress bar. Next calls submitSsn, which hands off to
 * UploadDocumentActivity: Yes opens showSelectSsnFragment, and No opens the upload screen with the
 * unrestricted SSN kind.
 */
package com.jalnolor.m.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnolor.DocumentType
import com.jalnolor.RestrictionSsnBinding
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.UploadDocumentActivity

class RestrictionSsnFragment : Fragment() {
    lateinit var binding: RestrictionSsnBinding

    /**
     * Lazy, so the arguments bundle is read only after newInstance has set it; requireArguments
     * throws if the fragment was created without arguments.
     */
    private val pageType by lazy { requireArguments().getString("pageType") }

    private val jsonStr by lazy { requireArguments().getString("jsonStr") }

    private val photoSource by lazy { requireArguments().getString("photoSource") }

    /**
     * getInt yields 0 when the key is absent, so a missing count enters the progress formula as 0.
     */
    private val completedSteps by lazy { requireArguments().getInt("completedSteps") }

    private val totalSteps by lazy { requireArguments().getInt("totalSteps") }

    /**
     * Held on the fragment rather than the view, so the answer outlives a recreated view and
     * onViewCreated can re-check the matching button; empty means no answer yet.
     */
    private var selectedAnswer: String = ""


    private fun onBackClick(view: View? = null) {
        requireActivity().onBackPressed()
    }

    private fun onYesClick(view: View? = null) {
        binding.nextButton.isEnabled = true
        selectedAnswer = "Yes"
    }

    private fun onNoClick(view: View? = null) {
        binding.nextButton.isEnabled = true
        selectedAnswer = "No"
    }

    private fun onNextClick(view: View? = null) {
        submitSsn()
    }

    private fun onCloseClick(view: View? = null) {
        // The result code is set before finish so the calling activity receives 1 when this
        // activity closes.
        requireActivity().setResult(1)
        requireActivity().finish()
    }

    fun submitSsn() {
        try {
            // Reads the buttons' checked state rather than selectedAnswer; with neither button
            // checked, a toast asks for a choice and no navigation happens.
            if (binding.yesButton.isChecked || binding.noButton.isChecked) {
                // The cast throws if the host is not UploadDocumentActivity or the fragment is
                // detached, and photoSource!! throws if that argument is missing; both cases land
                // in the catch below.
                val uploadDocumentActivity = activity as UploadDocumentActivity
                if (binding.yesButton.isChecked) {
                    uploadDocumentActivity.showSelectSsnFragment(photoSource!!)
                } else {
                    uploadDocumentActivity.showUploadFragmentWithPhotoType(
                        photoSource!!,
                        DocumentType.Kind.unrestrictedSsnType(),
                    )
                }
            } else {
                val message = getString(R.string.i_consent_no_selection_message)
                showToast(message)
            }
        } catch (e: Exception) {
            val message = getString(R.string.general_toast_exception_message)
            showToast(message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        fun newInstance(
            page: String,
            jsonStr: String,
            photoSource: String,
            completedSteps: Int,
            totalSteps: Int,
            ): RestrictionSsnFragment {
            return RestrictionSsnFragment().apply {
                arguments = Bundle(1).apply {
                    putString("pageType", page)
                    putString("jsonStr", jsonStr)
                    putString("photoSource", photoSource)
                    putInt("completedSteps", completedSteps)
                    putInt("totalSteps", totalSteps)
                }
            }
        }
    }

    fun showToast(message: String) {
        // Shown with a long duration and centred on screen rather than at the default position.
        Toast.makeText(context, message, Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RestrictionSsnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.yesButton.setOnClickListener { onYesClick(it) }
        binding.noButton.setOnClickListener { onNoClick(it) }
        binding.nextButton.setOnClickListener { onNextClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // Next stays disabled until an answer has been given
        binding.nextButton.isEnabled =
            (binding.yesButton.isChecked || binding.noButton.isChecked || selectedAnswer != "")

        // Restores the earlier answer on a recreated view; this runs after the enable check above,
        // which already counts selectedAnswer.
        if (selectedAnswer == "Yes") {
            binding.yesButton.isChecked = true;
        } else if (selectedAnswer == "No") {
            binding.noButton.isChecked = true;
        }


        // Any other page type leaves the header text from the layout.
        if (pageType == "Profile") {
            binding.headerTitle.text = getString(R.string.profile_page_progress_header_caption)
        } else if (pageType == "Documents") {
            binding.headerTitle.text = "Upload documents and certifications"
        }
        // Integer math that counts this screen as one more step: completedSteps 2 and totalSteps 4
        // give 100*3/5 = 60, and both at 0 give 100.
        binding.progressBar.progress = (100 * (completedSteps + 1)) / (totalSteps + 1)

        Tools.trackScreen(activity, RestrictionSsnFragment::class.java.simpleName, null)
    }
}
