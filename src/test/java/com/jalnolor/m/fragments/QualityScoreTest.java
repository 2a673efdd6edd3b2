/*
 * Checks the quality score block on the profile's performance tab, then follows its history button
 * into FragmentHostActivity and reads the full history list there. The profile is reached through
 * MyProfileTest.openProfile. rows forces a measure and layout of a RecyclerView before collecting
 * its texts, because under Robolectric a list that was never laid out has no row views. pump polls
 * rows until the expected row shows up.
 */
package com.jalnolor.m.fragments;

import static com.jalnolor.m.fragments.MyProfileTest.openProfile;
import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.m.Home;
import com.jalnolor.m.R;
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentHostActivity;
import com.jalnolor.m.fragments.qualityScoreHistory.QualityScoreHistoryFragment;
import com.jalnolor.m.qualityScore.QualityScoreView;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The quality score on the profile's performance tab and its history (FragmentHostActivity, destination qualityScoreHistory). */
@RunWith(RobolectricTestRunner.class)
public class QualityScoreTest {
    /**
     * A fresh ServerRule per test instance, so store changes made in one test do not carry into
     * another.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** The texts of a list's rows, laid out on a phone-sized screen. */
    private static List<String> rows(RecyclerView list) {
        // Exact specs of 1080 by 1920 pixels give the list a fixed phone-sized area, so it creates
        // as many rows as fit on that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }

    @Test
    public void performanceTabShowsTheScoreAndItsHistoryOpensWithEveryEvent() throws InterruptedException {
        Home home = server.openHome().get();
        View profile = openProfile(home).requireView();
        QualityScoreView score = profile.findViewById(R.id.quality_score_view);
        RecyclerView preview = score.findViewById(R.id.history_list);
        // Waits until the preview adapter holds exactly one history item, the score loaded for
        // this account.
        pump(() -> preview.getAdapter().getItemCount() == 1);
        List<String> shown = texts(score);
        assertTrue(shown.toString(), shown.contains("82"));
        assertTrue(shown.contains("Good"));
        assertTrue(shown.stream().anyMatch(t -> t.contains("Jun 1, 2024")));
        // Each poll measures and lays the list out again, so rows that are bound late are picked
        // up on a later pass.
        pump(() -> rows(preview).stream().anyMatch(t -> t.startsWith("Maple Grove Rehab")));
        // The event type "completed_shift" appears as the raw key, and the change line is the
        // marker character followed by the score.
        assertTrue(rows(preview).toString(), rows(preview).containsAll(List.of("completed_shift", "\u25B2 82")));

        score.findViewById(R.id.view_history_button).performClick();
        // The history button uses a plain start rather than a start for result, so the next
        // started activity is read.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("qualityScoreHistory", next.getStringExtra("destination"));
        // Building the host from the captured intent passes it the "destination" extra, which
        // selects the qualityScoreHistory screen.
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, next).setup().get();
        // The NavHostFragment's primary navigation fragment is the destination currently shown,
        // here QualityScoreHistoryFragment.
        QualityScoreHistoryFragment history = (QualityScoreHistoryFragment) ((NavHostFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host)).getChildFragmentManager().getPrimaryNavigationFragment();
        ViewGroup page = (ViewGroup) history.requireView();
        // The history list is taken as the last child of the fragment's root view, because no id
        // is used to reach it.
        RecyclerView list = (RecyclerView) page.getChildAt(page.getChildCount() - 1);
        pump(() -> rows(list).stream().anyMatch(t -> t.startsWith("Riverside Care Center")));
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("\u25B2 82", "\u25B2 80")));
        // no_data_text being GONE confirms that the screen treated the history as non-empty.
        assertEquals(View.GONE, host.findViewById(R.id.no_data_text).getVisibility());
    }
}
