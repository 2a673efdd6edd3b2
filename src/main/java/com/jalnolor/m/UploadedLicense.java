/*
 * Confirmation screen shown after a state license upload, with two sets of text chosen by the
 * "mode" intent extra. The value "revise" shows the revision messages, and anything else,
 * including a missing extra, shows the first-upload messages. The view binding is created lazily
 * through LayoutInflater2 and the same binding is returned by every getBinding call. The continue
 * button also branches on mode, going to ShiftsAffectingPay for revise and to Home otherwise.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityUploadedLicenseBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class UploadedLicense extends AppCompatActivity {

    /**
     * An unsynchronized lazy: the first getBinding call inflates the binding and later calls
     * return the same instance. The calls in this class come from onCreate and the click handler,
     * both on the main thread.
     */
    public final Lazy bindingDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LayoutInflater2(this));

    public final ActivityUploadedLicenseBinding getBinding() {
        return (ActivityUploadedLicenseBinding) bindingDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        // This getBinding call triggers the inflation, so the setText calls below act on the views
        // that are now on screen.
        setContentView(getBinding().getRoot());

        if (Intrinsics.areEqual(getIntent().getStringExtra("mode"), "revise")) {
            getBinding().titleText.setText(getString(com.jalnolor.m.null_staging.R.string.your_state_license_has_been));
            getBinding().messageText.setText(getString(com.jalnolor.m.null_staging.R.string.once_your_state_license));
            getBinding().detailText.setText(getString(com.jalnolor.m.null_staging.R.string.you_can_check_your_state));
        } else {
            getBinding().titleText.setText(getString(com.jalnolor.m.null_staging.R.string.thanks_for_uploading_your_state_license));
            getBinding().messageText.setText(getString(com.jalnolor.m.null_staging.R.string.once_your_state_license_has_been_verified_you_ll_be_able_to_view_shifts_near_you));
            getBinding().detailText.setText(getString(com.jalnolor.m.null_staging.R.string.in_addition_you_also_have_the_option));
        }

        getBinding().continueButton.setOnClickListener(view -> onContinueClicked(this, view));
    }

    public static final void onContinueClicked(UploadedLicense activity, View view) {
        Intent intent;
        // The mode is read again from the launching intent, so the destination always matches the
        // text that onCreate showed.
        if (Intrinsics.areEqual(activity.getIntent().getStringExtra("mode"), "revise")) {
            intent = new Intent(activity, ShiftsAffectingPay.class);
            intent.setFlags(67108864);
        } else {
            activity.finish();
            intent = new Intent(activity, Home.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
