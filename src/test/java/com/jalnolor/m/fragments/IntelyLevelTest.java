/*
 * Robolectric tests of IntelyLevelFragment as reached from Home. openLevels opens the drawer,
 * clicks its header photo to show MyProfileFragment, and waits for the level button to become
 * visible. The first test opens the levels from that button and reads the details and activity
 * tabs. The second stops the server and opens the levels from the drawer's header row, expecting
 * the error text in place of the tabs.
 */
package com.jalnolor.m.fragments;

import static com.jalnolor.m.fragments.MyProfileTest.shown;
import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jalnolor.m.Home;
import com.jalnolor.m.R;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The levels screen opened from the profile tab (reached by the drawer's photo) or the drawer's level row: PROFILE s=levels and the level activity (PROVIDER_PROFILE_DATA). */
@RunWith(RobolectricTestRunner.class)
public class IntelyLevelTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** Home with the profile the drawer's photo opens, once its level button shows. */
    private Home openLevels() throws InterruptedException {
        Home home = server.openHome().get();
        home.openMenu();
        // The photo in the drawer's navBinding opens MyProfileFragment, which carries the level
        // button.
        home.navBinding.constraintImage.performClick();
        pump(() -> shown(home, MyProfileFragment.class) != null && shown(home, MyProfileFragment.class).getView() != null);
        View button = shown(home, MyProfileFragment.class).requireView().findViewById(R.id.intely_level_button);
        // Waiting for the button to be visible means the click in the first test acts on a shown
        // button.
        pump(() -> button.getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void levelButtonShowsTheLevelDetailsAndTheShiftsBehindIt() throws InterruptedException {
        Home home = openLevels();
        shown(home, MyProfileFragment.class).requireView().findViewById(R.id.intely_level_button).performClick();
        // A visible tab layout marks a finished load; on failure it stays GONE, as the second test
        // checks.
        pump(() -> shown(home, IntelyLevelFragment.class) != null && shown(home, IntelyLevelFragment.class).requireView().findViewById(R.id.tab_layout).getVisibility() == View.VISIBLE);
        View view = shown(home, IntelyLevelFragment.class).requireView();
        List<String> details = texts(view);
        assertTrue(details.contains("Intely Care Level 2"));
        assertTrue(details.contains("8 more shifts to level up"));

        ((TabLayout) view.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        List<String> activity = texts(view.findViewById(R.id.activity_layout));
        assertTrue(activity.contains("Riverside Care Center"));
        assertTrue(activity.contains("Maple Grove Rehab"));
        assertTrue(activity.stream().anyMatch(t -> t.endsWith("Req ID 6001")));
    }

    @Test
    public void levelsWithoutTheServerShowTheError() throws InterruptedException {
        Home home = openLevels();
        // The header row must be shown before the server stops, so the profile load has already
        // finished and only the levels request meets the stopped server.
        pump(() -> home.navBinding.headerLayout.getVisibility() == View.VISIBLE);
        server.stop();
        home.openMenu();
        // The header row opens IntelyLevelFragment directly; with no server its load fails,
        // error_text shows and the tabs stay hidden.
        home.navBinding.headerLayout.performClick();
        pump(() -> shown(home, IntelyLevelFragment.class) != null && shown(home, IntelyLevelFragment.class).requireView().findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        View view = shown(home, IntelyLevelFragment.class).requireView();
        assertFalse(((TextView) view.findViewById(R.id.error_text)).getText().toString().isEmpty());
        assertEquals(View.GONE, view.findViewById(R.id.tab_layout).getVisibility());
    }
}
