/*
 * Shows a data-bound screen backed by a view model and returns to the previous screen when the
 * toolbar's navigation icon is tapped. The binding is inflated once in onCreate and reused, so
 * onCreateView only hands back its root.
 */
package com.jalnolor.m.adp.taxWithholdingDirectDeposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jalnolor.TaxWithholdingDirectDepositFragmentBinding
import com.jalnolor.TaxWithholdingDirectDepositViewModel

class TaxWithholdingDirectDepositFragment : Fragment() {

    companion object

    private lateinit var viewModel: TaxWithholdingDirectDepositViewModel
    private lateinit var binding: TaxWithholdingDirectDepositFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating in onCreate rather than onCreateView means the same binding and views are
        // returned again if the fragment's view is recreated.
        binding = TaxWithholdingDirectDepositFragmentBinding.inflate(layoutInflater)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(TaxWithholdingDirectDepositViewModel::class.java)
        binding.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The method reference fits View.OnClickListener's single View parameter, which
        // navigateBack ignores.
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
    }

    private fun navigateBack(v: View) {
        requireActivity().onBackPressed()
    }
}
