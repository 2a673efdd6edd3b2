/*
 * An activity that keeps the user here until fine location permission is granted. onCreate
 * inflates a button bar through a lazily built binding and wires two buttons. The primary button
 * asks the system for the permission. The secondary button opens a dialog whose confirm action
 * logs out, clears user data and relaunches MainActivity. A denied request brings up a
 * non-cancelable dialog that links to the app's system settings page, and onResume closes the
 * screen once the permission is found granted.
 */
package com.jalnolor.m;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.AuthApiKt;
import com.jalnolor.ButtonBarBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;
import com.jalnolor.m.singleactivityarch.MainActivity;
import androidx.core.content.ContextCompat;
import com.lyft.sdk.R;

public final class GeolocationPrompt extends AppCompatActivity {

    /**
     * Created on first getValue with no locking (NONE mode), which holds because every read comes
     * from main-thread callbacks; onCreate's first read inflates the layout.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new ViewBindingFactory(this));

    public static final void retryPermissionRequest(GeolocationPrompt p) {
        p.requestLocationPermission();
    }

    /**
     * Shared by the secondary button; it only opens the confirmation dialog, so nothing is torn
     * down until the user confirms there.
     */
    public static final void onGrantClicked(GeolocationPrompt p,
                                            View it) {
        Intrinsics.checkNotNullParameter(p, "this$0");
        p.showLocationRequiredDialog();
    }

    public static final void onLocationDialogConfirm(GeolocationPrompt p,
                                                     DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(p, "this$0");
        p.completeLocationSetup();
    }

    /**
     * Opens the system details page for this package; the null fragment leaves the URI as just the
     * scheme and package name.
     */
    public static final void openAppSettings(GeolocationPrompt p,
                                             DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(p, "this$0");
        p.startActivity(
                new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", p.getPackageName(), (String) null)));
    }

    public static final void onDialogCancel(DialogInterface dialog, int which) {
    }

    /**
     * Request code 2 must match the check in onRequestPermissionsResult; any other code falls
     * through to the toast branch there.
     */
    public final void requestLocationPermission() {
        ActivityCompat.requestPermissions(
                this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
    }

    public final ButtonBarBinding getViewBinding() {
        return (ButtonBarBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tools.setStatusBarColor(this.getWindow().getDecorView(), this, R.color.white);
        this.setContentView(this.getViewBinding().getRoot());

        this.getViewBinding().secondaryButton.setOnClickListener((view) -> {
            onGrantClicked(this, view);
        });


        this.getViewBinding().primaryButton.setOnClickListener(
                new Tools.ActionClickListener(this
                ) {
                    @Override
                    public void onAction(View v) {
                        retryPermissionRequest(GeolocationPrompt.this);
                    }
                });

    }

    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // setFlags replaces every flag on the intent with this single value rather than adding to
        // it.
        intent.setFlags(67108864);
        this.startActivity(intent);
    }

    /**
     * The negative button has a null listener, so it only dismisses the dialog and the user stays
     * on this screen.
     */
    public final void showLocationRequiredDialog() {

        (new AlertDialog.Builder(this)).setTitle(this.getString(2132018506))
                .setMessage(this.getString(2132018311)).setPositiveButton(
                        2132018330, (dialog,
                                     which) -> {
                            GeolocationPrompt.onLocationDialogConfirm(this, dialog, which);
                        }).setNegativeButton(2132018314, null).show();
    }

    public final void showSettingsDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(this.getString(2132017575));
        dialogBuilder.setMessage(this.getString(2132017861));
        dialogBuilder.setPositiveButton(
                2132017298, (dialog, which) -> {
                    GeolocationPrompt.openAppSettings(this, dialog, which);
                });
        dialogBuilder.setNegativeButton(2132017240, (dialog, which) -> {
            GeolocationPrompt.onDialogCancel(dialog, which);
        });
        // Not cancelable, so back or an outside touch can't dismiss it; one of the two buttons
        // must be chosen.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Logout and data clearing run before the toast and relaunch; finish comes before
     * openMainActivity, so this screen is already closing when MainActivity starts.
     */
    public final void completeLocationSetup() {
        AuthApiKt.logout(this, null);
        Tools.clearUserData(this);
        Toast toast = Toast.makeText(this.getApplicationContext(), this.getString(2132017944), 1);
        toast.setGravity(17, 0, 0);
        toast.show();
        this.finish();
        this.openMainActivity();
    }

    @Override
    public void onBackPressed() {
        // Back never closes this gate; the whole task moves behind others, so the screen is still
        // on top when the app returns.
        this.moveTaskToBack(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(results, "grantResults");

        if (requestCode == 2) {
            // The XOR with true means the array is non-empty; for example results {0} finishes,
            // while an empty array or {-1} shows the settings dialog.
            if ((results.length == 0) ^ true && results[0] == 0) {
                this.finish();
            } else {
                this.showSettingsDialog();
            }
        } else {
            // Reuses the settings dialog's title string as a long centered toast.
            Toast hint = Toast.makeText(this, this.getString(2132017575), 1);
            hint.setGravity(17, 0, 0);
            hint.show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches the return from the settings page, where no permission callback arrives; if the
        // permission is now granted, the screen closes.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == 0) {
            this.finish();
        }

    }

    /**
     * Supplies the lazy binding: each invoke inflates the button bar layout with the owning
     * activity's inflater and no parent view.
     */
    public static final class ViewBindingFactory extends Lambda implements Function0 {

        public final AppCompatActivity activity;

        public ViewBindingFactory(AppCompatActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewBinding invoke() {
            AppCompatActivity owner = this.activity;
            LayoutInflater inflater = owner.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
            return ButtonBarBinding.inflate(inflater);
        }
    }
}
