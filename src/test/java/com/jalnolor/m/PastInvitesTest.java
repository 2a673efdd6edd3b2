/*
 * Opens the past invites screen the way ReferActivity does and checks that its list shows the
 * pending invitee under the Pending Invites header, together with the empty text of the completed
 * section.
 */
package com.jalnolor.m;

import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Refer a friend: the nurse's past and pending invites. */
@RunWith(RobolectricTestRunner.class)
public class PastInvitesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** As ReferActivity's "Past invites" opens it (a plain intent; ReferTest taps it). */
    @Test
    public void pastInvitesListTheInviteesUnderTheirSection() throws InterruptedException {
        // Built with the same plain intent ReferActivity sends; no extras are needed.
        PastInvitesActivity invites = Robolectric.buildActivity(PastInvitesActivity.class, new Intent(app, PastInvitesActivity.class)).setup().get();
        RecyclerView list = invites.findViewById(R.id.rvPendingInvitesList);
        // A set adapter does not mean rows are laid out; one more idle of the main looper lets the
        // RecyclerView bind them before texts reads the list.
        pump(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Ann Cole"));
        assertTrue(shown.contains("There aren’t any invites that have completed their application yet."));
        // indexOf follows the order in which texts collected the views, so the header must come
        // before the invitee's row.
        assertTrue(shown.indexOf("Pending Invites") < shown.indexOf("Ann Cole"));
    }
}
