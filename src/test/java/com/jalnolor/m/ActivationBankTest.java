/*
 * Robolectric tests for the bank step, run against a local ServerRule with a logged-in user.
 * openBank reaches the bank screen the way a user does, from the application status rows, and
 * fills in the details. attachPhoto drives the attach popup and returns a freshly written JPEG as
 * the gallery result. The tests check a full submit, that a cancelled camera keeps the earlier
 * photo, that mismatched account numbers are refused locally, and that the drawer's direct deposit
 * entry opens a web page carrying the auth token as a cookie.
 */
package com.jalnolor.m;

import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import androidx.fragment.app.DialogFragment;

import com.jalnolor.PrefKey;
import com.jalnolor.m.helper.CookieWebView;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** The bank account step of onboarding, opened from the application's steps by its BANK route (details and a cheque photo, sent as ACTIVATION_BANK) and the drawer's direct deposit entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivationBankTest {
    /**
     * Every test talks to this local server, which also keeps what the app sends, for the
     * assertions.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        // The log-in runs before each test, so screens find an auth token and a user in
        // preferences.
        server.logIn(app);
    }

    /** The bank step as the application's status opens it (its payments step, tagged BANK), with its details typed in. */
    private ActivationBank openBank(String account, String confirm) throws InterruptedException {
        // setup runs the whole create-start-resume lifecycle, which starts loading the steps.
        ApplicationStatus status = Robolectric.buildActivity(ApplicationStatus.class).setup().get();
        ViewGroup remaining = status.getBinding().remainingStepsArea;
        // The rows come from the server, so the test waits until at least one exists before
        // searching them.
        pump(() -> remaining.getChildCount() > 0);
        // Every row whose texts include "Direct deposit" is clicked, and the next started activity
        // is taken as the bank step.
        for (int i = 0; i < remaining.getChildCount(); i++)
            if (texts(remaining.getChildAt(i)).contains("Direct deposit")) remaining.getChildAt(i).performClick();
        // The bank screen is built from the exact intent the status screen started, so it gets the
        // same extras as in the app.
        ActivationBank bank = Robolectric.buildActivity(ActivationBank.class, shadowOf(status).getNextStartedActivityForResult().intent).setup().get();
        bank.bankNameInput.setText("First Ohio Bank");
        bank.routingNumberInput.setText("011000015");
        bank.accountNumberInput.setText(account);
        bank.confirmAccountInput.setText(confirm);
        return bank;
    }

    /** Attach → "choose from library", and the gallery hands back a photo of a cheque. */
    private void attachPhoto(ActivationBank bank) throws Exception {
        bank.attachPhotoButton.performClick();
        // Idling the main looper lets the popup dialog fragment be added before it is looked up by
        // tag.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) bank.getSupportFragmentManager().findFragmentByTag("PopupDialogFragment")).requireView().findViewById(R.id.option_cancel).performClick();
        // The activity started for result after the option click is treated as the picker request,
        // and the test answers that request.
        IntentForResult pick = shadowOf(bank).getNextStartedActivityForResult();
        File photo = new File(app.getCacheDir(), "cheque.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 320x160 JPEG is written so the screen can read an actual image from the
            // returned URI.
            Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries a file URI to the cheque photo, as a gallery's reply would.
        shadowOf(bank).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void bankDetailsWithPhotoAreSentAndTheStepCloses() throws Exception {
        ActivationBank bank = openBank("123456789", "123456789");
        attachPhoto(bank);
        // The button's text switching to the replace label shows that the photo was accepted.
        assertEquals(app.getString(R.string.ACTIVATION_REPLACE_BANK_BUTTON), bank.attachPhotoButton.getText().toString());
        bank.submitButton.performClick();
        pump(bank::isFinishing);
        // The message text serves as the failure message, so a screen that stays open reports its
        // error.
        assertTrue(bank.messageText.getText().toString(), bank.isFinishing());
    }

    @Test
    public void cameraCancelledAfterAPhotoKeepsThatPhotoToSend() throws Exception {
        ActivationBank bank = openBank("123456789", "123456789");
        attachPhoto(bank);
        // The camera permission is granted up front so the camera choice goes straight to a
        // capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        // A fake activity with an ACTION_IMAGE_CAPTURE filter in the default category lets the
        // capture intent resolve to something.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        bank.attachPhotoButton.performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) bank.getSupportFragmentManager().findFragmentByTag("PopupDialogFragment")).requireView().findViewById(R.id.option_choose).performClick();
        IntentForResult capturing = shadowOf(bank).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capturing.intent.getAction());
        // Cancelling the capture must leave the gallery photo in place.
        shadowOf(bank).receiveResult(capturing.intent, Activity.RESULT_CANCELED, null);
        bank.submitButton.performClick();
        pump(bank::isFinishing);
        // The file name sent with the bank account must name an upload the server stored with a
        // non-zero length, which proves the earlier photo was sent.
        assertTrue(server.store().upload(server.store().bank().getAsJsonObject("account").get("file").getAsString()).length > 0);
    }

    @Test
    public void accountNumbersThatDifferAreRefusedBeforeSending() throws Exception {
        // The two numbers differ only in their last digit (9 against 0).
        ActivationBank bank = openBank("123456789", "123456780");
        attachPhoto(bank);
        bank.submitButton.performClick();
        // There is no pump here, because the refusal is shown at once without a server round trip.
        assertEquals(app.getString(R.string.VAL_ERROR_ACCOUNT_CONFIRM), bank.messageText.getText().toString());
        assertFalse(bank.isFinishing());
    }

    @Test
    public void directDepositInTheDrawerOpensTheAdpPage() {
        // Both preferences are needed before Home opens: the flag shows the drawer entry, and the
        // stored path becomes the page's address.
        Tools.setBooleanPreference(app, PrefKey.HAS_ADP_ACCOUNT.getKey(), true);
        Tools.putStringPref(app, PrefKey.ADP_PILOT_MARKET_NAVIGATION_URL.getKey(), "adp/direct-deposit");
        Home home = server.openHome().get();
        View button = home.getNavBinding().directDepositButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CookieWebView.class.getName(), next.getComponent().getClassName());
        // The URL is the base URL plus the stored path, e.g. base + "adp/direct-deposit".
        assertEquals(Global.getBaseUrl() + "adp/direct-deposit", next.getStringExtra("urlArg"));
        // Setting up the web view activity is what places the cookie that the assertion below
        // reads.
        Robolectric.buildActivity(CookieWebView.class, next).setup();
        String cookie = CookieManager.getInstance().getCookie(Global.getBaseUrl() + "adp/direct-deposit");
        // The cookie must include "jwt=" followed by the stored auth token, and the cookie itself
        // is printed if the check fails.
        assertTrue(cookie, cookie != null && cookie.contains("jwt=" + Tools.getStringPref(app, PrefKey.AUTH_TOKEN.getKey(), null)));
    }
}
