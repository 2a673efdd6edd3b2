/*
 * Lazy initializer that inflates the specialty selection binding with the activity's layout
 * inflater; SpecialtySelection wraps it in a lazy, so invoke runs on the first getBinding call.
 */
package com.jalnolor.m.specialty;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.SpecialtySelectionBinding;
import androidx.viewbinding.ViewBinding;

public final class BindingInitializer
  extends Lambda
  implements Function0
{
  public final AppCompatActivity activity;
  
  public BindingInitializer(AppCompatActivity paramAppCompatActivity)
  {
    super(0);
    this.activity = paramAppCompatActivity;
  }
  
  @Override
  public final ViewBinding invoke()
  {
    // The inflater is read at invoke time, not in the constructor, because the lazy is built
    // during field initialization.
    LayoutInflater localLayoutInflater = this.activity.getLayoutInflater();
    Intrinsics.checkNotNullExpressionValue(localLayoutInflater, "getLayoutInflater(...)");
    return SpecialtySelectionBinding.inflate(localLayoutInflater);
  }
}
