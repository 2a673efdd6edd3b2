/*
 * Covers the popup that Home opens for the next day's unconfirmed shift, 7001 in the rule's store.
 * popup() takes the intent Home started and builds ShiftUpcomingPopup from it. Confirm leads
 * through confirmed() to ShiftUpcomingConfirmedPopup, whose title carries either the thanks or the
 * error. Release leads through release() to ReleaseReason, then PinEnter, QualityScoreRelease and
 * PreventFutureRelease; each is started for a result, and the test answers it by hand with
 * receiveResult. Outcomes are checked on screen and in the store's myShifts and openShifts.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.awaitToast;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.jalnolor.PrefKey;
import com.jalnolor.m.settings.PinEnter;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The popup Home opens for an upcoming shift confirms it (CONFIRM_SHIFT) or releases it (SWITCH_RELEASE_CHECK, PIN, quality score, DROP_SHIFT). */
@RunWith(RobolectricTestRunner.class)
public class ShiftUpcomingTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }


    /** The popup as Home opens it for the nurse's accepted, unconfirmed shift of the next day (the HOME reply's confShifts). */
    private ShiftUpcomingPopup popup(String reqdid) throws InterruptedException {
        // openedByHome returns the intent that Home started. Its confirmShiftJson extra is parsed
        // only to check that the popup is for the requested id.
        Intent next = server.openedByHome();
        assertEquals(ShiftUpcomingPopup.class.getName(), next.getComponent().getClassName());
        assertEquals(reqdid, JsonParser.parseString(next.getStringExtra("confirmShiftJson")).getAsJsonObject().get("id").getAsString());
        return Robolectric.buildActivity(ShiftUpcomingPopup.class, next).setup().get();
    }

    private static ShiftUpcomingConfirmedPopup confirmed(Activity from) throws InterruptedException {
        // Confirm's outcome arrives as a plain started activity, not a result. So the wait peeks
        // without consuming it, and the next line takes it.
        pump(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ShiftUpcomingConfirmedPopup.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShiftUpcomingConfirmedPopup.class, next).setup().get();
    }

    @Test
    public void confirmingMarksTheShiftConfirmed() throws InterruptedException {
        ShiftUpcomingPopup popup = popup("7001");
        assertEquals("at Maple Grove Rehab", popup.getBinding().textClient.getText().toString());
        popup.getBinding().buttonConfirm.performClick();
        assertEquals("Thanks for confirming", confirmed(popup).getBinding().titleText.getText().toString());
        assertEquals("Yes", server.myShift("7001").get("confirmed").getAsString());
    }

    @Test
    public void homeOpensNoPopupWithoutAnUnconfirmedShiftOfTheNextDay() throws InterruptedException {
        // Marking 7001 confirmed leaves no shift that qualifies for the popup, which is the case
        // under test.
        server.myShift("7001").addProperty("confirmed", "Yes");
        Home home = server.openHome().get();
        // The no-popup check waits until MY_JOB_JSON has been written. Checking any earlier could
        // pass only because Home had not yet handled its reply.
        pump(() -> Tools.getStringPref(app, PrefKey.MY_JOB_JSON.getKey(), null) != null);
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void confirmWithoutTheServerShowsTheError() throws InterruptedException {
        ShiftUpcomingPopup popup = popup("7001");
        // Stopping the server after the popup is built makes the confirm call fail. The confirmed
        // screen then shows the failure with an "Error: " prefix instead of the thanks.
        server.stop();
        popup.getBinding().buttonConfirm.performClick();
        assertTrue(confirmed(popup).getBinding().titleText.getText().toString().startsWith("Error: "));
    }

    @Test
    public void confirmOfAShiftNoLongerHeldShowsTheRefusal() throws InterruptedException {
        ShiftUpcomingPopup popup = popup("7001");
        // Removing the shift while the popup is already showing makes the server refuse a shift
        // that the screen still offers.
        server.store().myShifts().remove(server.myShift("7001"));
        popup.getBinding().buttonConfirm.performClick();
        assertEquals("Error: This shift is not on your schedule", confirmed(popup).getBinding().titleText.getText().toString());
    }

    /** ReleaseReason as the popup's Release button opens it. */
    private ReleaseReason release(ShiftUpcomingPopup popup) throws InterruptedException {
        popup.getBinding().buttonRelease.performClick();
        // Release finishes the popup at the same moment it opens ReleaseReason.
        assertTrue(popup.isFinishing());
        ReleaseReason release = Robolectric.buildActivity(ReleaseReason.class, shadowOf(popup).getNextStartedActivity()).setup().get();
        // Drops anything else the popup queued, so only what ReleaseReason starts is left to
        // inspect.
        shadowOf(popup).clearNextStartedActivities();
        return release;
    }

    @Test
    public void lateReleaseAfterAgreementPinAndQualityScoreDropsTheShift() throws InterruptedException {
        ReleaseReason release = release(popup("7001"));
        // The agreement checks are made only once release.policy is non-null.
        pump(() -> release.policy != null);
        assertEquals(View.VISIBLE, release.getBinding().agreementLayout.getVisibility());
        assertEquals("I understand this late release lowers my quality score.", release.getBinding().agreementCheckBox.getText().toString());
        // Release stays disabled until the agreement box is ticked.
        assertFalse(release.getBinding().releaseButton.isEnabled());
        release.getBinding().agreementCheckBox.performClick();
        release.getBinding().releaseButton.performClick();

        // The PIN screen is started for a result. Its OK is faked with receiveResult rather than
        // by running PinEnter.
        IntentForResult pin = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(PinEnter.class.getName(), pin.intent.getComponent().getClassName());
        // The test waits for qualityScoreEnabled to be set before handing back the PIN result.
        // After that it expects the quality score screen as the next start for a result.
        pump(() -> release.qualityScoreEnabled != null);
        shadowOf(release).receiveResult(pin.intent, Activity.RESULT_OK, null);
        IntentForResult score = shadowOf(release).getNextStartedActivityForResult();
        QualityScoreRelease scoreScreen = Robolectric.buildActivity(QualityScoreRelease.class, score.intent).setup().get();
        // The shift starts in under a day: the score 82 less the 8-to-24-hour release's 10.
        String shown = scoreScreen.getString(R.string.quality_score_confirm_score_desc, 82, 72);
        pump(() -> shown.contentEquals(scoreScreen.getBinding().descriptionText.getText()));
        assertEquals(shown, scoreScreen.getBinding().descriptionText.getText().toString());
        scoreScreen.getBinding().releaseButton.performClick();
        // The result code the score screen set on Release is forwarded to ReleaseReason as it is,
        // not a fixed OK.
        shadowOf(release).receiveResult(score.intent, shadowOf(scoreScreen).getResultCode(), null);

        pump(() -> shadowOf(release).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(PreventFutureRelease.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("message"));
        // Dropping the shift removes 7001 from the nurse's shifts. The shift reappears among the
        // open shifts, found by its reqdid in the serialised list.
        assertNull(server.myShift("7001"));
        assertTrue(server.store().openShifts().toString().contains("\"reqdid\":\"7001\""));
    }

    @Test
    public void releaseOfAShiftNoLongerOnTheScheduleIsRefusedAndPointsToSupport() throws InterruptedException {
        ShiftUpcomingPopup popup = popup("7001");
        server.store().myShifts().remove(server.myShift("7001"));
        ReleaseReason release = release(popup);
        // The refusal comes as a toast, awaited by its exact text. The screen then offers the call
        // button in place of release.
        awaitToast("Only upcoming shifts on your schedule can be released");
        assertEquals(View.VISIBLE, release.getBinding().callButton.getVisibility());
        assertEquals(View.GONE, release.getBinding().releaseButton.getVisibility());
    }
}
