/*
 * Logs in through MainActivity, taps Create PIN on the prompt that follows, and types digits on
 * the PinEnterFragment's keyboard. It checks that the PIN is stored encrypted, that a mismatched
 * confirmation is refused, and which activity the activation gate starts. logInAndCreate must run
 * first, because it sets the activity and host fields that screen(), type() and nextScreen() read.
 * After that, createPin types both entries and nextScreen waits for the next started activity.
 */
package com.jalnolor.m.singleactivityarch.ui.pin.enter;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.FragmentPinCreatePromptBinding;
import com.jalnolor.PrefKey;
import com.jalnolor.m.ApplicationStepsActivity;
import com.jalnolor.m.Home;
import com.jalnolor.m.R;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.MainActivity;
import com.jalnolor.m.singleactivityarch.ui.login.LoginFragment;
import com.jalnolor.m.singleactivityarch.ui.pin.prompt.PinPromptFragment;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Creating the PIN after log-in, and the version and activation gate that its confirmation runs. */
@RunWith(RobolectricTestRunner.class)
public class PinCreateTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fetched once per test instance from the same file the app writes, so later reads see what
     * the app stored during the test.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(PrefKey.FILE.getKey(), 0);
    private MainActivity activity;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Tools.setBooleanPreference(app, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), true);
    }

    /**
     * Returns the nav host's current fragment. Each navigation replaces it, so call this again
     * after every step instead of keeping the result.
     */
    private Fragment screen() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Logs in as the seed nurse and taps "Create PIN" on the prompt that follows. */
    private NavController logInAndCreate() throws InterruptedException {
        return logInAndCreate("dana.reyes@example.com", "Nurse#2024");
    }

    /**
     * pump returns without failing when it times out, so a navigation that never happens shows up
     * as a ClassCastException on the casts that follow.
     */
    private NavController logInAndCreate(String email, String password) throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainActivityNavHost);
        LoginFragment login = (LoginFragment) screen();
        login.getBinding().email.setText(email);
        login.getBinding().password.setText(password);
        login.getBinding().loginButton.performClick();
        NavController nav = host.getNavController();
        pump(() -> nav.getCurrentDestination().getId() == R.id.pinPromptFragment);
        ((FragmentPinCreatePromptBinding) ((PinPromptFragment) screen()).getBinding()).createPinButton.performClick();
        pump(() -> screen() instanceof PinEnterFragment);
        return nav;
    }

    private void type(String digits) {
        RecyclerView keyboard = ((PinEnterFragment) screen()).pinViewBinding.keyboard;
        // Measuring and laying the keyboard out at an exact 1080×1920 forces the RecyclerView to
        // create its key views; before a layout pass it has no children and no key would be
        // clicked.
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        keyboard.layout(0, 0, 1080, 1920);
        // For each digit, clicks the first child whose text equals it. For "2468" that is four
        // clicks, on keys 2, 4, 6 and 8, in that order. A digit with no matching key is skipped
        // silently. Every child is cast to TextView.
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                TextView key = (TextView) keyboard.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                    break;
                }
            }
        }
    }

    /** Types the new PIN, waits for the step that asks for it again and types it there. */
    private void createPin(String first, String again) throws InterruptedException {
        PinEnterFragment newStep = (PinEnterFragment) screen();
        type(first);
        // Moves the main looper's clock 600 ms ahead so delayed work runs. The wait then needs a
        // PinEnterFragment other than newStep, because only the changed instance tells the confirm
        // step apart from the first.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        pump(() -> screen() != newStep && screen() instanceof PinEnterFragment);
        type(again);
    }

    private Intent nextScreen() throws InterruptedException {
        // A one-element array, because the lambda can only capture an effectively final local.
        Intent[] next = new Intent[1];
        pump(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Each poll removes one started intent. Intents with no component, or whose class ends
            // in DynamicActivity, are consumed and skipped until another one is started.
            if (started != null && started.getComponent() != null
                    && !started.getComponent().getClassName().endsWith("DynamicActivity")) {
                next[0] = started;
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void newPinIsStoredEncryptedAndAskedForAgain() throws InterruptedException {
        NavController nav = logInAndCreate();
        PinEnterFragment newStep = (PinEnterFragment) screen();
        type("2468");
        // The encrypted PIN is written as soon as the fourth digit is typed, before any
        // confirmation. The comparison expects Tools.encrypt to give the same output for the same
        // input.
        assertEquals(Tools.encrypt("2468"), prefs.getString(PrefKey.PIN.getKey(), ""));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        pump(() -> screen() != newStep);
        assertEquals(R.id.pinEnterFragment, nav.getCurrentDestination().getId());
        assertEquals(app.getString(R.string.pin_step_0_title), ((PinEnterFragment) screen()).pinViewBinding.titleView.getText().toString());
        assertFalse(prefs.getBoolean(PrefKey.PIN_CREATED.getKey(), false));
    }

    @Test
    public void otherPinOnConfirmIsRefused() throws InterruptedException {
        logInAndCreate();
        createPin("2468", "1357");
        // A mismatch shows the wrong_pin toast, leaves PIN_CREATED false and keeps MainActivity
        // open.
        assertEquals(app.getString(R.string.wrong_pin), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean(PrefKey.PIN_CREATED.getKey(), false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void activatedAccountPassesTheGateToHome() throws InterruptedException {
        logInAndCreate();
        createPin("2468", "2468");
        // A matching PIN on the activated seed account opens Home, sets both PIN_CREATED and
        // ACTIVATED_USER, and finishes MainActivity.
        assertEquals(Home.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(prefs.getBoolean(PrefKey.PIN_CREATED.getKey(), false));
        assertTrue(prefs.getBoolean(PrefKey.ACTIVATED_USER.getKey(), false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountNotYetActivatedGoesToItsApplicationSteps() throws InterruptedException {
        logInAndCreate("maya.ortiz@example.com", "Hired#2024");
        createPin("2468", "2468");
        assertEquals(ApplicationStepsActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The default true means this passes only if the gate actually stored false, not merely
        // left the key unset.
        assertFalse(prefs.getBoolean(PrefKey.ACTIVATED_USER.getKey(), true));
    }
}
