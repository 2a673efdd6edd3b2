/*
 * Robolectric tests of the contracts list hosted by FragmentHostActivity and of the
 * ContractDetails activity it starts for a result. openContracts builds the host with destination
 * contracts and pumps until the list has rows or the empty view shows. openDetails clicks the
 * first row and builds ContractDetails from the intent the host started, passing that request back
 * through a one-element array so the test can later return the result to the host. The assertions
 * read the first contract in the ServerRule store to see whether interest was recorded.
 */
package com.jalnolor.m.contracts;

import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.m.ContractDetails;
import com.jalnolor.m.R;
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentHostActivity;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The contracts list (FragmentHostActivity, destination contracts), a contract's details and the interest sent to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** The contracts screen as the Explore carousel opens it. */
    private FragmentHostActivity openContracts() throws InterruptedException {
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class,
                new Intent(app, FragmentHostActivity.class).putExtra("destination", "contracts")).setup().get();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // && binds tighter than ||, so this waits for either a set, non-empty adapter or a visible
        // empty view; that lets the same helper serve the stopped-server test.
        pump(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 || host.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        return host;
    }

    /**
     * Robolectric does not launch activities started for a result, so the intent is taken from the
     * host's shadow and built by hand; request[0] keeps it for the later receiveResult call.
     */
    private ContractDetails openDetails(FragmentHostActivity host, IntentForResult[] request) throws InterruptedException {
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // The row click assumes the list shows Riverside Care Center somewhere, which both callers
        // depend on the store providing.
        assertTrue(texts(list).contains("Riverside Care Center"));
        list.getChildAt(0).performClick();
        request[0] = shadowOf(host).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ContractDetails.class, request[0].intent).setup().get();
    }

    @Test
    public void interestInAContractIsSentAndConfirmed() throws InterruptedException {
        FragmentHostActivity host = openContracts();
        IntentForResult[] request = new IntentForResult[1];
        ContractDetails details = openDetails(host, request);
        // The agreement box is checked before the interested button is pressed; the test without
        // it shows the opposite path.
        details.getBinding().agreementCheckBox.setChecked(true);
        details.getBinding().interestedButton.performClick();
        pump(details::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals("interested", server.store().contracts().get(0).getAsJsonObject().get("assignmentStatus").getAsString());
        // The details' result intent is handed back to the host as if the activity had returned;
        // after idling, the host shows the dialog fragment tagged
        // ContractInterestedDialogFragment.
        shadowOf(host).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("ContractInterestedDialogFragment"));
    }

    @Test
    public void interestWithoutTheAgreementIsNotSent() throws InterruptedException {
        ContractDetails details = openDetails(openContracts(), new IntentForResult[1]);
        // Without the agreement, the click shows a dialog, the button stays unchecked, the
        // activity stays open, and the stored assignmentStatus remains JSON null.
        details.getBinding().interestedButton.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(details.getBinding().interestedButton.isChecked());
        assertFalse(details.isFinishing());
        assertTrue(server.store().contracts().get(0).getAsJsonObject().get("assignmentStatus").isJsonNull());
    }

    @Test
    public void contractsThatFailToLoadShowTheEmptyView() throws InterruptedException {
        // With the server stopped before the screen opens, the list load fails and openContracts
        // returns on the empty view instead of on rows.
        server.stop();
        FragmentHostActivity host = openContracts();
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_view).getVisibility());
    }
}
