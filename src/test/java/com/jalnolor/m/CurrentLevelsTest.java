/*
 * Opens the level introduction with the intent Home would use once a new level cycle has begun. It
 * then checks both outcomes of the continue button. With the server up, the cycle is stored as
 * dismissed and five LevelsScreen pages follow, each started by the one before. With the server
 * stopped, the introduction still closes, starts nothing and shows the no-connection toast.
 * openIntro seeds the store before building the activity, so the store already holds the cycle
 * when the intent is made.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.NO_CONNECTION;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The level introduction Home opens for a new cycle (extras levels, levelsJsonStr), dismissed with PROFILE s=dismissLevel, then the levels tour. */
@RunWith(RobolectricTestRunner.class)
public class CurrentLevelsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** The introduction as Home opens it once a level cycle has begun that the nurse has not dismissed (the HOME reply's levelsFlag). */
    private CurrentLevels openIntro() throws InterruptedException {
        // Seeds an undismissed cycle: cycle 7 with status Init. The first test later expects the
        // same "7" back as dismissedCycle.
        server.confirmShiftOfTheNextDay();
        server.store().levels().addProperty("cycle", "7");
        server.store().levels().addProperty("status", "Init");
        CurrentLevels levels = Robolectric.buildActivity(CurrentLevels.class, server.openedByHome()).setup().get();
        // Reading the level text right away confirms the introduction was filled from the intent
        // extras during setup, before any tap.
        assertEquals("You are at Level 2", ((TextView) levels.findViewById(R.id.cl_blubber_tv)).getText().toString());
        return levels;
    }

    @Test
    public void continuingDismissesTheIntroAndWalksTheLevelsTour() throws InterruptedException {
        CurrentLevels levels = openIntro();
        levels.findViewById(R.id.cl_btn).performClick();
        pump(levels::isFinishing);
        Intent next = shadowOf(levels).getNextStartedActivity();
        assertEquals(LevelsScreen.class.getName(), next.getComponent().getClassName());
        // The store, not the UI, shows that the dismissal reached the server. dismissedCycle must
        // echo the cycle seeded in openIntro.
        assertEquals("7", server.store().levels().get("dismissedCycle").getAsString());

        // Each page is built from the intent its predecessor started, and its button must finish
        // it. Page 5's button reads "All Done" and starts nothing, so next ends as null, which the
        // assertion after the loop checks.
        for (int page = 1; page <= 5; page++) {
            LevelsScreen screen = Robolectric.buildActivity(LevelsScreen.class, next).setup().get();
            if (page == 5) assertEquals("All Done", ((TextView) screen.findViewById(R.id.get_started_button)).getText().toString());
            screen.findViewById(R.id.get_started_button).performClick();
            assertTrue(screen.isFinishing());
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNull(next);
    }

    @Test
    public void introThatCannotBeDismissedSaysSoAndCloses() throws InterruptedException {
        CurrentLevels levels = openIntro();
        // Stopping the server after the introduction is showing makes only the dismiss request
        // fail.
        server.stop();
        levels.findViewById(R.id.cl_btn).performClick();
        pump(levels::isFinishing);
        // On failure the introduction still finishes, but unlike the success path it starts no
        // LevelsScreen.
        assertTrue(levels.isFinishing());
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(NO_CONNECTION));
    }
}
