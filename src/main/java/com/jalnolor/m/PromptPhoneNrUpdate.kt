/*
 * Bottom-anchored dialog that asks the user to confirm or update the phone number stored in
 * preferences. The caller creates it with newInstance and must call setLayoutResId before showing
 * it, because onCreateView refuses to build without a layout. The id survives recreation through
 * the saved-state bundle. onCreateView reads the stored number, picks an update prompt or a
 * confirm prompt, then has configureDialog wire the buttons. Update buttons open ProfileActivity;
 * confirming stores a preference flag and shows a thank-you popup, and every choice then dismisses
 * this dialog.
 */
package com.jalnolor.m

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment

import androidx.core.content.ContextCompat
import com.jalnolor.PrefKey
import kotlin.text.Regex
import com.jalnolor.m.fragments.PopupDialogFragment
import com.jalnolor.m.profile.ProfileActivity

class PromptPhoneNrUpdate : DialogFragment() {
    lateinit var buttonYesCorrect: Button
    lateinit var buttonUpdateNumber: Button
    lateinit var textViewPromptAskingNr: TextView
    lateinit var textViewPromptDescription: TextView
    lateinit var textViewProviderNumber: TextView
    lateinit var cardViewProviderNr: CardView
    /**
     * 0 means unset; onCreateView treats it as an error and dismisses the dialog.
     */
    private var layoutResId = 0
    lateinit var buttonUpdatePhoneNumber: Button
    /**
     * Read from preferences in onCreateView; null when nothing is stored, which selects the update
     * prompt.
     */
    var providerPhoneNumber: String? = null;
    var email: String? = null;


