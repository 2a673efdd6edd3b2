/*
 * Edits one emergency contact through a name field, a relationship picked from a fixed list, a
 * phone number and an optional email. setEmergencyContact fills the fields and keeps the passed
 * object. getEmergencyContact builds a new contact from the current field text, that object's id
 * and a user id read from preferences. hasChanges compares the two, validateInputs checks the
 * fields before a caller reads them, and setOnDataChangedListener reports hasChanges after text
 * edits.
 */
package com.jalnolor.m.profile.emergencycontact

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolor.EmergencyContactInputLayoutBinding
import com.jalnolor.PhoneNumberFormatWatcher
import com.jalnolor.PrefKey
import com.jalnolor.asciiInputFilter
import com.jalnolor.m.Tools
import com.jalnolor.m.api.services.retrofit.data.EmergencyContact
import com.jalnolor.m.library.spinnerbottomsheet.SpinnerBottomSheetData
import com.lyft.sdk.R

class EmergencyContactInputLayout : ConstraintLayout {
    /**
     * Holds the contact last passed to setEmergencyContact and stays null until then, so
     * getEmergencyContact yields a null contactId and hasChanges returns true.
     */
    private var contact: EmergencyContact? = null

    private lateinit var binding: EmergencyContactInputLayoutBinding

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // Inflated with attachToParent false, then added on the next line, so the binding root
        // becomes this layout's only child.
        binding = EmergencyContactInputLayoutBinding.inflate(
            LayoutInflater.from(context), this, false
        )
        addView(binding.root)
        // Assigning the array replaces any filters the fields already had, including ones set in
        // the layout XML.
        binding.nameEditText.filters = arrayOf(asciiInputFilter(context))
        binding.emailEditText.filters = arrayOf(asciiInputFilter(context))

        val watcher = PhoneNumberFormatWatcher(binding.phoneNumberEditText)
        binding.phoneNumberEditText.addTextChangedListener(watcher)

        // Property initializers run before this constructor body, so spinnerItems is already set
        // here even though it is declared at the end of the class.
        binding.relationshipTextInputLayout.setSpinnerData(spinnerItems)
    }

    /**
     * Builds a new object on each call. The relationship key is cast to String, which gives null
     * when nothing is selected. The user id is the int preference with default 0, widened to Long.
     */
    fun getEmergencyContact(): EmergencyContact {
        return EmergencyContact(
            contact?.contactId,
            Tools.getIntPref(context, PrefKey.UID.key, 0).toLong(),
            binding.nameEditText.text.toString(),
            binding.relationshipTextInputLayout.selectedSpinnerData?.key as? String,
            formatPhoneNumber(binding.phoneNumberEditText.text.toString()),
            binding.emailEditText.text.toString()
        )
    }

    fun setEmergencyContact(emergencyContact: EmergencyContact) {
        contact = emergencyContact
        binding.nameEditText.setText(emergencyContact.name)
        binding.relationshipTextInputLayout.setSelectedSpinnerDataByKey(
            emergencyContact.relationship
        )
        // Only digits reach the field, so "(555) 123-4567" is set as "5551234567" and the phone
        // watcher handles its display.
        binding.phoneNumberEditText.setText(emergencyContact.phoneNumber?.replace("\\D".toRegex(), ""))
        // A null email leaves the field's current text in place.
        emergencyContact.email?.apply { binding.emailEditText.setText(this) }
    }

    /**
     * Groups digits as 3-3-rest. "5551234567" has 10 digits and becomes "555-123-4567", "55512"
     * becomes "555-12", and 11 or more digits come back ungrouped.
     */
    private fun formatPhoneNumber(input: String): String {
        // Remove any non-digit characters
        val digits = input.replace("\\D".toRegex(), "")

        return when (digits.length) {
            in 0..0 -> ""
            in 1..3 -> digits
            in 4..6 -> digits.substring(0, 3) + "-" + digits.substring(3)
            in 7..10 -> {
                digits.substring(0, 3) + "-" + digits.substring(3, 6) + "-" + digits.substring(6)
            }

            else -> digits // In case of more than 10 digits, just return the string as is
        }
    }

    fun hasChanges(): Boolean {
        // Relies on EmergencyContact's equality. The phone is compared in its grouped form and the
        // user id in its preference form.
        return getEmergencyContact() != contact
    }

    /**
     * Stops at the first failing check. Name and relationship only read errors already on their
     * layouts. Phone and email set their own error text. A blank email passes.
     */
    fun validateInputs(): Boolean {
        if (binding.fullNameTextInputLayout.hasError()) return false
        if (binding.relationshipTextInputLayout.hasError()) return false

        if (binding.phoneNumberTextInputLayout.hasError()) return false
        val phoneNumber = binding.phoneNumberEditText.text.toString().replace("\\D".toRegex(), "")
        if (!Tools.isValidPhoneNumber(phoneNumber) || !Tools.isValidPhoneLength(phoneNumber)) {
            binding.phoneNumberTextInputLayout.error =
                context.getString(R.string.error_phone_number)
            return false
        }

        if (binding.emailEditText.text.isNullOrBlank() == false) {
            if (!Tools.isValidEmail(binding.emailEditText.text.toString())) {
                binding.emailTextInputLayout.error = context.getString(R.string.error_email)
                return false
            }
        }

        return true
    }

    /**
     * Each call adds a new watcher to all four fields, so calling it twice doubles the callbacks.
     * setText calls made after registration also trigger them.
     */
    fun setOnDataChangedListener(onDataChangedCallback: (Boolean) -> Unit) {
        listOf(
            binding.nameEditText, binding.extraEditText, binding.phoneNumberEditText,
            binding.emailEditText
        ).forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    onDataChangedCallback(hasChanges())
                }
            })
        }
    }

    /**
     * Both values of each item are the same text, so the stored relationship equals the shown
     * label.
     */
    private val spinnerItems = listOf(
        SpinnerBottomSheetData("A Partner or Spouse", "A Partner or Spouse"),
        SpinnerBottomSheetData("A Family Member", "A Family Member"),
        SpinnerBottomSheetData("A Friend", "A Friend"),
        SpinnerBottomSheetData("A Neighbor", "A Neighbor"),
        SpinnerBottomSheetData("Other", "Other"),
    )
}
