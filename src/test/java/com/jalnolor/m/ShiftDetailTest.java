/*
 * Checks ShiftDetailActivity as the Explore feed opens it: the detail a loaded shift shows, the
 * cases where the shift is gone or the server is down, and accepting it through the PIN screen,
 * alone or together with the shift right after it. tapCard scrolls the feed to a facility's card
 * and returns the intent its tap starts. openDetail builds the activity from that intent and waits
 * for the detail fragment or for the test's own condition. throughPin and accept carry the flow
 * through PinEnter and the confirmation dialog, and results are read from the server's store.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.latestDialogMessage;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalnolor.PrefKey;
import com.jalnolor.m.fragments.ExploreFragment;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

/** The detail of an open shift, tapped on the Explore feed, and its accept (alone, or with the shift after it on the double-shift sheet), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShiftDetailTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
        // Stores, encrypted, the PIN that throughPin later types on PinEnter.
        Tools.putStringPref(app, PrefKey.PIN.getKey(), Tools.encrypt("2468"));
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE along with its whole subtree, so
     * hidden copies are never matched; returns the first match in child order, or null.
     */
    static View find(View view, java.util.function.Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens Home and taps the Explore feed card of the given facility; returns the intent the tap starts. */
    private Intent tapCard(String client) throws InterruptedException {
        Home home = server.openHome().get();
        ExploreFragment explore = null;
        // Takes the ExploreFragment from Home's fragments; if there are several, the last one
        // wins.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof ExploreFragment) explore = (ExploreFragment) f;
        RecyclerView feed = explore.requireView().findViewById(R.id.shift_list);
        pump(() -> feed.getAdapter() != null);
        View title = null;
        // A RecyclerView only lays out rows near its scroll position, so each position is scrolled
        // to and the looper idled before searching, until the card with this facility title turns
        // up.
        for (int i = 0; title == null && i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            title = find(feed, v -> v.getId() == R.id.shiftTitleView && client.contentEquals(((TextView) v).getText()));
        }
        ((View) title.getParent()).findViewById(R.id.container).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShiftDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static View shownDetail(ShiftDetailActivity detail) {
        // Null until the detail has loaded and its fragment was added under this tag.
        Fragment shown = detail.getSupportFragmentManager().findFragmentByTag("ShiftDetailFragment");
        return shown == null ? null : shown.getView();
    }

    private static ShiftDetailActivity openDetail(Intent intent, BooleanSupplier loaded) throws InterruptedException {
        ShiftDetailActivity detail = Robolectric.buildActivity(ShiftDetailActivity.class, intent).setup().get();
        // The caller's condition ends the wait when the test expects no detail, such as a toast or
        // an error dialog.
        pump(() -> shownDetail(detail) != null || loaded.getAsBoolean());
        return detail;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    @Test
    public void cardOpensTheShiftsDetail() throws InterruptedException {
        // With () -> false, only the shown detail ends the wait.
        View shown = shownDetail(openDetail(tapCard("Maple Grove Rehab"), () -> false));
        assertEquals("Maple Grove Rehab", text(shown, R.id.client_name));
        // Times show in 12-hour form with AM/PM, and the rate as dollars with two decimals per
        // hour.
        assertEquals("7:00 PM - 3:00 AM", text(shown, R.id.shift_time));
        assertEquals("$52.50/hr", text(shown, R.id.rate_text));
        assertEquals("77 Maple Ave, Dublin, OH 43017", text(shown, R.id.address_text));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.accept_button).getVisibility());
    }

    @Test
    public void shiftTakenMeanwhileIsToldAndNoDetailShown() throws InterruptedException {
        Intent intent = tapCard("Maple Grove Rehab");
        // Removes the element at index 1 of openShifts, which the test takes to be this card's
        // shift, after the tap but before the detail loads, so the load finds it gone.
        server.store().openShifts().remove(server.store().openShifts().get(1));
        ShiftDetailActivity detail = openDetail(intent, () -> ShadowToast.showedToast("This shift is no longer available"));
        assertTrue(ShadowToast.showedToast("This shift is no longer available"));
        assertNull(shownDetail(detail));
    }

    @Test
    public void detailThatCannotLoadSaysSoAndCloses() throws InterruptedException {
        Intent intent = tapCard("Maple Grove Rehab");
        // Stopped after the tap: the detail's own load fails and shows the error dialog, and its
        // positive button finishes the activity.
        server.stop();
        ShiftDetailActivity detail = openDetail(intent, () -> app.getString(R.string.shift_error_message).equals(latestDialogMessage()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.shift_error_message), latestDialogMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(detail.isFinishing());
    }

    /** Taps the detail's button and enters the PIN on the screen it opens, handing its result back to the detail. */
    static void throughPin(ShiftDetailActivity detail, int button) {
        shownDetail(detail).findViewById(button).performClick();
        // Accept starts PinEnter for a result; the test builds it itself and passes its result
        // code and intent back through receiveResult.
        IntentForResult pinRequest = shadowOf(detail).getNextStartedActivityForResult();
        PinEnter pin = Robolectric.buildActivity(PinEnter.class, pinRequest.intent).setup().get();
        for (char digit : "2468".toCharArray())
            find(pin.findViewById(android.R.id.content), v -> v instanceof Button && String.valueOf(digit).contentEquals(((Button) v).getText())).performClick();
        shadowOf(detail).receiveResult(pinRequest.intent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
    }

    /** Taps Accept and enters the PIN on the screen it opens; then confirms the accept when asked to. */
    private static void accept(ShiftDetailActivity detail, boolean confirm) throws InterruptedException {
        throughPin(detail, R.id.accept_button);
        // Without confirm the caller handles what comes next, as the double-shift test does with
        // its sheet.
        if (!confirm) return;
        // Waits for the accept confirmation, whose message is the acceptshiftdialog_alert string.
        pump(() -> detail.getString(R.string.acceptshiftdialog_alert).equals(latestDialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void acceptTakesTheShiftAndSetsItsLocationAlarm() throws InterruptedException {
        // Location permission and exact alarms are granted so that the accept can schedule the
        // location tracker alarm.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShiftDetailActivity detail = openDetail(tapCard("Maple Grove Rehab"), () -> false);
        accept(detail, true);
        pump(detail::isFinishing);
        // 1 is Activity.RESULT_FIRST_USER, not RESULT_OK (-1).
        assertEquals(1, shadowOf(detail).getResultCode());

        JsonObject taken = server.myShift("8102");
        assertEquals("Accepted", taken.get("status").getAsString());
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(LocationTrackerStarter.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The start is the shift's caredate at its caretime in the New York zone, and the alarm is
        // due 30 minutes earlier: a 19:00 start gives 18:30, that is 1,800,000 ms before.
        long start = LocalDate.parse(taken.get("caredate").getAsString()).atTime(LocalTime.parse(taken.get("caretime").getAsString()))
                .atZone(ZoneId.of("America/New_York")).toInstant().toEpochMilli();
        assertEquals(start - 30 * 60_000, alarm.triggerAtTime);
    }

    @Test
    public void shiftWithABackToBackShiftIsAcceptedWithItAsADouble() throws InterruptedException {
        // This shift has another right after it, so accepting opens the double-shift sheet and not
        // the plain confirm dialog.
        ShiftDetailActivity detail = openDetail(tapCard("Riverside Care Center"), () -> false);
        assertEquals("7:00 AM - 7:00 PM", text(shownDetail(detail), R.id.shift_time));
        accept(detail, false);
        pump(() -> detail.getSupportFragmentManager().findFragmentByTag("AcceptDialogShiftFragment") != null);
        View sheet = detail.getSupportFragmentManager().findFragmentByTag("AcceptDialogShiftFragment").requireView();
        // Accept double raises a confirm dialog; once it is confirmed, both shifts become
        // Accepted.
        sheet.findViewById(R.id.acceptDoubleButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump(detail::isFinishing);

        assertEquals("Accepted", server.myShift("8101").get("status").getAsString());
        assertEquals("Accepted", server.myShift("8104").get("status").getAsString());
    }

    @Test
    public void acceptOfATakenShiftShowsTheServersMessage() throws InterruptedException {
        ShiftDetailActivity detail = openDetail(tapCard("Maple Grove Rehab"), () -> false);
        // Removed after the detail has loaded, so the screen shows the shift but the accept is
        // refused: the server's message appears in a dialog, the screen stays open and the user
        // gets no shift.
        server.store().openShifts().remove(server.store().openShifts().get(1));
        accept(detail, true);
        pump(() -> "This shift is no longer available".equals(latestDialogMessage()));
        assertEquals("This shift is no longer available", latestDialogMessage());
        assertFalse(detail.isFinishing());
        assertNull(server.myShift("8102"));
    }
}
