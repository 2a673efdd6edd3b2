/*
 * Edits or deletes an emergency contact passed in the fragment arguments. onAttach reads the
 * contact, and onViewCreated creates the repository, wires the cancel, save and delete buttons and
 * loads the contact into the input layout. Save validates the fields, shows a progress dialog and
 * sends the edited contact. Delete asks for confirmation and sends the contact id. Each request
 * ends in a success handler, which shows any server "message" in a snackbar and goes back, or an
 * error handler, which shows the error text.
 */
package com.jalnolor.m.profile.emergencycontact

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.jalnolor.EmergencyContactRepository
import com.jalnolor.UpdateEmergencyContactBinding
import com.jalnolor.getStringValueOrNull
import com.jalnolor.logError
import com.jalnolor.showSnackbar
import com.jalnolor.m.Tools
import com.jalnolor.m.api.services.retrofit.data.EmergencyContact
import com.jalnolor.m.fragments.PopupDialogFragment
import com.lyft.sdk.R
import okhttp3.ResponseBody
import org.json.JSONObject

class UpdateEmergencyContactFragment : Fragment() {
    private lateinit var binding: UpdateEmergencyContactBinding

    /**
     * Must be set before onViewCreated reads it. Reading a lateinit property that was never
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var emergencyContact: EmergencyContact
    /**
     * Created in onViewCreated. The null-safe calls below send nothing before that.
     */
    private var contactRepository: EmergencyContactRepository? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.apply {
            // API 33 and later use the typed overload. Older versions use the untyped one with a
            // safe cast, which gives null for a value of another type.
            val contact =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) this.getSerializable(
                    ARG_EMR_CONTACT, EmergencyContact::class.java
                )
                else {
                    @Suppress("DEPRECATION")
                    this.getSerializable(ARG_EMR_CONTACT) as? EmergencyContact
                }
            if (contact != null) {
                emergencyContact = contact
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpdateEmergencyContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tools.setStatusBarColor(activity?.window?.decorView, requireActivity(), R.color.white)
        contactRepository = EmergencyContactRepository(requireContext())

        // The save button and the indicator start hidden. After that, only the data-changed
        // callback changes their visibility.
        setLoading(false)

        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.saveButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                // On failure, validateInputs has already shown the field error and no request is
                // sent.
                if (binding.emergencyContactInputLayout.validateInputs()) {
                    Tools.showProgress(context, "", getString(R.string.loading))
                    // The callbacks cast the untyped result, so a value of any other type would
                    // throw ClassCastException inside the callback.
                    contactRepository?.updateContact(binding.emergencyContactInputLayout.getEmergencyContact(),
                        { onSaved(it as ResponseBody?) },
                        { onSaveError(it as Throwable?) }, 0)
                }
            }
        })
        binding.deleteButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                val dialog = PopupDialogFragment().apply {
                    layoutId = R.layout.dialog_popup
                    this.activity = this@UpdateEmergencyContactFragment.activity
                    this.isCancelable = true
                    this.texts = arrayListOf(
                        "Delete Emergency Contact",
                        "Are you sure you want to delete your emergency contact? This action cannot be undone.",
                        "Delete",
                        "Cancel"
                    )
                    // Only confirming in the popup reaches deleteContact.
                    this.primaryListener = PopupDialogFragment.PrimaryListener {
                        deleteContact()
                    }
                }

                val ft = requireActivity().supportFragmentManager.beginTransaction()
                ft.add(dialog, "PopupDialogFragment")
                ft.commit()
            }
        })

        // The contact is filled in before the listener is registered, so the initial setText calls
        // do not fire the change callback.
        binding.emergencyContactInputLayout.setEmergencyContact(emergencyContact)
        binding.emergencyContactInputLayout.setOnDataChangedListener { hasChanged ->
            setLoading(hasChanged)
        }
    }

    /**
     * Receives the hasChanges result, so the save button and the indicator show only while the
     * form differs from the loaded contact.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.saveButton.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun deleteContact() {
        // The id comes from the stored contact. If it is null, no progress is shown and no request
        // is sent.
        val contactId = binding.emergencyContactInputLayout.getEmergencyContact().contactId
        if (contactId != null) {
            Tools.showProgress(context, "", getString(R.string.loading))

            contactRepository?.deleteContact(
                contactId.toLong(), { onDeleted(it as ResponseBody?) }, { onDeleteError(it as Throwable?) }, 0)
        }
    }

    /**
     * Goes back through the activity's back dispatcher, the same path used after a successful save
     * or delete.
     */
    private fun onCancelClicked(view: View) {
        (activity as ComponentActivity?)?.onBackPressedDispatcher?.onBackPressed()
    }

    private companion object {
        const val ARG_EMR_CONTACT = "EMR_CONTACT_ARG"
    }

    /**
     * Progress is hidden first. string() consumes the body. requireActivity sits inside the try,
     * so a detached fragment or bad JSON is only logged, and the fragment still goes back.
     */
    private fun onSaved(data: ResponseBody?) {
        Tools.hideProgress()
        data?.apply {
            try {
                val json = this.string()
                val jObject = JSONObject(json)
                getStringValueOrNull(jObject, "message")?.apply {
                    requireActivity().findViewById<View>(android.R.id.content)
                        .showSnackbar(this)
                }
            } catch (e: Exception) {
                logError(e)
            }
        }
        (activity as ComponentActivity?)?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onSaveError(throwable: Throwable?) {
        Tools.hideProgress()
        // The early return after hiding progress keeps requireActivity from being called on a
        // detached fragment. A null throwable or message falls back to the generic error text.
        if (!isAdded) return
        requireActivity().findViewById<View>(android.R.id.content)
            .showSnackbar(throwable?.message ?: getString(R.string.error_unexpected))
    }

    /**
     * Handles a delete response the same way onSaved handles a save response: it hides progress,
     * shows any "message" and goes back.
     */
    private fun onDeleted(data: ResponseBody?) {
        Tools.hideProgress()
        data?.apply {
            try {
                val json = this.string()
                val jObject = JSONObject(json)
                getStringValueOrNull(jObject, "message")?.apply {
                    requireActivity().findViewById<View>(android.R.id.content)
                        .showSnackbar(this)
                }
            } catch (e: Exception) {
                logError(e)
            }
        }
        (activity as ComponentActivity?)?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onDeleteError(throwable: Throwable?) {
        // Mirrors onSaveError for failed deletes.
        Tools.hideProgress()
        if (!isAdded) return
        requireActivity().findViewById<View>(android.R.id.content)
            .showSnackbar(throwable?.message ?: getString(R.string.error_unexpected))
    }
}
