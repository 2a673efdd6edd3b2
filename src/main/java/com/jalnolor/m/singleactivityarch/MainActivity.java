/*
 * Acts as the single host activity for the app's screens. onCreate injects dependencies before
 * super, pauses in-app automation, sets the layout and records whether the device is rooted as a
 * Firebase Analytics user property. On a fresh launch only, it calls clearInternalStorage on two
 * helpers.
 */
package com.jalnolor.m.singleactivityarch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnolor.RootChecker;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.m.helper.ImageStorageManager;
import com.jalnolor.m.library.FileDownloader;
import com.urbanairship.automation.InAppAutomation;

import dagger.android.AndroidInjection;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {

    /**
     * Back goes to the enabled handlers (navigation, fragments); when none is left, the task goes
     * to the background instead of the activity finishing.
     */
    @Override
    public void onBackPressed() {
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are already set when the
        // superclass restores and reattaches fragments.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // In-app automation is paused on every creation, recreations included, and nothing in this
        // activity unpauses it.
        InAppAutomation.shared().setPaused(true);

        setContentView(2131558473);

        final boolean isRooted = RootChecker.isDeviceRooted();
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // String.valueOf turns the flag into "true" or "false", since Analytics user properties
        // take string values.
        firebaseAnalytics.setUserProperty("is_rooted", String.valueOf(isRooted));

        // A null bundle means a fresh launch rather than a recreation, such as after rotation. The
        // storage clean-up therefore runs once per launch and not on each configuration change.
        if (savedInstanceState == null) {
            ImageStorageManager.INSTANCE.clearInternalStorage(this);
            FileDownloader.INSTANCE.clearInternalStorage(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
    }
}
