/*
 * Builds the released-shifts screen from a screen JSON passed as the intent extra "jsonObj". It
 * checks that the title, the formatted day and the time range are rendered, then taps the close
 * button twice over. With the server up, the tap leads the activity to finish. With the server
 * stopped, a connection-refused toast appears and the screen stays open. Every test logs in
 * through the rule before the activity is built, and setup() takes the activity to resumed so its
 * views can be searched.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.awaitToast;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shifts a facility released (COVID), shown from Home's screen JSON; "Got it" reports them seen. */
@RunWith(RobolectricTestRunner.class)
public class CovidReleaseShiftScreenTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One released shift starting at 07:00:00 and lasting 12 hours, which the first test expects
     * to see rendered as the range 7:00 AM - 7:00 PM. The actionButton region supplies the "Got
     * it" label and its close action.
     */
    private static final String SCREEN = "{\"regions\":[{\"type\":\"releasedShiftsLayout\",\"title\":\"Shifts released by the facility\",\"releasedShifts\":["
            + "{\"statusText\":\"Released\",\"client\":\"Riverside Care Center\",\"caredate\":\"2026-03-02\",\"caretime\":\"07:00:00\",\"hours\":\"12\",\"reqdid\":\"7002\",\"rate\":\"48.00\",\"distance\":\"3\"}]},"
            + "{\"type\":\"actionButton\",\"value\":{\"text\":\"Got it\",\"action\":\"close\"}}]}";

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /**
     * Depth-first walk of the view tree that returns the first TextView whose text equals the
     * given text exactly, or null. Callers tap the result without a check, so a missing label ends
     * the test with a NullPointerException instead of an assertion message.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private CovidReleaseShiftScreen open() {
        return Robolectric.buildActivity(CovidReleaseShiftScreen.class, new Intent(app, CovidReleaseShiftScreen.class).putExtra("jsonObj", SCREEN)).setup().get();
    }

    @Test
    public void releasedShiftsAreShownAndGotItMarksThemSeen() throws InterruptedException {
        CovidReleaseShiftScreen screen = open();
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "Shifts released by the facility"));
        assertNotNull(withText(root, "Mon, Mar 2"));
        assertNotNull(withText(root, "7:00 AM - 7:00 PM"));
        withText(root, "Got it").performClick();
        // The report that "Got it" sends is not complete when performClick returns, so the test
        // waits through pump for the screen to start finishing.
        pump(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gotItWithoutTheServerSaysSoAndStays() throws InterruptedException {
        CovidReleaseShiftScreen screen = open();
        // The server is stopped only after the screen has been built, so rendering the JSON
        // succeeds and only the click's report fails.
        server.stop();
        withText(screen.getWindow().getDecorView(), "Got it").performClick();
        awaitToast("java.net.ConnectException: Connection refused");
        assertFalse(screen.isFinishing());
    }
}
