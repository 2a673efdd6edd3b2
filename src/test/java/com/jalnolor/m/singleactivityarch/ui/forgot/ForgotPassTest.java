/*
 * Runs the forgot-password and reset flow inside MainActivity's navigation graph, against the
 * requests ServerRule answers. Setup grants location and marks the notification screen viewed so
 * the gate opens on log in. screen() returns the fragment now shown, await polls for a condition,
 * and sendForgot and reset fill and submit the two forms. The reset code is read from the store's
 * account, so tests can enter either the issued code or one certain to differ.
 */
package com.jalnolor.m.singleactivityarch.ui.forgot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.LoginFragmentBinding;
import com.jalnolor.PrefKey;
import com.jalnolor.m.R;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.MainActivity;
import com.jalnolor.m.singleactivityarch.ui.login.LoginFragment;
import com.jalnolor.m.singleactivityarch.ui.reset.ResetPassFragment;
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

import java.util.function.BooleanSupplier;

/** Forgot password and reset it with the mailed code, from the login screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPassTest {
    private static final String EMAIL = "dana.reyes@example.com";
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private NavHostFragment host;
    private NavController nav;

    @Before
    public void start() throws Exception {
        // Both steps are needed for the gate to skip the intro screens and open on log in, as
        // MainActivityTest checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Tools.setBooleanPreference(app, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainActivityNavHost);
        nav = host.getNavController();
    }

    private Fragment screen() {
        // Idling first lets pending fragment transactions and navigation commit, so the primary
        // navigation fragment is the current destination's fragment.
        ShadowLooper.idleMainLooper();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of 20 ms, about 6 seconds. Each round idles the main looper so
        // posted callbacks run and sleeps so background requests can finish, and the loop returns
        // early once the condition holds. It never fails on timeout by itself; the caller's
        // assertions do.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Opens "forgot password" on the login screen, types the email and sends it. */
    private void sendForgot(String email) throws InterruptedException {
        ((LoginFragment) screen()).getBinding().passwordAction.performClick();
        ForgotPassFragment forgot = (ForgotPassFragment) screen();
        forgot.getBinding().email.setText(email);
        forgot.getBinding().sendButton.performClick();
        // For an email refused on the field neither condition becomes true, so the wait runs its
        // full length.
        await(() -> nav.getCurrentDestination().getId() != R.id.forgotPassFragment || ShadowToast.showedToast("No account was found for this email"));
    }

    /** On the reset screen, types the code and the new password twice and sends them. */
    private LoginFragmentBinding reset(String code, String password, String password2) throws InterruptedException {
        // The reset screen's binding is of type LoginFragmentBinding, so the code and second
        // password fields come from that layout.
        LoginFragmentBinding binding = ((ResetPassFragment) screen()).getBinding();
        binding.code.setText(code);
        binding.password.setText(password);
        binding.password2.setText(password2);
        binding.loginButton.performClick();
        // Ends when the screen navigates away or when the error text fills.
        await(() -> nav.getCurrentDestination().getId() != R.id.resetPassFragment || binding.errorText.getText().length() > 0);
        return binding;
    }

    private String resetCode() {
        // Returns null when no code has been issued.
        return server.store().account().has("resetCode") ? server.store().account().get("resetCode").getAsString() : null;
    }

    @Test
    public void mailedCodeSetsANewPasswordThatLogsIn() throws InterruptedException {
        sendForgot(EMAIL);
        assertEquals(R.id.resetPassFragment, nav.getCurrentDestination().getId());
        assertEquals(EMAIL, ((ResetPassFragment) screen()).getBinding().emailInput.getText().toString());
        reset(resetCode(), "Night#Shift7", "Night#Shift7");
        // A successful reset must return to log in and show a toast.
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        assertTrue(ShadowToast.showedToast("Password updated"));

        LoginFragment login = (LoginFragment) screen();
        login.getBinding().email.setText(EMAIL);
        login.getBinding().password.setText("Night#Shift7");
        login.getBinding().loginButton.performClick();
        await(() -> nav.getCurrentDestination().getId() != R.id.loginFragment);
        // Reaching the PIN prompt shows that the server accepted the new password.
        assertEquals(R.id.pinPromptFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void backFromForgotReturnsToLoginAndBackThereKeepsTheApp() {
        ((LoginFragment) screen()).getBinding().passwordAction.performClick();
        assertEquals(R.id.forgotPassFragment, nav.getCurrentDestination().getId());
        // The first back pops forgot off the stack; the second, on log in, must keep both the
        // destination and the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownEmailStaysWithTheServersMessage() throws InterruptedException {
        sendForgot("nobody@example.com");
        assertEquals(R.id.forgotPassFragment, nav.getCurrentDestination().getId());
        assertTrue(ShadowToast.showedToast("No account was found for this email"));
    }

    @Test
    public void emptyEmailIsRefusedOnTheField() throws InterruptedException {
        sendForgot("");
        assertEquals(R.id.forgotPassFragment, nav.getCurrentDestination().getId());
        assertNotNull(((ForgotPassFragment) screen()).getBinding().email.getError());
        // No reset code in the store means the request never reached the server.
        assertFalse(server.store().account().has("resetCode"));
    }

    @Test
    public void mismatchingPasswordsAreNotSent() throws InterruptedException {
        sendForgot(EMAIL);
        LoginFragmentBinding binding = reset(resetCode(), "Night#Shift7", "Night#Shift8");
        assertEquals(R.id.resetPassFragment, nav.getCurrentDestination().getId());
        assertNotNull(binding.passwordLayout2.getError());
        // The stored password is still the one the account started with, so mismatched passwords
        // are caught before anything is sent.
        assertEquals("Nurse#2024", server.store().account().get("password").getAsString());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws InterruptedException {
        sendForgot(EMAIL);
        // Picks a code that is certain to be wrong: if the issued code is "000000" it sends
        // "111111", and otherwise it sends "000000".
        LoginFragmentBinding binding = reset("000000".equals(resetCode()) ? "111111" : "000000", "Night#Shift7", "Night#Shift7");
        assertEquals(R.id.resetPassFragment, nav.getCurrentDestination().getId());
        assertEquals("The reset code is not valid", binding.errorText.getText().toString());
    }
}
