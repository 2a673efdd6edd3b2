/*
 * Shows an emergency contact form and saves it through EmergencyContactRepository, then returns to
 * the previous screen. The HAS_CONTACT_ARG argument, read in onAttach, decides where back
 * navigation goes: a pop when a contact already exists, otherwise the onboarding-complete action.
 * Saving starts only after the form validates, and it shows a progress dialog that both result
 * callbacks hide.
 */
package com.jalnolor.m.profile.emergencycontact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import com.jalnolor.EmergencyContactBinding
import com.jalnolor.EmergencyContactRepository
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.getStringValueOrNull
import com.jalnolor.logError
import com.jalnolor.showSnackbar
import com.jalnolor.m.Tools
import com.lyft.sdk.R
import okhttp3.ResponseBody
import org.json.JSONObject

class AddEmergencyContactFragment : Fragment() {

    private lateinit var binding: EmergencyContactBinding
    /**
     * Stays false unless the arguments set HAS_CONTACT_ARG to true; getBoolean also gives false
     * when the key is missing.
     */
    private var hasContact: Boolean = false
    private var repository: EmergencyContactRepository? = null

    //region Fragment Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            hasContact = it.getBoolean(HAS_CONTACT_ARG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EmergencyContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.decorView.let {
            Tools.setStatusBarColor(it, requireActivity(), R.color.white)
        }

        repository = EmergencyContactRepository(requireContext())

        (activity as ComponentActivity?)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
        // The system back press and this button both go through navigateBack; the dispatcher
        // callback is tied to viewLifecycleOwner, so it is dropped when this view is destroyed.
        binding.backButton.setOnClickListener { navigateBack() }
        // The layout also holds EmergencyContactFragment's add button (its list stays empty here).
        binding.addButton.visibility = View.GONE
        binding.saveButton.setOnClickListener(object :
            Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                // Invalid input sends nothing and shows no progress.
                if (binding.contactForm.validateInputs()) {
                    Tools.showProgress(
                        this@AddEmergencyContactFragment.context,
                        "",
                        getString(R.string.loading)
                    )
                    repository?.addContact(binding.contactForm.getEmergencyContact(),
                        { json ->
                            Tools.hideProgress()
                            // A body is read as a ResponseBody and parsed as JSON, and its
                            // "message" field, if present, is shown as a snackbar; any read or
                            // parse failure is only logged, and the screen is popped either way.
                            json?.let { body ->
                                try {
                                    (body as ResponseBody).string()?.let { StringJson ->
                                        getStringValueOrNull(JSONObject(StringJson), "message")
                                            ?.let { msg ->
                                                requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
                                                    msg
                                                )
                                            }
                                    }
                                } catch (e: Exception) {
                                    logError(e)
                                }
                            }
                            NavHostFragment.findNavController(this@AddEmergencyContactFragment)
                                .popBackStack()
                        },
                        { e ->
                            Tools.hideProgress()
                            // On failure the screen stays open and shows the error's message, or
                            // the empty string resource when it has none, so the user can save
                            // again.
                            requireActivity().findViewById<View>(android.R.id.content).showSnackbar(
                                (e as Throwable?)?.message ?: getString(R.string.empty)
                            )
                        }, 0
                    )
                }
            }
        })
    }

    //endregion Fragment Lifecycle

    //region Navigation

    private fun navigateBack() {
        // Opened with HAS_CONTACT_ARG true, back returns to the caller; with false it moves on to
        // the onboarding-complete destination.
        if (hasContact) {
            NavHostFragment.findNavController(this).popBackStack()
        } else {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_onboarding_complete)
        }
    }

    //endregion

    companion object {
        private const val HAS_CONTACT_ARG = "HAS_CONTACT_ARG"
    }
}
