/*
 * Intermediate screen shown before check-in or check-out. onCreate copies the shift id, action,
 * event flag, detail JSON and offline flag from the launching intent into fields, then
 * bindActionState picks the title, icon and texts for "in" or "out". For "out", the detail JSON's
 * "state" decides whether the California sign-out section and a prompt appear; the prompt shows
 * until it is dismissed, which records a preference. Continue forwards the same fields to
 * CheckInOut, and a success result from it closes this screen with RESULT_OK.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.jalnolor.AppUtilsKt;
import com.jalnolor.CheckInOutBinding;
import androidx.core.content.ContextCompat;
import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PrefKey;
import com.lyft.sdk.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreCheckInOut extends AppCompatActivity {
   public final Lazy binding$delegate;
   public boolean eventShift;
   public String shiftId;
   public String checkInOutAction;
   public String requestDetailJson;
   public boolean offline;
   /**
    * The int default is 0 when unassigned; the same value is passed to startActivityForResult and
    * compared in onActivityResult.
    */
   public int requestCode;

   public static final void onBackClick(PreCheckInOut activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   public static final void onContinueClick(PreCheckInOut activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent(activity, CheckInOut.class);
      // Re-sends every field under the keys onCreate reads them from; null string extras have
      // already become "" through onCreate's fallback.
      intent.putExtra(IntentExtraKey.SHIFT_ID.getKey(), activity.shiftId);
      intent.putExtra(IntentExtraKey.CHECK_IN_OUT_ACTION.getKey(), activity.checkInOutAction);
      intent.putExtra(IntentExtraKey.EVENT_SHIFT.getKey(), activity.eventShift);
      intent.putExtra(IntentExtraKey.REQUEST_DETAIL_JSON.getKey(), activity.requestDetailJson);
      intent.putExtra(IntentExtraKey.OFFLINE.getKey(), activity.offline);
      activity.startActivityForResult(intent, activity.requestCode);
   }

   public final CheckInOutBinding getBinding() {
      return (CheckInOutBinding)this.binding$delegate.getValue();
   }

   public final void bindActionState() {
      // An action of "" (from a null CHECK_IN_OUT_ACTION extra) or any other value matches neither
      // branch, so the layout's own texts and icon remain.
      String action = this.checkInOutAction;
      if (Intrinsics.areEqual(action, "in")) {
         this.getBinding().titleText.setText(this.getString(2132018462));
         this.getBinding().statusIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131230985));
         this.getBinding().subtitleText.setText(this.getString(2132018499));
      } else if (Intrinsics.areEqual(action, "out")) {
         this.getBinding().titleText.setText(this.getString(2132018463));
         this.getBinding().statusIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131231272));
         this.getBinding().subtitleText.setText(this.getString(2132018526));
         this.getBinding().instructionText.setText("Hand your phone to a staff member to sign you out");
         this.getBinding().signOutText.setText("You’re all checked out!");
         String state;
         // A detail JSON that is empty or does not parse leaves the state unknown, so no
         // state-specific steps are shown.
         try {
            state = AppUtilsKt.getStringValueOrNull(new JSONObject(this.requestDetailJson), "state");
         } catch (JSONException e) {
            state = null;
         }

         // California shifts need a photo of the facility's sign out sheet
         if (Intrinsics.areEqual(state == null ? "" : state, "CA")) {
            this.getBinding().caSignOutContainer.setVisibility(View.VISIBLE);
            this.getBinding().signOutText.setText(Tools.fromHtml("Fill out and provide a photo of the facility’s in-person sign out sheet. <font color='#009AE9'><u>What’s this?</u></font>"), TextView.BufferType.SPANNABLE);
            // The whole sign-out text is clickable, not only the underlined part, and opens the
            // help article.
            this.getBinding().signOutText.setOnClickListener(view -> onHelpClick(this, view));
            this.getBinding().caSignOutLabel.setText(this.getString(2132018708));
            // The prompt reappears on every check-out until onDismissPromptClick stores this
            // preference as true.
            if (!Tools.getBooleanPref(this, PrefKey.HAS_SEEN_CA_CHECK_OUT_PROMPT.getKey(), false)) {
               this.getBinding().promptContainer.setVisibility(View.VISIBLE);
               this.getBinding().promptButton.setVisibility(View.VISIBLE);
               this.getBinding().promptButton.bringToFront();
            }

            this.getBinding().promptButton.setOnClickListener(view -> onDismissPromptClick(this, view));
         }
      }

   }

   public static final void onHelpClick(PreCheckInOut activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Tools.openUrl(activity, "https://helpdesk.example/hc/en-us/articles/9637365907991");
   }

   public static final void onDismissPromptClick(PreCheckInOut activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Stored first, so bindActionState's getBooleanPref check skips the prompt on later
      // check-outs.
      Tools.setBooleanPreference(activity, PrefKey.HAS_SEEN_CA_CHECK_OUT_PROMPT.getKey(), true);
      activity.getBinding().promptContainer.setVisibility(View.GONE);
      activity.getBinding().promptButton.setVisibility(View.GONE);
   }

   public PreCheckInOut() {
      super();
      this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CheckInOutBindingInflater(this));
      // These defaults apply when an extra is absent: an empty shift id, the "in" action and an
      // empty detail JSON, which bindActionState treats as an unknown state.
      this.shiftId = "";
      this.checkInOutAction = "in";
      this.requestDetailJson = "";
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is RESULT_OK and 1 is RESULT_FIRST_USER; both count as success and are passed upward as
      // RESULT_OK. For example, a CheckInOut result of 1 finishes this screen with -1. Any other
      // result, such as a cancel, leaves this screen open.
      if (requestCode == this.requestCode && (resultCode == -1 || resultCode == 1)) {
         this.setResult(-1);
         this.finish();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Tools.setStatusBarColor(this.getWindow().getDecorView(), this, R.color.white);
      this.setContentView(this.getBinding().getRoot());
      // This is a static flag for the whole process, not only this activity.
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
      String empty = "";
      // Each string extra is read only when present, and a null value falls back to "" so the
      // fields stay non-null; absent extras keep the constructor defaults.
      if (this.getIntent().hasExtra(IntentExtraKey.SHIFT_ID.getKey())) {
         String extra = this.getIntent().getStringExtra(IntentExtraKey.SHIFT_ID.getKey());
         String value = extra;
         if (extra == null) {
            value = "";
         }

         this.shiftId = value;
      }

      if (this.getIntent().hasExtra(IntentExtraKey.CHECK_IN_OUT_ACTION.getKey())) {
         String extra = this.getIntent().getStringExtra(IntentExtraKey.CHECK_IN_OUT_ACTION.getKey());
         String value = extra;
         if (extra == null) {
            value = "";
         }

         this.checkInOutAction = value;
      }

      // The false default only applies when the key holds a non-boolean value, since hasExtra has
      // already passed.
      if (this.getIntent().hasExtra(IntentExtraKey.EVENT_SHIFT.getKey())) {
         this.eventShift = this.getIntent().getBooleanExtra(IntentExtraKey.EVENT_SHIFT.getKey(), false);
      }

      if (this.getIntent().hasExtra(IntentExtraKey.REQUEST_DETAIL_JSON.getKey())) {
         String extra = this.getIntent().getStringExtra(IntentExtraKey.REQUEST_DETAIL_JSON.getKey());
         String value = empty;
         if (extra != null) {
            value = extra;
         }

         this.requestDetailJson = value;
      }

      if (this.getIntent().hasExtra(IntentExtraKey.OFFLINE.getKey())) {
         this.offline = this.getIntent().getBooleanExtra(IntentExtraKey.OFFLINE.getKey(), false);
      }

      this.getBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
      this.getBinding().continueButton.setOnClickListener(view -> onContinueClick(this, view));
      // Runs after the fields are filled, because it reads checkInOutAction and requestDetailJson.
      this.bindActionState();
      Tools.trackScreen(this, PreCheckInOut.class.getSimpleName(), null);
   }
}
