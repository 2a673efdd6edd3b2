/*
 * Logs in and confirms a shift for the next day before each test, then reaches the badge screen
 * through the status row of Home's drawer. openBadge uses the lost-badge button's visibility as
 * the sign that the order history has loaded. openLostBadge goes on to the order screen and waits
 * for its order layout. The tests cover the history list, an order placed once the agreement box
 * is ticked, and the refusal when it is not ticked; that refusal's message is read from the window
 * manager's views.
 */
package com.jalnolor.m;

import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** The drawer's badge screen: its order history (BADGE_ORDER_HISTORY) and a lost badge reordered (BADGE_REQUEST_DETAILS, BADGE_ORDER). */
@RunWith(RobolectricTestRunner.class)
public class MyBadgeTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
        server.confirmShiftOfTheNextDay();
    }

    /** The badge screen from the drawer's badge row, once its order history is in. */
    private MyBadgeActivity openBadge() throws InterruptedException {
        Home home = server.openHome().get();
        // The drawer's status row is what opens the badge screen.
        home.navBinding.statusLayout.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyBadgeActivity.class.getName(), next.getComponent().getClassName());
        MyBadgeActivity badge = Robolectric.buildActivity(MyBadgeActivity.class, next).setup().get();
        // The lost-badge button becomes visible only once the history reply is handled, which
        // makes it the wait condition.
        pump(() -> badge.findViewById(R.id.lost_badge_button).getVisibility() == View.VISIBLE);
        return badge;
    }

    /** The lost-badge order screen, with its details loaded. */
    private MyBadgeLost openLostBadge() throws InterruptedException {
        MyBadgeActivity badge = openBadge();
        badge.findViewById(R.id.lost_badge_button).performClick();
        MyBadgeLost lost = Robolectric.buildActivity(MyBadgeLost.class, shadowOf(badge).getNextStartedActivity()).setup().get();
        // The place-order layout appears once the details are loaded, including the price the
        // order test checks.
        pump(() -> lost.findViewById(R.id.place_order_layout).getVisibility() == View.VISIBLE);
        return lost;
    }

    @Test
    public void historyListsTheDeliveredBadge() throws InterruptedException {
        MyBadgeActivity badge = openBadge();
        badge.findViewById(R.id.history_button).performClick();
        MyBadgeHistory history = Robolectric.buildActivity(MyBadgeHistory.class, shadowOf(badge).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.history_list);
        // The adapter is set when the reply arrives; idling afterwards lets the RecyclerView lay
        // out its rows so texts can read them.
        pump(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list).contains("Photo ID badge"));
    }

    @Test
    public void lostBadgeIsOrderedOnceTheFeeIsAgreedTo() throws InterruptedException {
        MyBadgeLost lost = openLostBadge();
        // The fee from the seeded details, shown with a dollar sign and two decimals.
        assertEquals("$10.00", ((TextView) lost.findViewById(R.id.order_item_price)).getText().toString());
        ((CheckBox) lost.findViewById(R.id.acknowledgment_check_box)).setChecked(true);
        lost.findViewById(R.id.place_order_button).performClick();
        // Placing the order starts another MyBadgeLost, which shows the placed order instead of
        // the form.
        pump(() -> shadowOf(lost).peekNextStartedActivity() != null);

        MyBadgeLost ordered = Robolectric.buildActivity(MyBadgeLost.class, shadowOf(lost).getNextStartedActivity()).setup().get();
        pump(() -> ordered.findViewById(R.id.badge_order_layout).getVisibility() == View.VISIBLE);
        assertEquals("Replacement badge", ((TextView) ordered.findViewById(R.id.badge_order_title)).getText().toString());
        // The placed-order screen hides the order form.
        assertEquals(View.GONE, ordered.findViewById(R.id.place_order_layout).getVisibility());
    }

    @Test
    public void orderWithoutAgreeingToTheFeeIsNotSent() throws InterruptedException {
        MyBadgeLost lost = openLostBadge();
        lost.findViewById(R.id.place_order_button).performClick();
        // Runs pending main-looper work so the refusal message is added to the window.
        ShadowLooper.idleMainLooper();
        List<String> shown = new ArrayList<>();
        // Reads the message from the views added to the window manager instead of through
        // ShadowToast; any such view holding a TextView with id text counts.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(lost.getWindowManager())).getViews()) if (v.findViewById(R.id.text) instanceof TextView) shown.add(((TextView) v.findViewById(R.id.text)).getText().toString());
        assertTrue(shown.contains("Please check the agreement first."));
        // No screen was started and the order form is still shown.
        assertNull(shadowOf(lost).getNextStartedActivity());
        assertEquals(View.VISIBLE, lost.findViewById(R.id.place_order_layout).getVisibility());
    }
}
