/*
 * Supplies the lazy binding for ContractDetails: when invoked, it inflates
 * ActivityContractDetailsBinding with the held activity's layout inflater. The lazy delegate calls
 * it once, on the first getBinding.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityContractDetailsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class ContractDetailsBindingFactory extends Lambda implements Function0 {
    /**
     * The activity whose layout inflater builds the binding.
     */
    public final AppCompatActivity $this_binding;

    public ContractDetailsBindingFactory(AppCompatActivity $receiver) {
        super(0);
        $this_binding = $receiver;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = $this_binding.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return ActivityContractDetailsBinding.inflate(layoutInflater);
    }
}
