/*
 * Shows a PIN keypad whose title, handling of the entered PIN and back button all depend on a
 * "step" argument. onAttach reads the arguments, so step is known before onCreateView.
 * onCreateView sets the title, inflates the layout and routes each entered PIN to the view model
 * by step. It then calls bindStep to set up the back button. The value "current" or "new" selects
 * the PIN update flow. Any other value, including none, selects plain PIN entry.
 */
package com.jalnolor.m.singleactivityarch.ui.pin.enter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.PinViewModel
import com.jalnolor.PinEnterBinding
import com.jalnolor.PrefKey
import com.jalnolor.setOnClickAction
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.singleactivityarch.ui.BaseFragment

class PinEnterFragment : BaseFragment() {
    private var step: String? = null
    private var pinChangeMode = false
    lateinit var viewModel: PinViewModel
    lateinit var pinViewBinding: PinEnterBinding

    companion object {
        private const val STEP_0_CURRENT = "current"
        private const val STEP_1_NEW = "new"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments, or no "step" key, step stays null, which the later methods treat as
        // plain entry.
        step = arguments?.getString("step")
        pinChangeMode = arguments?.getBoolean("pinChangeMode") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null step skips this, so the view model's title keeps whatever it already held.
        step?.let { updateTitle(it) }
        Tools.setStatusBarColor(activity?.window?.decorView, context as Activity?)
        pinViewBinding = DataBindingUtil.inflate(inflater, R.layout.pin_enter, container, false)
        pinViewBinding.setViewModel(viewModel)
        // The keypad passes the finished PIN here. "new" sends it to onNewPinEntered, and null or
        // any unknown step sends it to onPinEntered.
        pinViewBinding.pinView.callback = {
            when (step) {
                STEP_0_CURRENT -> System.out.print("todo STEP_0_CURRENT on fire...")
                STEP_1_NEW -> viewModel.onNewPinEntered(it)
                else -> viewModel.onPinEntered(it)
            }
        }
        // toString turns a null step into "null", which matches neither constant, so plain entry
        // shows the back button.
        bindStep(step.toString(), pinViewBinding)
        return pinViewBinding.root
    }

    fun bindStep(step: String, binding: PinEnterBinding) {
        binding.setViewModel(viewModel)
        // The back button is hidden during both update steps and shown for every other step.
        binding.setShowBackButton(!(step == STEP_0_CURRENT || step == STEP_1_NEW))
        binding.backButton.setOnClickAction {
            // The stored PIN preference is overwritten with an empty string before navigating. The
            // next screen opens with step "new", so its entries go to onNewPinEntered.
            Tools.putStringPref(context, PrefKey.PIN.key, "")
            NavHostFragment.findNavController(this@PinEnterFragment).navigate(R.id.action_pinCreate_to_enter, bundleOf("step" to STEP_1_NEW))
        }
    }

    /**
     * For example, "current" gives pin_step_update_1_title, "new" gives pin_step_update_2_title,
     * and anything else gives pin_step_0_title.
     */
    fun updateTitle(step: String) {
        viewModel.title.set(
            getString(
                when (step) {
                    STEP_0_CURRENT -> R.string.pin_step_update_1_title
                    STEP_1_NEW -> R.string.pin_step_update_2_title
                    else -> R.string.pin_step_0_title
                }
            )
        )
    }
}
