/*
 * Result screen shown after a check-in or check-out. readExtras copies four flags from the intent,
 * and updateUi picks the title, subtitle and icons for offline or online and for in or out.
 * Continue either shows an accept-limit popup, whose primary action resets the open-shifts cache
 * value and moves on, or moves on directly. Moving on may start CheckInOutDouble, then finishes
 * this screen. Back only sends the task to the background.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.CheckInOutSuccessBinding;
import androidx.core.content.ContextCompat;
import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.activity.OnBackPressedCallback;
import com.jalnolor.PrefKey;
import com.jalnolor.m.fragments.PopupDialogFragment;

public final class CheckInOutSuccess extends AppCompatActivity {
    public final Lazy binding;
    /**
     * Set to true in the constructor, but readExtras overwrites it whenever extras exist, and
     * Bundle.getBoolean returns false for an absent key; so true only survives an intent with no
     * extras at all.
     */
    public boolean checkingIn;
    public boolean doubleCheckInOut;
    /**
     * Selects the offline texts and icon in updateUi.
     */
    public boolean offline;
    /**
     * Read at click time by continueFlow, not when the screen opens.
     */
    public boolean showAcceptLimitPopup;

    public CheckInOutSuccess() {
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CheckInOutSuccessBinder(this));
        this.checkingIn = true;
    }

    public static final void onContinueClicked(CheckInOutSuccess this$0) {
        this$0.continueFlow();
    }

    /**
     * Popup primary action: stores 0L under the open-shifts cache key, then leaves through
     * navigateAndFinish.
     */
    public static final void clearShiftsCacheAndFinish(CheckInOutSuccess this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Tools.saveLong(this$0, PrefKey.OPEN_SHIFTS_CACHE.getKey(), 0L);
        this$0.navigateAndFinish();
    }

    /**
     * Navigation happens either directly or through the primary listener set on the popup here.
     */
    public final void continueFlow() {
        if (this.showAcceptLimitPopup) {
            PopupDialogFragment popup = new PopupDialogFragment();
            popup.layoutId = 2131558629;
            popup.activity = this;
            final CheckInOutSuccess we = this;
            popup.primaryListener = () -> clearShiftsCacheAndFinish(we);

            popup.show(this.getSupportFragmentManager(), "PopupDialogFragment");
        } else {
            this.navigateAndFinish();
        }
    }

    /**
     * The double screen is started before finish, so it opens as this one closes.
     */
    public final void navigateAndFinish() {
        if (this.doubleCheckInOut) {
            Intent intent = new Intent(this, CheckInOutDouble.class);
            this.startActivity(intent);
        }

        this.finish();
    }

    public final CheckInOutSuccessBinding getBinding() {
        return (CheckInOutSuccessBinding) this.binding.getValue();
    }

    /**
     * Four cases: with offline set, the in or out title and subtitle are shown with the offline
     * icon, and successIcon becomes INVISIBLE so it keeps its space. Online, only the in or out
     * title is set, and the offline icon and subtitle are removed with GONE.
     */
    public final void updateUi() {
        if (this.offline) {
            if (this.checkingIn) {
                this.getBinding().titleText.setText((CharSequence) this.getString(2132017822));
                this.getBinding().subtitleText.setText((CharSequence) this.getString(2132017823));
            } else {
                this.getBinding().titleText.setText((CharSequence) this.getString(2132017829));
                this.getBinding().subtitleText.setText((CharSequence) this.getString(2132017830));
            }

            this.getBinding().offlineIcon.setImageDrawable(ContextCompat.getDrawable(this, 2131230990));
            this.getBinding().successIcon.setVisibility(View.INVISIBLE);
        } else {
            if (this.checkingIn) {
                this.getBinding().titleText.setText((CharSequence) this.getString(2132017827));
            } else {
                this.getBinding().titleText.setText((CharSequence) this.getString(2132017831));
            }

            this.getBinding().offlineIcon.setVisibility(View.GONE);
            this.getBinding().subtitleText.setVisibility(View.GONE);
        }

    }

    public final void readExtras() {
        try {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                this.checkingIn = extras.getBoolean(IntentExtraKey.CHECKING_IN.getKey());
                this.doubleCheckInOut = extras.getBoolean(IntentExtraKey.CHECK_IN_OUT_DOUBLE.getKey());
                this.offline = extras.getBoolean(IntentExtraKey.OFFLINE.getKey());
                this.showAcceptLimitPopup = extras.getBoolean("showAcceptLimitRemovePopup");
            }

            // Runs even when extras are null, so the screen then shows the online check-in title.
            this.updateUi();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        this.setContentView(this.getBinding().getRoot());
        // Back moves the app to the background instead of returning to the previous screen
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                CheckInOutSuccess.this.moveTaskToBack(true);
            }
        });
        this.getBinding().continueButton.setOnClickListener(new Tools.ActionClickListener(this) {
            @Override
            public void onAction(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                CheckInOutSuccess.onContinueClicked(CheckInOutSuccess.this);
            }
        });

        // Flags are applied after the listeners are attached; the continue handler reads them only
        // when clicked.
        this.readExtras();
    }
}
