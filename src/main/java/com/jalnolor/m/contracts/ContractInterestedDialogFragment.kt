/*
 * Shows a centered, full-width dialog with a transparent window background that closes when its
 * dismiss button is tapped. The view binding exists only between onCreateView and onDestroyView.
 * Callers build it through the Factory and show it with showIfAbsent, which first checks the given
 * FragmentManager for a fragment under a fixed tag.
 */
package com.jalnolor.m.contracts

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jalnolor.ContractInterestedBinding

class ContractInterestedDialogFragment : DialogFragment() {

    private var _binding: ContractInterestedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ContractInterestedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy so the fragment does not hold it
        // after the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(android.graphics.Color.TRANSPARENT)
        )

        // Width fills the screen and height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog?.window?.setGravity(Gravity.CENTER)

        binding.dismissButton.setOnClickListener {
            dismiss()
        }
    }

    fun showIfAbsent(fragmentManager: FragmentManager) {
        val TAG = "ContractInterestedDialogFragment"
        // Skips showing when a fragment with this tag is already in the manager, so repeated calls
        // do not stack dialogs.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            show(fragmentManager, TAG)
        }
    }

    companion object Factory {
        fun create(): ContractInterestedDialogFragment {
            return ContractInterestedDialogFragment()
        }
    }
}
