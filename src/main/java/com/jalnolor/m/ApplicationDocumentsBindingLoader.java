/*
 * Supplies the activity's view binding on demand: invoke inflates ApplicationDocumentsBinding with
 * the given activity's layout inflater, and Kotlin's lazy runs it once on the first getViewBinding
 * call and then caches the result.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.ApplicationDocumentsBinding;

public final class ApplicationDocumentsBindingLoader extends Lambda implements Function0 {
  public final AppCompatActivity activity;

  @Override
  public final ViewBinding invoke() {
    LayoutInflater layoutInflater = this.activity.getLayoutInflater();
    return ApplicationDocumentsBinding.inflate(layoutInflater);
  }

  public ApplicationDocumentsBindingLoader(AppCompatActivity $receiver) {
    super(0);
    this.activity = $receiver;
  }
}