    companion object{
        /**
         * Applies the frameless style and draggable theme; the arguments bundle stays empty, so
         * the layout id has to come from setLayoutResId.
         */
        fun newInstance(): PromptPhoneNrUpdate {

            val dialogFragment = PromptPhoneNrUpdate()
            val style = DialogFragment.STYLE_NO_FRAME
            val theme = R.style.draggable_dialog_fragment_theme

            dialogFragment.setStyle(style, theme)

            // Optionally, you can pass arguments to the dialog fragment using a Bundle
            val args = Bundle()
            dialogFragment.arguments = args

            return dialogFragment
        }
    }
    fun setLayoutResId(resId: Int) {
        layoutResId = resId
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // When the system rebuilds the fragment, the new instance would start at 0; this
            // restores the saved id, and keeps the current value if the key is absent.
            layoutResId = savedInstanceState.getInt("layoutResId", layoutResId)
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("layoutResId", layoutResId)
    }
    private fun onUpdatePhoneNumberClicked(view: View){
        openProfile()
        dismiss()
    }
    private fun onUpdateNumberClicked(view: View){
        openProfile()
        dismiss()
    }
    private fun onYesCorrectClicked(view: View){
        // Records that the user confirmed the number. The thank-you popup goes through
        // parentFragmentManager, so it is requested while this fragment is still attached, before
        // dismiss.
        Tools.setBooleanPreference(this@PromptPhoneNrUpdate.context, PrefKey.PHONE_NUM_CONFIRMED.key, true);
        showPopupDialog()
        dismiss()
    }
    private fun showPopupDialog(){
        val popupDialogFragment = PopupDialogFragment()

        // Set layoutId and hostActivity separately
        popupDialogFragment.layoutId = R.layout.popup_phone_number_thank_you
        // The popup receives the hosting activity, not this dialog, as its activity.
        popupDialogFragment.activity = this@PromptPhoneNrUpdate.getActivity()

        // Pass the fragment manager to show the dialog
        popupDialogFragment.show(parentFragmentManager, "PopupDialogFragment")
    }
    private fun configureDialog(dialog: Dialog?) {
        try {
            // Listeners are wired only for the prompt_phone_nr layout, and with any other layout
            // the buttons do nothing; any exception in this block is swallowed.
            if (layoutResId == R.layout.prompt_phone_nr) {
                buttonUpdatePhoneNumber.setOnClickListener {
                    onUpdatePhoneNumberClicked(it)
                }
                buttonUpdateNumber.setOnClickListener{
                    onUpdateNumberClicked(it)
                }
                buttonYesCorrect.setOnClickListener{
                    onYesCorrectClicked(it)
                }
                // Touching outside does not close the prompt, so the user has to pick one of the
                // buttons.
                dialog?.setCanceledOnTouchOutside(false)
            }
        } catch (ignored: Exception) {
        }
    }
    private fun openProfile(){
        val intent = Intent(getActivity(), ProfileActivity::class.java)
        // Passes the profile fragment's id to ProfileActivity as the destinationId extra.
        intent.putExtra("destinationId", R.id.profileFragment);

        startActivity(intent)

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pins the dialog window to the bottom of the screen.
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // With no layout id the dialog shows a centred toast and dismisses itself; a failure while
        // showing the toast is ignored so dismiss still runs, and returning null leaves it without
        // content.
        if (layoutResId == 0) {
            try {
                val toast = Toast.makeText(
                    context,
                    "Unable to open PromptPhoneNrUpdate Dialog",
                    Toast.LENGTH_LONG
                )

                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } catch (ignored: Exception) {
            }
            dismiss()
            return null
        }

        val view: View = inflater.inflate(layoutResId, container)
        providerPhoneNumber = Tools.getStringPref(context, PrefKey.PROVIDER_PHONE_NUMBER.key, null);
        email = Tools.getStringPref(context, PrefKey.EMAIL.key, "");


        textViewPromptAskingNr = view.findViewById(R.id.promptAskingNr)
        textViewPromptDescription = view.findViewById(R.id.promptDescription)
        textViewProviderNumber = view.findViewById(R.id.providerNumber)
        cardViewProviderNr = view.findViewById(R.id.providerInfoCard)

        buttonUpdatePhoneNumber = view.findViewById(R.id.updatePhoneNumber)
        buttonYesCorrect = view.findViewById(R.id.yesCorrect)
        buttonUpdateNumber = view.findViewById(R.id.updateNumber)

        // Null, empty or fewer than 10 characters selects the red update prompt with only the
        // update button; for example "5551234" shows as 555-123-4, while a 10-digit number gets
        // the confirm prompt.
        if (providerPhoneNumber == null || providerPhoneNumber!!.isEmpty() || providerPhoneNumber!!.length < 10) {
            textViewPromptAskingNr.setText("Please review and update your phone number")
            textViewPromptDescription.setText("It's important we have the correct one to contact you for important messages relating to your shifts.")
            textViewProviderNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.providerPhoneNrRed))
            // For a null number the let yields null and the view shows empty text.
            textViewProviderNumber.setText(providerPhoneNumber?.let { Regex("(\\d{3})(\\d{3})(\\d)")
                .replace(it, "$1-$2-$3") })
            cardViewProviderNr.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.providerCardRed))
            buttonUpdatePhoneNumber.visibility = View.VISIBLE
            buttonYesCorrect.visibility = View.GONE
            buttonUpdateNumber.visibility = View.GONE
        } else {
            textViewPromptAskingNr.setText("Is this your correct phone number?")
            textViewPromptDescription.setText("It's important we have the correct one to contact you for important messages relating to your shifts.")
            textViewProviderNumber.setTextColor(ContextCompat.getColor(requireContext(), com.lyft.sdk.R.color.black))
            // The regex splits the first seven digits as 3-3-1 and leaves the rest in place, so
            // "5551234567" becomes "555-123-4567"; with no run of seven digits the text shows
            // unchanged.
            textViewProviderNumber.setText(Regex("(\\d{3})(\\d{3})(\\d)")
                .replace(providerPhoneNumber!!, "$1-$2-$3"))
            cardViewProviderNr.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.selectedColor))
            buttonUpdatePhoneNumber.visibility = View.GONE
            buttonYesCorrect.visibility = View.VISIBLE
            buttonUpdateNumber.visibility = View.VISIBLE

        }
        // Runs after the button fields are assigned above, since configureDialog reads those
        // lateinit fields.
        configureDialog(getDialog())
        return view
    }
    override fun onStart() {
        super.onStart()
        // Runs once the dialog window exists: sets its enter and exit animation and makes it full
        // width, with the height fitting the content.
        dialog?.window?.setWindowAnimations(R.style.custom_dialog_animation)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
