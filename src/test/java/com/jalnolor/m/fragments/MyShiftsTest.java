/*
 * Drives the My shifts tab of Home under Robolectric and checks its accepted and completed pages
 * against what ServerRule serves. openTab clicks the footer tab, finds the MyShiftsFragment among
 * Home's fragments, switches its ViewPager and waits with pump until the chosen page's
 * RecyclerView has an adapter. rows then walks every adapter position so each row is bound at
 * least once. openTab must run before rows, because rows reads the adapter without checking it.
 */
package com.jalnolor.m.fragments;

import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnolor.IntentExtraKey;
import com.jalnolor.m.Home;
import com.jalnolor.m.R;
import com.jalnolor.m.ShiftDetailActivity;
import com.jalnolor.m.fragments.acceptedShifts.AcceptedShiftsFragment;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The My shifts tab of Home, its accepted and completed lists from PROFILE s=myShifts; a card opens the shift's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class MyShiftsTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own
     * ServerRule.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each Home that is opened starts with the session server.logIn
        // puts on the application.
        server.logIn(app);
    }

    /** Home with its My shifts tab picked from the bottom navigation; the page shown once its list is in. */
    public static View openTab(Home home, int page) throws InterruptedException {
        home.findViewById(R.id.footer_tab_my_shift).performClick();
        // Flushes the pending fragment transaction from the click, so MyShiftsFragment is in the
        // manager when the next line searches it.
        ShadowLooper.idleMainLooper();
        MyShiftsFragment tab = null;
        // The loop does not break, so if several fragments match, the last one in the manager's
        // list is kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MyShiftsFragment) tab = (MyShiftsFragment) f;
        ViewPager pager = tab.requireView().findViewById(R.id.view_pager);
        // Setting the page and idling makes the pager create and attach the child fragment for
        // that page before the child manager is searched.
        pager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        View shown = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments())
            if (f instanceof AcceptedShiftsFragment && f.getArguments().getString("pageType").equals(page == 0 ? "accepted" : "completed")) shown = f.requireView();
        RecyclerView list = shown.findViewById(R.id.shifts_recycler_view);
        // The adapter is only set once the page's list has arrived, so waiting on it means the
        // rows exist for the caller.
        pump(() -> list.getAdapter() != null);
        return shown;
    }

    private static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.shifts_recycler_view);
        List<String> shown = new ArrayList<>();
        // Each position is scrolled into view and bound before the texts of every visible child
        // are added. Rows that stay on screen are therefore collected more than once, which the
        // callers tolerate because they only use contains.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            shown.addAll(texts(list));
        }
        return shown;
    }

    @Test
    public void acceptedAndCompletedShiftsAreListedWithTheirPay() throws InterruptedException {
        Home home = server.openHome().get();
        View accepted = openTab(home, 0);
        List<String> upcoming = rows(accepted);
        assertTrue(upcoming.contains("Maple Grove Rehab"));
        assertTrue(upcoming.contains("Riverside Care Center"));
        // entries_text_view is read as the page's total pay, "$1140.00" on the accepted page and
        // "$952.00" on the completed page below.
        assertEquals("$1140.00", ((TextView) accepted.findViewById(R.id.entries_text_view)).getText().toString());
        RecyclerView list = accepted.findViewById(R.id.shifts_recycler_view);
        // Scrolling back to the top after rows walked the list puts the first row at child 0, so
        // the click lands on the first shift.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick();
        // The card starts ShiftDetailActivity for a result, so the intent is read from the
        // for-result queue, and it carries the shift id under the SHIFT_ID key.
        Intent detail = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ShiftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra(IntentExtraKey.SHIFT_ID.getKey()));

        View completed = openTab(home, 1);
        assertTrue(rows(completed).contains("Riverside Care Center"));
        assertEquals("$952.00", ((TextView) completed.findViewById(R.id.entries_text_view)).getText().toString());
    }

    @Test
    public void withoutTheServerTheLastListIsShown() throws InterruptedException {
        ActivityController<Home> before = server.openHome();
        openTab(before.get(), 0);
        // The first Home is fully torn down before the server stops. The second Home must
        // therefore show a list the app kept from the first load, because its own request can no
        // longer be answered.
        before.pause().stop().destroy();
        server.stop();
        View accepted = openTab(server.openHome().get(), 0);
        assertTrue(rows(accepted).contains("Maple Grove Rehab"));
    }
}
