/*
 * Robolectric tests of Home's inbox tab, whose rows come from the ServerRule store. openInbox
 * picks the tab, waits for InBoxFragment to be visible with its loading layout gone, and returns
 * the home_content group whose children are the rows. row finds a child by any text under it, and
 * gone advances the main looper in half-second steps until that row is detached. Each test acts on
 * a row, waits for the store to change, and then waits for the row to leave.
 */
package com.jalnolor.m.fragments;

import static com.jalnolor.m.fragments.MyProfileTest.shown;
import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolor.m.Home;
import com.jalnolor.m.R;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The inbox tab of Home, from HOME's data; VIEW_INBOX and MY_REFERENCE s=remove clear its rows. */
@RunWith(RobolectricTestRunner.class)
public class InBoxTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** Home with its inbox tab picked, once the inbox has loaded. */
    private ViewGroup openInbox() throws InterruptedException {
        Home home = server.openHome().get();
        home.findViewById(R.id.nav_inbox).performClick();
        // MyProfileTest.shown returns only a visible fragment, so this waits for the tab switch to
        // finish and for the fragment's view to exist.
        pump(() -> shown(home, InBoxFragment.class) != null && shown(home, InBoxFragment.class).getView() != null);
        View view = shown(home, InBoxFragment.class).requireView();
        // Any state other than VISIBLE counts as loaded, so the wait also ends when loading fails,
        // which the stopped-server test needs.
        pump(() -> view.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE);
        return view.findViewById(R.id.home_content);
    }

    /** The row of the list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Only direct children are checked, each matched by any visible text in its subtree; the
        // first match wins, and null means no row shows the text.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** A confirmed row leaves the list half a second after the reply. */
    private static void gone(View row) throws InterruptedException {
        pump(() -> {
            // Each pass moves the main looper's clock 500 ms ahead and runs what is due, so a
            // removal posted with a delay gets its chance to run.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return row.getParent() == null;
        });
        assertNull(row.getParent());
    }

    @Test
    public void inboxListsThePaidShiftBookMeShiftReferenceAndDocumentAndASeenPaidShiftLeaves() throws InterruptedException {
        ViewGroup list = openInbox();
        List<String> shown = texts(list);
        assertTrue(shown.contains("Riverside Care Center"));
        assertTrue(shown.contains("RN • Maple Grove Rehab"));
        assertTrue(shown.contains("Reference Lee Moss could not be used"));
        assertTrue(shown.contains("Phone number not reachable"));
        assertTrue(shown.contains("CPR Card"));
        assertTrue(shown.contains("Expired on 2024-01-15"));

        View paid = row(list, "Riverside Care Center");
        paid.performClick();
        // Clicking the paid shift's row makes the store's shift 6001 gain an inboxSeen field; only
        // after that does the test wait for the row to leave.
        pump(() -> server.store().myShifts().asList().stream().anyMatch(s -> s.getAsJsonObject().get("reqdid").getAsString().equals("6001") && s.getAsJsonObject().has("inboxSeen")));
        gone(paid);
    }

    @Test
    public void dismissingTheRejectedReferenceRemovesIt() throws InterruptedException {
        ViewGroup list = openInbox();
        View reference = row(list, "Reference Lee Moss could not be used");
        View dismiss = reference.findViewById(R.id.inbox_row_dismiss);
        // The dismiss view receives a raw down and up 50 ms apart at point (1,1), so it goes
        // through its own touch handling as a tap would.
        long now = SystemClock.uptimeMillis();
        dismiss.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        dismiss.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The dismissal is done once the store's references no longer mention Lee Moss.
        pump(() -> !server.store().references().toString().contains("Lee Moss"));
        gone(reference);
    }

    @Test
    public void inboxWithoutTheServerShowsTheError() throws InterruptedException {
        // With the server stopped, openInbox still returns once loading ends; the root view's
        // home_message then shows a non-empty text and the list has no paid-shift row.
        server.stop();
        ViewGroup list = openInbox();
        TextView message = ((View) list.getParent()).getRootView().findViewById(R.id.home_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertFalse(message.getText().toString().isEmpty());
        assertFalse(texts(list).contains("Riverside Care Center"));
    }
}
