/*
 * Walks through the help and account-status screens with a logged-in user. Contact us looks up the
 * market and turns chat on only where the lookup allows it, otherwise showing a banner and an
 * explanatory dialog. Its contact button leads to topic rows that prefill an email. Legal
 * documents list rows or show an error text. The updated policy must be ticked before continuing.
 * The suspended status text links back to Contact us. Screens started by another screen are built
 * by hand from the recorded intent, and slow loads are awaited with pump before asserting.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalnolor.ContactUsBinding;
import com.jalnolor.IntentExtraKey;
import com.jalnolor.LegalDocsBinding;
import com.jalnolor.PrefKey;
import com.jalnolor.UpdatedPolicyBinding;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contact us (chat by market), call-or-email topics, legal documents, the updated policy and the status reasons, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndStatusTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    @Test
    public void contactUsLooksUpTheMarketAndOffersChatThere() throws InterruptedException {
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Chat becomes enabled only once the market lookup has returned. The lookup also writes
        // the market name to preferences, which is read back below.
        pump(contactUs::isChatEnabled);
        ContactUsBinding binding = contactUs.getBinding();
        assertTrue(contactUs.isChatEnabled());
        assertEquals(View.GONE, binding.chatUnavailableBanner.getVisibility());
        assertEquals("Columbus", Tools.getStringPref(app, PrefKey.MARKET_NAME.getKey(), ""));

        binding.contactButton.performClick();
        // The Contact activity is built from the intent that the contact button started, since
        // Robolectric only records the start.
        Contact contact = Robolectric.buildActivity(Contact.class, shadowOf(contactUs).getNextStartedActivity()).setup().get();
        // Tapping the payments row first sets the topic. The email intent that follows is a SENDTO
        // whose data carries it as the subject.
        contact.getBinding().paymentsRow.performClick();
        contact.getBinding().emailRow.performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().contains("subject=Payments"));
    }

    @Test
    public void chatInAMarketWithoutItExplainsWhy() throws InterruptedException {
        // A preset market name for which chat is unavailable. The lookup must leave chat disabled
        // and show the banner.
        Tools.putStringPref(app, PrefKey.MARKET_NAME.getKey(), "Dayton");
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // In this case isChatEnabled stays false whether or not the lookup has finished, so it
        // cannot be waited on. The progress dialog shown during the lookup is captured right after
        // setup, and its dismissal marks the end of the lookup.
        ProgressDialog lookup = (ProgressDialog) ShadowDialog.getLatestDialog();
        pump(() -> !lookup.isShowing());
        assertFalse(contactUs.isChatEnabled());
        assertEquals(View.VISIBLE, contactUs.getBinding().chatUnavailableBanner.getVisibility());
        // While chat is disabled, the chat button opens an AlertDialog with the
        // chat_disabled_message text instead of starting a chat.
        contactUs.getBinding().chatButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.chat_disabled_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private LegalDocsBinding openLegal() throws InterruptedException {
        LegalDocs legal = Robolectric.buildActivity(LegalDocs.class, new Intent(app, LegalDocs.class).putExtra("docType", "Legal")).setup().get();
        // The binding is made from the first child of the content frame, which is the root of the
        // layout LegalDocs inflated.
        LegalDocsBinding binding = LegalDocsBinding.bind(((ViewGroup) legal.findViewById(android.R.id.content)).getChildAt(0));
        // Waits for either outcome, rows or a non-empty error text, so the same helper serves both
        // the listing test and the outage test.
        pump(() -> binding.rowContainer.getChildCount() > 0 || binding.errorTextView.length() > 0);
        return binding;
    }

    @Test
    public void legalDocumentsAreListed() throws InterruptedException {
        LegalDocsBinding binding = openLegal();
        assertEquals(1, binding.rowContainer.getChildCount());
        assertEquals("Terms of use", ((TextView) binding.rowContainer.getChildAt(0).findViewById(R.id.name_text_view)).getText().toString());
    }

    @Test
    public void legalDocumentsWithoutTheServerShowTheError() throws InterruptedException {
        server.stop();
        LegalDocsBinding binding = openLegal();
        assertEquals(0, binding.rowContainer.getChildCount());
        assertFalse(binding.errorTextView.getText().toString().isEmpty());
    }

    private UpdatedPolicy openPolicy() {
        // The policy document arrives as an intent extra. Its title is what the accepting test
        // expects to find in titleText.
        String doc = "{\"policyId\":\"p7\",\"title\":\"Privacy policy updated\",\"body\":\"We changed how we keep your data.\"}";
        return Robolectric.buildActivity(UpdatedPolicy.class, new Intent(app, UpdatedPolicy.class).putExtra("updatedPolicyDoc", doc)).setup().get();
    }

    @Test
    public void acceptedPolicyIsSentAndTheScreenCloses() throws InterruptedException {
        UpdatedPolicy policy = openPolicy();
        UpdatedPolicyBinding binding = policy.getBinding();
        assertEquals("Privacy policy updated", binding.titleText.getText().toString());
        // setChecked ticks the box directly. Continuing then sends the acceptance, and the screen
        // finishes once that completes, hence the wait.
        binding.acceptCheckbox.setChecked(true);
        binding.continueButton.performClick();
        pump(policy::isFinishing);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void policyMustBeTickedBeforeContinuing() {
        UpdatedPolicy policy = openPolicy();
        // Without the tick, continue only shows the reminder toast and the screen stays open.
        policy.getBinding().continueButton.performClick();
        assertEquals("Please accept the updated policy changes before continuing.", ShadowToast.getTextOfLatestToast());
        assertFalse(policy.isFinishing());
    }

    @Test
    public void suspendedReasonsLeadToContactUs() {
        // PAGE_TYPE "Suspended" selects the suspended variant, whose title is the account_suspend
        // string.
        Intent intent = new Intent(app, StatusReasons.class).putExtra(IntentExtraKey.PAGE_TYPE.getKey(), "Suspended");
        StatusReasons reasons = Robolectric.buildActivity(StatusReasons.class, intent).setup().get();
        assertEquals(app.getString(R.string.account_suspend), ((TextView) reasons.findViewById(R.id.titleTextView)).getText().toString());
        // The reason text is a Spanned holding a ClickableSpan. Calling the first span's onClick
        // has the effect of a tap on the link, which starts ContactUsActivity.
        Spanned detail = (Spanned) reasons.reasonDetailText.getText();
        detail.getSpans(0, detail.length(), ClickableSpan.class)[0].onClick(reasons.reasonDetailText);
        assertEquals(ContactUsActivity.class.getName(), shadowOf(reasons).getNextStartedActivity().getComponent().getClassName());
    }
}
