/*
 * Runs the settings home screen: the view binding is inflated lazily, each button calls a static
 * handler that receives the activity, and a screen view is recorded at the end of onCreate. The
 * PIN flow comes back through onActivityResult, which opens SuccessActivity in "pin" mode only
 * after PinEnter succeeds. The biometric switch reads and writes one boolean preference. The PID
 * form handler builds a URL from stored preferences and opens it. Entry and exit use matching
 * slide animations.
 */
package com.jalnolor.m.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;

import com.jalnolor.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import com.jalnolor.PrefKey;
import kotlin.text.Regex;
import com.jalnolor.SettingsBinding;
import kotlin.Unit;
import com.jalnolor.m.Global;
import com.jalnolor.m.Tools;
import com.jalnolor.m.settings.notifications.NotificationTypeActivity;

import java.net.URLEncoder;

import org.jetbrains.anko.internals.AnkoInternals;

public final class SettingsActivity extends AppCompatActivity {
    /**
     * Created with LazyThreadSafetyMode.NONE, so there is no locking and the first read must
     * happen on the main thread. getBinding inflates the binding once and then returns that same
     * instance.
     */
    public final Lazy lazyBinding;
    public final String screenName;

    public SettingsActivity() {
        this.lazyBinding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SettingsBindingInitializer(this));
        this.screenName = "SettingsHome";
    }
    /**
     * True only when canAuthenticate() returns 0, the library's BIOMETRIC_SUCCESS. Any error code,
     * such as no hardware or nothing enrolled, gives false.
     */
    public final boolean isBiometricAvailable() {
        BiometricManager bioMetricManager = BiometricManager.from(this);
        Intrinsics.checkNotNullExpressionValue(bioMetricManager, "from(...)");
        return bioMetricManager.canAuthenticate() == 0;
    }

    public final SettingsBinding getBinding() {
        return (SettingsBinding) this.lazyBinding.getValue();
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the slide_up in onCreate: this screen slides down while the one beneath stays
        // still.
        overridePendingTransition(com.jalnolor.m.R.anim.no_change, com.jalnolor.m.R.anim.slide_down);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 456 is the request code that onPinChangeClick passes to startActivityForResult, and -1
        // is Activity.RESULT_OK, so a cancelled PIN entry opens nothing.
        if (requestCode == 456 && resultCode == -1) {
            AnkoInternals.internalStartActivity(this, SuccessActivity.class, new Pair[]{TuplesKt.to("mode", "pin")});
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(com.jalnolor.m.R.anim.slide_up, com.jalnolor.m.R.anim.no_change);
        SettingsActivity settingsActivity = this;
        Tools.setupWindow(settingsActivity);
        setContentView(getBinding().getRoot());
        Tools.setFont(settingsActivity, getBinding().toolbar, getString(2132017664));
        getBinding().changeEmailOrPasswordButton.setOnClickListener(view -> onChangeEmailOrPasswordClick(this, view));
        getBinding().changePinButton.setOnClickListener(view -> onPinChangeClick(this, view));
        // The listener is attached before setChecked below, so restoring a stored true value fires
        // onBiometricSwitchChanged and writes the same value back.
        getBinding().biometricSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onBiometricSwitchChanged(this, compoundButton, isChecked));
        String string = getString(2132017715);
        boolean biometricAvailable = true;
        boolean biometricEnabled = Tools.getBooleanPref(this, string, false);
        // The switch is restored even when biometrics are unavailable; the row is only hidden, and
        // the stored value is left unchanged.
        getBinding().biometricSwitch.setChecked(biometricEnabled);
        if (!isBiometricAvailable()) {
            biometricAvailable = false;
        }
        if (!biometricAvailable) {
            getBinding().biometricLayout.setVisibility(View.GONE);
        }
        getBinding().pidFormButton.setOnClickListener(view -> onPidFormClick(this, view));
        // Kotlin Function0 wrapper for AppUtilsKt.setOnClickAction; invoke returns Unit.INSTANCE
        // because the Kotlin signature expects a value.
        final class OpenNotificationsAction extends Lambda implements Function0 {
            OpenNotificationsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                AnkoInternals.internalStartActivity(SettingsActivity.this, NotificationTypeActivity.class, new Pair[0]);
            }
        }
        AppUtilsKt.setOnClickAction(getBinding().notificationsButton, new OpenNotificationsAction());
        getBinding().closeButton.setOnClickListener(view -> onCloseClick(this, view));
        Tools.trackScreen(settingsActivity, this.screenName, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static final void onChangeEmailOrPasswordClick(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Class<ChangeEmailOrPassword> cls = ChangeEmailOrPassword.class;
        AnkoInternals.internalStartActivity(settingsActivity, cls, new Pair[0]);
    }

    /**
     * Picks the PinEnter step from the stored PIN: if decrypting the stored PIN preference yields
     * any characters, the user must first enter the "current" one; otherwise the step is "new".
     * The intent also carries pinChangeMode=true, and the outcome returns under request code 456.
     */
    public static final void onPinChangeClick(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        String step = "new";
        if (Tools.decrypt(Tools.getStringPref(settingsActivity, PrefKey.PIN.getKey(), "")).length() > 0) {
            step = "current";
        }
        Class<PinEnter> cls = PinEnter.class;
        settingsActivity.startActivityForResult(AnkoInternals.createIntent(settingsActivity, cls, new Pair[]{TuplesKt.to("step", step), TuplesKt.to("pinChangeMode", Boolean.TRUE)}), 456);
    }

    /**
     * Saves each toggle at once under the same key that onCreate reads.
     */
    public static final void onBiometricSwitchChanged(SettingsActivity settingsActivity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Context context = settingsActivity;
        String string = settingsActivity.getString(2132017715);
        Tools.setBooleanPreference(context, string, isChecked);
    }

    public static final void onPidFormClick(SettingsActivity settingsActivity, View view) {
        try {
            String formUrl;
            Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
            Context context = settingsActivity;
            PrefKey pidKey = PrefKey.PID;
            // The PID is stored as an int and defaults to 0, so the query always holds a number,
            // for example "0" when no PID is stored.
            String pid = String.valueOf(Tools.getIntPref(context, pidKey.getKey(), 0));
            PrefKey firstNameKey = PrefKey.PROVIDER_FIRST_NAME;
            String firstName = Tools.getStringPref(context, firstNameKey.getKey(), "");
            String encodedFirstName = URLEncoder.encode(firstName, "UTF-8");
            Intrinsics.checkNotNullExpressionValue(encodedFirstName, "encode(...)");
            // URLEncoder turns a space into "+"; each "+" is then swapped for "%20", so "Ann Lee"
            // becomes "Ann+Lee" and then "Ann%20Lee". A literal plus in the name was already
            // encoded as "%2B" and is not touched.
            String fname = new Regex("\\+").replace(encodedFirstName, "%20");
            PrefKey lastNameKey = PrefKey.PROVIDER_LAST_NAME;
            String lastName = Tools.getStringPref(context, lastNameKey.getKey(), "");
            String encodedLastName = URLEncoder.encode(lastName, "UTF-8");
            Intrinsics.checkNotNullExpressionValue(encodedLastName, "encode(...)");
            String lname = new Regex("\\+").replace(encodedLastName, "%20");
            // A release build always uses the production form. Other builds use it only when
            // Global.currentBaseUrl equals "PRODUCTION"; otherwise they use the test form.
            if (Tools.isReleaseBuild() || Global.currentBaseUrl.equals("PRODUCTION")) {
                formUrl = "https://forms.example/PRODUCTION_FORM_ID?pid=" + pid + "&fname=" + fname + "&lname=" + lname;
            } else {
                formUrl = "https://forms.example/TEST_FORM_ID?pid=" + pid + "&fname=" + fname + "&lname=" + lname;
            }
            Tools.openUrl(settingsActivity, formUrl);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Closing goes through the overridden finish, so the slide-down exit animation plays.
     */
    public static final void onCloseClick(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.finish();
    }

    // Rethrows the throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
