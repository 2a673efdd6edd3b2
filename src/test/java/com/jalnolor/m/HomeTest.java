/*
 * Exercises Home after log-in against the rule's server. It covers the explore feed and its outage
 * error, the For-you carousel and a failing carousel item, searching by date and then narrowing
 * with shift and facility filters, the transportation question, and a search menu that fails to
 * load. Helpers handle what Robolectric leaves to the test. tab finds the visible fragment of a
 * type. texts and rows read visible text, scrolling RecyclerViews so their rows get bound. tap
 * sends real touch events. header finds the results header. Activities started by another screen
 * are built by hand from the recorded intent, results are returned with receiveResult, and every
 * asynchronous load is awaited with pump before asserting.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.awaitToast;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.PrefKey;
import com.jalnolor.m.ServerDrivenUI.calendarMultiplePicker.CalendarMultiplePickerActivity;
import com.jalnolor.m.ServerDrivenUI.searchResult.SearchFilterBottomSheet;
import com.jalnolor.m.ServerDrivenUI.searchResult.SearchResultActivity;
import com.jalnolor.m.categoryShiftPicker.CategoryShiftPickerListFragment;
import com.jalnolor.m.fragments.ExploreFragment;
import com.jalnolor.m.fragments.PopupDialogFragment;
import com.jalnolor.server.ServerRule;
import com.kizitonwose.calendar.view.CalendarView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Home after log-in: the explore feed, the for-you carousel, search and filter, the transportation question, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** Home as the activation gate opens it, once its explore feed has a list. */
    private Home openHome() throws InterruptedException {
        // openHome yields a controller, and get() returns the Home activity it built.
        Home home = server.openHome().get();
        // Waits until the category data has arrived and the feed has an adapter, or until the
        // explore error text is visible. This lets the outage test reuse the helper.
        pump(() -> home.getCategoryShiftData() != null && feed(home).getAdapter() != null
                || tab(home, ExploreFragment.class).requireView().findViewById(R.id.errorText).getVisibility() == View.VISIBLE);
        return home;
    }

    /**
     * Returns the first attached fragment of the type that is currently visible, or null. Checking
     * isVisible picks the tab on screen even if other instances of the type are attached.
     */
    private static <T extends Fragment> T tab(Home home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }

    /**
     * Package-private so GuaranteedPayTest can reuse it. Throws a NullPointerException if the
     * explore tab is not visible, since tab then returns null.
     */
    static RecyclerView feed(Home home) {
        return tab(home, ExploreFragment.class).requireView().findViewById(R.id.shift_list);
    }

    /**
     * Collects visible TextViews depth-first. A ViewGroup that is not visible prunes its whole
     * subtree, so text in hidden sections is never reported.
     */
    static List<TextView> texts(View view) {
        List<TextView> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add((TextView) view);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Throws an AssertionError naming the missing text rather than returning null, so a tap on an
     * absent label fails with a clear message.
     */
    private static TextView withText(View root, String text) {
        for (TextView view : texts(root)) if (text.contentEquals(view.getText())) return view;
        throw new AssertionError("No \"" + text + "\" shown");
    }

    /** The texts of every row of a list, scrolled through as the user would. */
    private static List<String> rows(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            for (TextView view : texts(list)) shown.add(view.getText().toString());
        }
        return shown;
    }

    @Test
    public void exploreShowsTheOpenShiftsAsCards() throws InterruptedException {
        List<String> shown = rows(feed(openHome()));
        assertTrue(shown.contains("Riverside Care Center"));
        assertTrue(shown.contains("Maple Grove Rehab"));
        assertTrue(shown.contains("$52.50/hr"));
        assertTrue(shown.contains("$200.00 Reward"));
    }

    @Test
    public void exploreWithoutTheServerShowsTheError() throws InterruptedException {
        // Stopping the server before Home opens makes the explore load fail. openHome's wait then
        // ends on the error text instead of on the adapter.
        server.stop();
        Home home = openHome();
        TextView error = tab(home, ExploreFragment.class).requireView().findViewById(R.id.errorText);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(error.getText().toString().isEmpty());
        assertFalse(rows(feed(home)).contains("Riverside Care Center"));
    }

    @Test
    public void pickingACarouselItemListsItsShifts() throws InterruptedException {
        CategoryShiftPickerListFragment forYou = openForYou(openHome());
        RecyclerView list = forYou.requireView().findViewById(R.id.shift_list);
        // The For-you tab starts on its first carousel item, whose list holds one facility's shift
        // but not the other's. The second facility only appears after "Top pay" is picked.
        List<String> nearYou = rows(list);
        assertTrue(nearYou.contains("Riverside Care Center"));
        assertFalse(nearYou.contains("Maple Grove Rehab"));

        // Picking a carousel item installs a new adapter. The adapter held before the click is
        // kept so the wait can detect when a different instance appears.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((View) withText(forYou.requireView(), "Top pay").getParent()).performClick();
        pump(() -> list.getAdapter() != before);
        assertTrue(rows(list).contains("Maple Grove Rehab"));
    }

    @Test
    public void carouselItemWhoseShiftsFailShowsNoResults() throws InterruptedException {
        CategoryShiftPickerListFragment forYou = openForYou(openHome());
        RecyclerView list = forYou.requireView().findViewById(R.id.shift_list);

        // The server is stopped after the tab has loaded, so only the request for the picked
        // item's shifts fails. The fragment still swaps adapters and then shows the no-result
        // container.
        server.stop();
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((View) withText(forYou.requireView(), "Top pay").getParent()).performClick();
        pump(() -> list.getAdapter() != before);
        assertEquals(View.VISIBLE, forYou.requireView().findViewById(R.id.no_result_container_view).getVisibility());
    }

    /** Opens the For-you tab and waits for its shift list. */
    private static CategoryShiftPickerListFragment openForYou(Home home) throws InterruptedException {
        // The For-you tab is reached through this menu item. The fragment attaches later, and its
        // list gets an adapter later still, hence the two separate waits.
        home.findViewById(R.id.exoplayer_menu_item).performClick();
        pump(() -> tab(home, CategoryShiftPickerListFragment.class) != null);
        CategoryShiftPickerListFragment forYou = tab(home, CategoryShiftPickerListFragment.class);
        RecyclerView list = forYou.requireView().findViewById(R.id.shift_list);
        pump(() -> list.getAdapter() != null);
        return forYou;
    }

    /** A tap on a list row, as a finger gives it (the filter sheet selects rows by touch). */
    private static void tap(RecyclerView list, View row) {
        // The row's centre is taken from its layout bounds, which are in the list's coordinates as
        // dispatchTouchEvent expects. For example, a row with left 0, width 400, top 100 and
        // height 80 is tapped at (200, 140).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form a tap. Idling the looper afterwards
        // lets the click that the list posts actually run.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The line under "DISPLAYING SHIFTS FOR" on the results, scrolled to as the user would. */
    private static String header(RecyclerView list) {
        // Scrolls until the row holding subtitleTextOne is bound and returns its text, or throws
        // if no position has it. Unlike rows, it assumes the adapter is already set.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            if (list.findViewById(R.id.subtitleTextOne) != null) return ((TextView) list.findViewById(R.id.subtitleTextOne)).getText().toString();
        }
        throw new AssertionError("No results header shown");
    }

    @Test
    public void searchListsTheMatchingShiftsAndAFilterNarrowsThem() throws InterruptedException {
        Home home = openHome();
        tab(home, ExploreFragment.class).requireView().findViewById(R.id.search_bar).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchShifts.class.getName(), next.getComponent().getClassName());

        // A date from the calendar: the day of the night shifts 8102 (Maple Grove) and 8103 (Riverside).
        SearchShifts search = Robolectric.buildActivity(SearchShifts.class, next).setup().get();
        // The search menu is filled in asynchronously, so the test waits for its "Choose dates"
        // entry. The entry's parent row opens the calendar for a result.
        pump(() -> texts(search.getWindow().getDecorView()).stream().anyMatch(v -> "Choose dates".contentEquals(v.getText())));
        ((View) withText(search.getWindow().getDecorView(), "Choose dates").getParent()).performClick();
        IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(CalendarMultiplePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        CalendarMultiplePickerActivity calendar = Robolectric.buildActivity(CalendarMultiplePickerActivity.class, pick.intent).setup().get();
        // Looks up the caredate of shift 8102 in the store instead of fixing a date, so the picked
        // day always matches the data the server serves.
        LocalDate day = LocalDate.parse(server.store().openShifts().asList().stream()
                .filter(e -> "8102".equals(e.getAsJsonObject().get("reqdid").getAsString())).findFirst().get().getAsJsonObject().get("caredate").getAsString());
        CalendarView month = calendar.findViewById(R.id.calendar_view);
        // Scrolling to the day's month and idling the looper binds that month's day cells so they
        // can be searched.
        month.scrollToMonth(YearMonth.from(day));
        ShadowLooper.idleMainLooper();
        // Day cells are tagged with the Integer hashCode of their LocalDate, so a visible TextView
        // whose tag equals day.hashCode() is that day's cell.
        texts(month).stream().filter(v -> Integer.valueOf(day.hashCode()).equals(v.getTag())).findFirst().get().performClick();
        calendar.findViewById(R.id.search_button).performClick();
        // The calendar's result intent is handed back to the search screen by hand, because
        // separately built activities do not exchange results. Receiving it makes the search
        // screen start SearchResultActivity.
        shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecyclerView list = results.findViewById(R.id.results_list);
        pump(() -> list.getAdapter() != null);
        List<String> dated = rows(list);
        assertTrue(dated.contains("Maple Grove Rehab"));
        assertTrue(dated.contains("Riverside Care Center"));
        // With no "Day" label among the rows, the chosen date lists only night shifts.
        assertFalse(dated.contains("Day"));
        // Pattern "MMMM d" in US English gives the full month name followed by the unpadded day,
        // the form the header is expected to contain. The check for "null" catches a missing field
        // printed as text.
        String date = day.format(DateTimeFormatter.ofPattern("MMMM d", Locale.US));
        String shown = header(list);
        assertTrue(shown, shown.contains(date) && !shown.contains("null"));

        // Night shifts, a filter the header leaves out; then a facility from the selection screen the Facility filter opens.
        withText(results.findViewById(R.id.category_container), "Shift").performClick();
        ShadowLooper.idleMainLooper();
        // The category tap shows the filter sheet under the tag filterBottomSheetTag. It is looked
        // up again for the Facility category rather than reusing this reference.
        SearchFilterBottomSheet sheet = (SearchFilterBottomSheet) results.getSupportFragmentManager().findFragmentByTag("filterBottomSheetTag");
        tap(sheet.recyclerView, (View) withText(sheet.recyclerView, "Night shifts").getParent());
        sheet.okButton.performClick();
        // Applying the filter reloads the results. The test waits for the night-shift row to be
        // present in the reloaded list before reading the header again.
        pump(() -> rows(list).contains("Riverside Care Center"));
        shown = header(list);
        assertTrue(shown, shown.contains(date) && !shown.contains("null"));
        withText(results.findViewById(R.id.category_container), "Facility").performClick();
        ShadowLooper.idleMainLooper();
        sheet = (SearchFilterBottomSheet) results.getSupportFragmentManager().findFragmentByTag("filterBottomSheetTag");
        tap(sheet.recyclerView, (View) withText(sheet.recyclerView, "Choose facilities").getParent());
        sheet.okButton.performClick();
        // "Choose facilities" starts SearchShiftsSelection for a result. As with the calendar, it
        // is built from the recorded intent and its result is returned by hand.
        IntentForResult choose = shadowOf(results).getNextStartedActivityForResult();
        SearchShiftsSelection selection = Robolectric.buildActivity(SearchShiftsSelection.class, choose.intent).setup().get();
        RecyclerView options = selection.findViewById(R.id.search_shifts_recyclerview);
        // Waiting for bound children, not just an adapter, is needed because tap reads the row's
        // layout bounds.
        pump(() -> options.getAdapter() != null && options.getChildCount() > 0);
        tap(options, (View) withText(options, "Maple Grove Rehab").getParent());
        selection.findViewById(R.id.apply_button).performClick();
        shadowOf(results).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
        // Waits until the facility filter has removed the other facility's row from the reloaded
        // list.
        pump(() -> !rows(list).contains("Riverside Care Center"));
        List<String> narrowed = rows(list);
        assertTrue(narrowed.contains("Maple Grove Rehab"));
        assertFalse(narrowed.contains("Riverside Care Center"));
        shown = header(list);
        // After the facility filter, the header names the chosen facility along with the date.
        assertTrue(shown, shown.contains(date) && shown.contains("Maple Grove Rehab") && !shown.contains("null"));
    }

    /** The transportation question Home asks while the profile holds no answer: either answer is saved, then the popup thanks. */
    @Test
    public void transitQuestionSavesEitherAnswer() throws InterruptedException {
        // Sets up the store so the next Home open makes the server reply that leads to the
        // question.
        server.confirmShiftOfTheNextDay();
        for (String answer : new String[]{"No", "Yes"}) {
            // Removing the stored answer before each pass makes Home ask again, so both answers
            // are exercised against the same account.
            server.store().account().remove("transit");
            Tools.saveLong(app, PrefKey.MY_JOBS_CACHE.getKey(), 0L); // the last Home's reply has gone stale
            FragmentManager fragments = server.openHome().get().getSupportFragmentManager();
            // The question arrives as a PopupDialogFragment once Home's reply is in.
            pump(() -> fragments.findFragmentByTag("PopupDialogFragment") != null);
            Dialog question = ((PopupDialogFragment) fragments.findFragmentByTag("PopupDialogFragment")).requireDialog();
            // transit_action2 answers Yes and transit_action answers No.
            question.findViewById("Yes".equals(answer) ? R.id.transit_action2 : R.id.transit_action).performClick();
            fragments.executePendingTransactions(); // the thanks as it opens; its countdown then closes it
            // The same tag now holds the thanks popup, whose title must read "Thank You!".
            TextView title = ((PopupDialogFragment) fragments.findFragmentByTag("PopupDialogFragment")).requireDialog().findViewById(R.id.transit_title);
            assertEquals("Thank You!", title.getText().toString());
            // The answer is saved asynchronously, so the test waits until the account holds
            // transit before comparing it with the answer tapped.
            pump(() -> server.store().account().has("transit"));
            assertEquals(answer, server.store().account().get("transit").getAsString());
        }
    }

    @Test
    public void searchMenuThatFailsToLoadSaysSo() throws InterruptedException {
        Home home = openHome();
        tab(home, ExploreFragment.class).requireView().findViewById(R.id.search_bar).performClick();
        // The server is stopped after the search bar has started SearchShifts but before that
        // screen is built, so only the menu load fails. The toast text is read from Home's
        // error_no_connection string.
        server.stop();
        Robolectric.buildActivity(SearchShifts.class, shadowOf(home).getNextStartedActivity()).setup();
        awaitToast(home.getString(R.string.error_no_connection));
    }
}
