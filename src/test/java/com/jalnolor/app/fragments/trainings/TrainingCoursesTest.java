/*
 * Drives the trainings screen through Robolectric against the ServerRule server, after a login in
 * setup. It opens FragmentHostActivity at the trainings destination, waits for the list to fill,
 * then taps the first row. One test checks that the tap starts WebBrowser with the sign-on URL
 * built for the logged-in user. The other stops the server first and checks that a no-connection
 * dialog shows and no activity is started.
 */
package com.jalnolor.app.fragments.trainings;

import static com.jalnolor.server.ServerRule.NO_CONNECTION;
import static com.jalnolor.server.ServerRule.latestDialogMessage;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.IntentExtraKey;
import com.jalnolor.m.R;
import com.jalnolor.m.WebBrowser;
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentDestination;
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentHostActivity;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The drawer's trainings (FragmentHostActivity at TRAINING_COURSES) list the guidelines; a Thinkific course opens in the browser through the SSO link. */
@RunWith(RobolectricTestRunner.class)
public class TrainingCoursesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); the tests read the empty message view and the started activities from it.
     */
    private FragmentHostActivity host;

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** The trainings as the drawer opens them, once the required list has its rows. */
    private RecyclerView open() throws InterruptedException {
        // The fragment to show is chosen by the value FragmentDestination gives for
        // TRAINING_COURSES, passed under the "destination" extra.
        Intent intent = new Intent(app, FragmentHostActivity.class).putExtra("destination", FragmentDestination.TRAINING_COURSES.getValue());
        host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // The rows arrive after a server reply, so pump waits until at least one child is laid
        // out; the tests' getChildAt(0) depends on this.
        pump(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void requiredCourseOpensInTheBrowserThroughSso() throws InterruptedException {
        RecyclerView list = open();
        assertEquals("Infection control", ((TextView) list.getChildAt(0).findViewById(R.id.name_text_view)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.empty_message_text_view).getVisibility());
        list.getChildAt(0).performClick();
        // The browser only starts after the click's request is answered, so the test pumps until
        // an activity appears; peek leaves it in place for getNextStartedActivity to take.
        pump(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(WebBrowser.class.getName(), browser.getComponent().getClassName());
        // The URL must carry both the course slug and the logged-in user's email as query
        // parameters.
        assertEquals("https://training.example.com/sso?course=infection-control&email=dana.reyes@example.com",
                browser.getStringExtra(IntentExtraKey.SIGN_DOC_URL.getKey()));
    }

    @Test
    public void courseThatCannotOpenOffersARetry() throws InterruptedException {
        RecyclerView list = open();
        // Stopping the server after the list has loaded makes only the click's request fail, not
        // the list load.
        server.stop();
        list.getChildAt(0).performClick();
        pump(() -> NO_CONNECTION.equals(latestDialogMessage()));
        assertEquals(NO_CONNECTION, latestDialogMessage());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Draining the main looper gives any late start a chance to happen before the test asserts
        // that none did.
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
