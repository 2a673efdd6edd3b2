/*
 * Drives the pay screens through Robolectric against the ServerRule, each test starting logged in
 * with the PIN-created preference set. openMyPay and pickWeek reach MyPay2 the way a user does,
 * and pump waits for its loads. The tests then read what the views show and, for actions that
 * change data, the server's store. Timecard tests open ShiftsAffectingPay with no extras and find
 * shifts in the store by reqdid through shift. The pay statement test goes from MyPay2's history
 * button to ShiftHistoryRequest and fills its two dates with pickDate.
 */
package com.jalnolor.m;

import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.awaitToast;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.jalnolor.PrefKey;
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

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** My pay from the drawer: the week picked, its shifts and their details, the timecards to confirm, the pay statement request. */
@RunWith(RobolectricTestRunner.class)
public class MyPayTest {
    /**
     * JUnit builds a new test instance for each test method, and so a new ServerRule; it supplies
     * logIn, openHome, stop and store.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this inside the rule, so the server is already up when logIn is called.
     */
    @Before
    public void logIn() throws Exception {
        server.logIn(app);
        Tools.setBooleanPreference(app, PrefKey.PIN_CREATED.getKey(), true);
    }

    /** My pay as the drawer's row opens it, once its week is loaded. */
    private MyPay2 openMyPay() throws InterruptedException {
        Home home = server.openHome().get();
        // In Robolectric a click that starts an activity only records the intent; nothing is
        // launched, so the test builds MyPay2 from that intent itself.
        home.getNavBinding().dateLayout.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyPay2.class.getName(), next.getComponent().getClassName());
        MyPay2 pay = Robolectric.buildActivity(MyPay2.class, next).setup().get();
        // Any of the three conditions means the week's load has finished, whatever its outcome:
        // rows were added, the empty state became visible, or an error message got text.
        pump(() -> pay.listContainer.getChildCount() > 0 || pay.emptyStateLayout.getVisibility() == View.VISIBLE || pay.messageText.length() > 0);
        return pay;
    }

    /** Picks a day in the week picker, as the user does from the week card. */
    private static void pickWeek(MyPay2 pay, LocalDate day) {
        pay.weekSelector.performClick();
        // Runs the click's posted work so the picker fragment is attached and can be found by its
        // tag.
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("weekDatePicker")).getDialog();
        // DatePickerDialog months are zero-based, so March (3) is passed as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted on the main looper before the caller starts waiting
        // for the new week.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickedWeekListsItsShiftsAndOpensTheirDetails() throws Exception {
        MyPay2 pay = openMyPay();
        // Clears the current week's rows, so the next pump only succeeds once rows for the picked
        // week have been added.
        pay.listContainer.removeAllViews();
        // Two days back falls in the current or the previous week; the assertions expect the
        // fixture's shift at one facility there and not the other.
        pickWeek(pay, LocalDate.now().minusDays(2));
        pump(() -> pay.listContainer.getChildCount() > 0);
        List<String> shown = texts(pay.listContainer);
        assertTrue(shown.toString(), shown.contains("Maple Grove Rehab"));
        assertTrue(shown.contains("Will Be Paid"));
        assertFalse(shown.contains("Riverside Care Center"));
        // The empty state's first child is the no-shifts text; it must stay hidden while shifts
        // are listed.
        TextView noShifts = (TextView) pay.emptyStateLayout.getChildAt(0);
        assertFalse(noShifts.isShown());

        // Opens the card at index 1 of the container; the intent must carry shiftID 6002, the same
        // reqdid the timecard tests use.
        pay.listContainer.getChildAt(1).findViewById(R.id.card_layout).performClick();
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyPayShiftDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("6002", detail.getStringExtra("shiftID"));
        MyPayShiftDetail screen = Robolectric.buildActivity(MyPayShiftDetail.class, detail).setup().get();
        List<String> details = texts(screen.getWindow().getDecorView());
        assertTrue(details.contains("Maple Grove Rehab"));
        assertTrue(details.contains("06:55 PM"));
        assertTrue(details.contains("03:02 AM"));
        // The check-in signature handler opens a popup tagged PopUpDialogFragment; idling the
        // looper lets that fragment transaction commit before the lookup.
        screen.onCheckInSignatureClick(screen.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PopUpDialogFragment")).requireView().findViewById(R.id.close_button).performClick();
        ShadowLooper.idleMainLooper();
        // A null lookup after Close shows the popup's fragment was removed, not just hidden.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("PopUpDialogFragment"));

        // Two weeks ahead the fixture has no shifts, so the same view becomes visible with the
        // no-shifts string.
        pickWeek(pay, LocalDate.now().plusWeeks(2));
        pump(noShifts::isShown);
        assertTrue(noShifts.isShown());
        assertEquals(app.getString(R.string.my_pay_no_shifts), noShifts.getText().toString());
    }

    @Test
    public void weekStartsOnTheLastSundayInAMondayFirstLocale() throws Exception {
        // Locale.setDefault is process-wide, so the old default is saved and restored in finally;
        // otherwise later tests in the same JVM would run in German.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MyPay2 pay = openMyPay();
            // previousOrSame keeps today if it is a Sunday; on a Wednesday it goes back three
            // days.
            LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
            // The expected prefix is formatted under the same default locale the screen runs
            // under, so month abbreviations match; the range text must begin with it followed by "
            // - ".
            String start = new SimpleDateFormat("MMM dd").format(Date.from(sunday.atStartOfDay(ZoneId.systemDefault()).toInstant()));
            assertTrue(pay.weekRangeText.getText().toString(), pay.weekRangeText.getText().toString().startsWith(start + " - "));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void payWithoutTheServerSaysSo() throws InterruptedException {
        // Stopping the server before the activity is built makes its first load fail; the test
        // waits for the error message and expects no rows.
        server.stop();
        MyPay2 pay = Robolectric.buildActivity(MyPay2.class).setup().get();
        pump(() -> pay.messageText.length() > 0);
        assertTrue(pay.messageText.length() > 0);
        assertEquals(0, pay.listContainer.getChildCount());
    }

    /** The timecards to confirm, as the home feed's "shifts need attention" card opens them (no extras). */
    private static ShiftsAffectingPay openTimecards() throws InterruptedException {
        // Built without extras, as the home feed's card starts it.
        ShiftsAffectingPay screen = Robolectric.buildActivity(ShiftsAffectingPay.class).setup().get();
        RecyclerView list = screen.getBinding().recyclerShifts;
        // && binds tighter than ||, so the wait ends when the adapter is set and has at least one
        // laid-out row, or when the screen is finishing.
        pump(() -> list.getAdapter() != null && list.getChildCount() > 0 || screen.isFinishing());
        return screen;
    }

    @Test
    public void confirmedTimecardLeavesTheList() throws InterruptedException {
        ShiftsAffectingPay screen = openTimecards();
        RecyclerView list = screen.getBinding().recyclerShifts;
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Maple Grove Rehab"));
        assertTrue(texts(list).contains("06:55 PM"));

        // Confirming the only card finishes the screen and sets the stored shift's timesheet field
        // to "confirm".
        list.getChildAt(0).findViewById(R.id.btn_confirm).performClick();
        pump(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("confirm", shift(server, "6002").get("timesheet").getAsString());
    }

    @Test
    public void timecardOfAShiftNoLongerOnRecordIsRefused() throws InterruptedException {
        ShiftsAffectingPay screen = openTimecards();
        // The shift leaves the store after the list loaded, so its card is still shown but the
        // confirm is refused with a toast and the screen stays open.
        server.store().myShifts().remove(shift(server, "6002"));
        screen.getBinding().recyclerShifts.getChildAt(0).findViewById(R.id.btn_confirm).performClick();
        awaitToast("Only completed shifts have a timesheet");
        assertFalse(screen.isFinishing());
    }

    /**
     * Linear search of the store's shifts by reqdid; it returns the array's own element, so the
     * test sees the server's changes and can remove it by equality; null when nothing matches.
     */
    private static JsonObject shift(ServerRule server, String reqdid) {
        for (JsonElement e : server.store().myShifts()) if (reqdid.equals(e.getAsJsonObject().get("reqdid").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** Sets a date in the date picker a pay statement field opens. */
    private static void pickDate(ShiftHistoryRequest screen, TextView field, LocalDate day) {
        field.performClick();
        ShadowLooper.idleMainLooper();
        // This picker is a framework android.app.DialogFragment reached through
        // getFragmentManager, not the AndroidX manager the week picker uses.
        DatePickerDialog dialog = (DatePickerDialog) ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void payStatementForTheChosenDatesIsSent() throws InterruptedException {
        // Built directly; the history button needs no loaded week.
        MyPay2 pay = Robolectric.buildActivity(MyPay2.class).setup().get();
        pay.historyButton.performClick();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(ShiftHistoryRequest.class.getName(), next.getComponent().getClassName());
        ShiftHistoryRequest screen = Robolectric.buildActivity(ShiftHistoryRequest.class, next).setup().get();
        pickDate(screen, screen.startDateView, LocalDate.of(2026, 3, 1));
        pickDate(screen, screen.endDateView, LocalDate.of(2026, 3, 31));
        // The start field shows the picked date as MM/dd/yyyy with leading zeros.
        assertEquals("03/01/2026", screen.startDateView.getText().toString());
        // A successful request finishes the screen and toasts the address the statement was sent
        // to.
        screen.submitButton.performClick();
        pump(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("Your pay statement was sent to dana.reyes@example.com", ShadowToast.getTextOfLatestToast());
    }
}
