/*
 * Screen that slides in from the right, optionally shows a popup with a message from the launching
 * intent, and closes from either its close or its dismiss button. The finish() override adds a
 * slide-out-right transition to each close that goes through it.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.appsflyer.R;
import com.jalnolor.ListUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PreventFutureReleaseBinding;
import com.jalnolor.m.fragments.PopupDialogFragment;

import java.util.ArrayList;

public final class PreventFutureRelease extends AppCompatActivity {
   public final Lazy binding$delegate;

   public static final void onCloseClick(PreventFutureRelease activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   public static final void onDismissClick(PreventFutureRelease activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   public final PreventFutureReleaseBinding getBinding() {
      return (PreventFutureReleaseBinding)this.binding$delegate.getValue();
   }

   public final void showPopup(String message) {
      try {
         // The popup's texts list holds an empty first entry and the message second; for example,
         // message "x" gives ["", "x"].
         ArrayList texts = ListUtils.toArrayList(new String[]{"", message});
         PopupDialogFragment fragment = new PopupDialogFragment();
         fragment.layoutId = 2131558652;
         fragment.activity = this;
         fragment.texts = texts;
         // Any exception from building or showing the dialog is only logged, and the screen then
         // stays open without a popup.
         fragment.show(this.getSupportFragmentManager(), "PopupDialogFragment");
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public PreventFutureRelease() {
      super();
      this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PreventFutureReleaseBindingInflater(this));
   }

   @Override
   public void finish() {
      super.finish();
      // Applies to every finish() call made through this class, including both buttons, so each
      // exit fades the next screen in while this one slides out right.
      this.overridePendingTransition(R.anim.abc_fade_in, com.jalnolor.m.R.anim.slide_out_right);
   }

   @Override
   public void onBackPressed() {
      // Calls super.finish() directly, so the back path bypasses this class's finish() and its
      // slide-out transition.
      super.finish();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.overridePendingTransition(com.jalnolor.m.R.anim.slide_in_right, R.anim.abc_fade_out);
      Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
      this.setContentView(this.getBinding().getRoot());
      this.getBinding().closeButton.setOnClickListener(view -> onCloseClick(this, view));
      this.getBinding().dismissButton.setOnClickListener(view -> onDismissClick(this, view));
      // Only a present "message" extra shows the popup; a null value still shows it, with an empty
      // message.
      if (this.getIntent().hasExtra("message")) {
         String extra = this.getIntent().getStringExtra("message");
         String message = extra;
         if (extra == null) {
            message = "";
         }

         this.showPopup(message);
      }

   }
}
