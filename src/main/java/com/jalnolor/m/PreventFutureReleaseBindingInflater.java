/*
 * Lazy initializer for PreventFutureRelease's view binding: LazyKt.lazy calls invoke() once, on
 * the first getBinding(), which inflates the layout from the activity's LayoutInflater.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.PreventFutureReleaseBinding;
import androidx.viewbinding.ViewBinding;

public final class PreventFutureReleaseBindingInflater extends Lambda implements Function0 {
   public final AppCompatActivity activity;

   public PreventFutureReleaseBindingInflater(AppCompatActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewBinding invoke() {
      LayoutInflater layoutInflater = this.activity.getLayoutInflater();
      Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
      // The root is returned unattached; PreventFutureRelease.onCreate passes it to
      // setContentView.
      return PreventFutureReleaseBinding.inflate(layoutInflater);
   }
}
