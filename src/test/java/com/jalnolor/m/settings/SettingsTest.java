/*
 * Walks the settings screens as a user would. Each helper clicks a button, takes the intent the
 * current activity started and builds the next activity from it, so extras flow between screens as
 * they do in the app. ServerRule answers the app's requests and keeps an account and settings
 * store that tests read after each action. Screens that finish after a request are waited on with
 * pump before the activity they started is read. The PIN step is answered with receiveResult
 * rather than by running PinEnter.
 */
package com.jalnolor.m.settings;

import static com.jalnolor.server.ServerRule.awaitToast;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.jalnolor.ChangeEmailBinding;
import com.jalnolor.ChangePasswordBinding;
import com.jalnolor.PrefKey;
import com.jalnolor.PushNotifsBinding;
import com.jalnolor.R;
import com.jalnolor.SuccessBinding;
import com.jalnolor.m.Tools;
import com.jalnolor.m.settings.notifications.NotificationTypeActivity;
import com.jalnolor.m.settings.notifications.PushNotifsActivity;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Settings → change email / password → success screen; push notification switches, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
        // Set after logIn, so this is the value in place when the account screen opens and shows
        // the current email.
        Tools.putStringPref(app, PrefKey.EMAIL.getKey(), "dana.reyes@example.com");
    }

    /** Opens the next screen the given one started, from the intent it started it with. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call moves on
        // to the activity started after the one read last; with none started it returns null and
        // the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps its extras, so the new screen sees what the
        // previous screen passed.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View root(Activity activity) {
        // A generated binding binds to its layout's root view, which is the first child of
        // android.R.id.content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Settings → "Change email or password", as the drawer opens it. */
    private ChangeEmailOrPassword openAccount() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.getBinding().changeEmailOrPasswordButton.performClick();
        return next(settings, ChangeEmailOrPassword.class);
    }

    private ChangeEmail openChangeEmail() {
        ChangeEmailOrPassword account = openAccount();
        assertEquals("dana.reyes@example.com", account.getBinding().emailText.getText().toString());
        account.getBinding().changeEmailButton.performClick();
        return next(account, ChangeEmail.class);
    }

    private ChangePassword openChangePassword() {
        ChangeEmailOrPassword account = openAccount();
        account.getBinding().changePasswordButton.performClick();
        return next(account, ChangePassword.class);
    }

    @Test
    public void newEmailIsSavedAfterThePinAndSuccessShows() throws InterruptedException {
        ChangeEmail screen = openChangeEmail();
        ChangeEmailBinding binding = ChangeEmailBinding.bind(root(screen));
        binding.emailInput.setText("dana.r@example.org");
        binding.saveButton.performClick();
        // Save must start PinEnter for a result; RESULT_OK is then delivered straight to the
        // screen, as though the correct PIN had been entered, without building PinEnter.
        ShadowActivity.IntentForResult pin = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PinEnter.class.getName(), pin.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(pin.intent, Activity.RESULT_OK, null);
        // The update finishes asynchronously, so the test pumps until the screen is finishing
        // before looking for the success screen it started.
        pump(screen::isFinishing);

        SuccessActivity success = next(screen, SuccessActivity.class);
        assertEquals(app.getString(com.jalnolor.m.R.string.success_email_title), success.getBinding().titleText.getText().toString());
        // Both the stored account and the local email preference must carry the new address.
        assertEquals("dana.r@example.org", server.store().account().get("email").getAsString());
        assertEquals("dana.r@example.org", Tools.getStringPref(app, PrefKey.EMAIL.getKey(), ""));
    }

    @Test
    public void malformedEmailIsRefusedBeforeThePin() {
        ChangeEmail screen = openChangeEmail();
        ChangeEmailBinding binding = ChangeEmailBinding.bind(root(screen));
        binding.emailInput.setText("dana.reyes@");
        binding.saveButton.performClick();
        assertEquals(app.getString(com.jalnolor.m.R.string.msg_invalid_email), ShadowToast.getTextOfLatestToast());
        // A null next intent shows the PIN screen was never started for the malformed address.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void passwordIsChangedAfterTheCurrentOneIsChecked() throws InterruptedException {
        ChangePassword screen = openChangePassword();
        ChangePasswordBinding binding = ChangePasswordBinding.bind(root(screen));
        binding.currentPasswordInput.setText("Nurse#2024");
        binding.newPasswordInput.setText("Caring#2025x");
        binding.submitButton.performClick();
        pump(screen::isFinishing);

        SuccessActivity success = next(screen, SuccessActivity.class);
        SuccessBinding shown = success.getBinding();
        assertEquals(app.getString(com.jalnolor.m.R.string.success_password_title), shown.titleText.getText().toString());
        // The store must hold the new password, which shows the current one was accepted.
        assertEquals("Caring#2025x", server.store().account().get("password").getAsString());
    }

    @Test
    public void wrongCurrentPasswordIsRefused() throws InterruptedException {
        ChangePassword screen = openChangePassword();
        ChangePasswordBinding binding = ChangePasswordBinding.bind(root(screen));
        binding.currentPasswordInput.setText("Nurse#2023");
        binding.newPasswordInput.setText("Caring#2025x");
        binding.submitButton.performClick();
        // awaitToast waits for the refusal message; after that the screen must still be open and
        // the stored password unchanged.
        awaitToast("Incorrect current password entered");
        assertFalse(screen.isFinishing());
        assertEquals("Nurse#2024", server.store().account().get("password").getAsString());
    }

    @Test
    public void pushSwitchIsSavedOnTheServer() throws InterruptedException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.getBinding().notificationsButton.performClick();
        NotificationTypeActivity types = next(settings, NotificationTypeActivity.class);
        // getGlobalVisibleRect returns true only when some part of the view is on screen, so the
        // button must be visible, not merely present.
        assertTrue(types.getBinding().pushButton.getGlobalVisibleRect(new Rect()));
        types.getBinding().pushButton.performClick();
        PushNotifsActivity push = next(types, PushNotifsActivity.class);
        PushNotifsBinding binding = PushNotifsBinding.bind(root(push));
        // Rows are built from the server's settings after the screen opens, so the test pumps
        // until the first row exists before reading it.
        pump(() -> binding.ratesContainer.getChildCount() > 0);
        assertEquals(View.VISIBLE, binding.emptyMessage.getVisibility());

        CompoundButton bonus = binding.ratesContainer.getChildAt(0).findViewById(R.id.list_switch);
        assertFalse(bonus.isChecked());
        assertTrue(bonus.getGlobalVisibleRect(new Rect()));
        bonus.performClick();
        // The object is read once and then polled, so the wait depends on the store updating this
        // same JsonObject in place; the test expects the first row's switch to change the second
        // stored setting.
        JsonObject stored = server.store().settings().get(1).getAsJsonObject();
        pump(() -> "1".equals(stored.get("status").getAsString()));
        assertEquals("1", stored.get("status").getAsString());
        // After the switch the general section must hold exactly one row.
        assertEquals(1, binding.generalContainer.getChildCount());
    }
}
