/*
 * Offers three restricted SSN options. Each option sends the upload flow to
 * UploadDocumentActivity's upload screen with its own restricted document kind. It takes the same
 * arguments as the yes/no question screen through newInstance and reads them lazily. In
 * onViewCreated it wires the buttons, sets the header by page type and draws the progress bar.
 */
package com.jalnolor.m.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnolor.DocumentType
import com.jalnolor.SelectSsnBinding
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.UploadDocumentActivity

class SelectSsnFragment : Fragment() {
    lateinit var binding: SelectSsnBinding

    /**
     * Lazy, so the bundle is read only once newInstance has set it; requireArguments throws if
     * there are no arguments.
     */
    private val pageType by lazy { requireArguments().getString("pageType") }

    private val jsonStr by lazy { requireArguments().getString("jsonStr") }

    private val photoSource by lazy { requireArguments().getString("photoSource") }

    /**
     * getInt falls back to 0 when the key is absent.
     */
    private val completedSteps by lazy { requireArguments().getInt("completedSteps") }

    private val totalSteps by lazy { requireArguments().getInt("totalSteps") }


    /**
     * Back goes through the activity's own back handling rather than popping anything here.
     */
    private fun onBackClick(view: View? = null) {
        requireActivity().onBackPressed()
    }

    companion object {
        fun newInstance(
            page: String, jsonStr: String, photoSource: String,
            completedSteps: Int,
            totalSteps: Int,
        ): SelectSsnFragment {
            return SelectSsnFragment().apply {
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SelectSsnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { onBackClick(it) }
        // Each option overrides onAction of Tools.ActionClickListener, and the three handlers
        // differ only in the DocumentType.Kind value passed.
        binding.firstOptionButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View?) {
                // A failed cast (host not UploadDocumentActivity, or fragment detached) or a
                // missing photoSource throws here; unlike submitSsn on the question screen, the
                // error is only recorded to Crashlytics and the user sees no toast.
                try {
                    val uploadDocumentActivity = activity as UploadDocumentActivity
                    uploadDocumentActivity
                        .showUploadFragmentWithPhotoType(photoSource!!, DocumentType.Kind.firstRestrictedSsnType())


                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }
        })
        binding.secondOptionButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View?) {
                try {
                    val uploadDocumentActivity = activity as UploadDocumentActivity
                    uploadDocumentActivity
                        .showUploadFragmentWithPhotoType(photoSource!!, DocumentType.Kind.secondRestrictedSsnType())


                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }
        })
        binding.thirdOptionButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View?) {
                try {
                    val uploadDocumentActivity = activity as UploadDocumentActivity
                    uploadDocumentActivity
                        .showUploadFragmentWithPhotoType(photoSource!!, DocumentType.Kind.thirdRestrictedSsnType())


                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }
        })

        // Other page types keep the header text from the layout.
        if (pageType == "Profile") {
            binding.headerTitle.text = getString(R.string.profile_page_progress_header_caption)
        } else if (pageType == "Documents") {
            binding.headerTitle.text = "Upload documents and certifications"
        }

        // Same formula as the question screen, with integer division: completedSteps 1 and
        // totalSteps 3 give 100*2/4 = 50.
        binding.progressBar.setProgress(100 * (completedSteps + 1) / (totalSteps + 1))
        // Reports the screen under the class's simple name, SelectSsnFragment.
        Tools.trackScreen(activity, SelectSsnFragment::class.java.simpleName, null)
    }
}
