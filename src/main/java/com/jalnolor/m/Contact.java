/*
 * Lets the user pick one of five support topics and then either open the dialer or compose an
 * email for that topic. Tapping a topic row stores its position in selectedIndex and marks that
 * row's icon as selected. The call and email rows read selectedIndex to choose the number, address
 * and subject. The view binding is built on the first getBinding call through
 * ContactBindingFactory. When no app handles the dial or email intent, an alert shows the contact
 * detail instead.
 */
package com.jalnolor.m;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalnolor.ContactBinding;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import com.jalnolor.PrefKey;
import kotlin.text.StringsKt;
import com.lyft.sdk.R;

public final class Contact extends AppCompatActivity {
    /**
     * Email subject prefixes, in the same order as the five topic rows and icons. selectedIndex
     * indexes this array directly, so a new row needs an entry here at the matching position.
     */
    public final String[] topics = new String[]{"Recruiting", "Work Credentials", "Shifts", "Payments", "Other"};
    /**
     * Starts at 0, so calling or emailing without tapping a topic uses the first topic, even
     * though no icon is marked selected until selectTopic runs.
     */
    public int selectedIndex;
    public final String screenName = "CallOrEmailUs";
    /**
     * NONE skips locking, so every access is expected on one thread, such as the UI thread that
     * runs onCreate and the click handlers.
     */
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContactBindingFactory(this));

    public final ContactBinding getBinding() {
        return (ContactBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entering screen slides in from the right while the previous one stays put; finish
        // plays the reverse.
        overridePendingTransition(com.jalnolor.m.R.anim.slide_in_right, com.jalnolor.m.R.anim.no_change);
        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);
        setContentView(getBinding().getRoot());
        getBinding().closeButton.setOnClickListener(view -> onCreate$lambda$0(this, view));
        // Each row passes its own position, which must match the icon order in selectTopic and the
        // topics array.
        getBinding().recruitingRow.setOnClickListener(view -> onCreate$lambda$1(this, view));
        getBinding().workCredentialsRow.setOnClickListener(view -> onCreate$lambda$2(this, view));
        getBinding().shiftsRow.setOnClickListener(view -> onCreate$lambda$3(this, view));
        getBinding().paymentsRow.setOnClickListener(view -> onCreate$lambda$4(this, view));
        getBinding().otherTopicRow.setOnClickListener(view -> onCreate$lambda$5(this, view));
        // Call and email both act on whichever topic was selected last.
        getBinding().callRow.setOnClickListener(view -> onCreate$lambda$6(this, view));
        getBinding().emailRow.setOnClickListener(view -> onCreate$lambda$7(this, view));
        Tools.trackScreen(this, this.screenName, (String) null);
    }

    public static final void onCreate$lambda$0(Contact this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public static final void onCreate$lambda$1(Contact this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectTopic(0);
    }

    public static final void onCreate$lambda$2(Contact this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectTopic(1);
    }

    public static final void onCreate$lambda$3(Contact this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectTopic(2);
    }

    public static final void onCreate$lambda$4(Contact this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectTopic(3);
    }

    public static final void onCreate$lambda$5(Contact this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectTopic(4);
    }

    public static final void onCreate$lambda$6(Contact this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dialPhone();
    }

    public static final void onCreate$lambda$7(Contact this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendEmail();
    }

    public final String getPhoneLabel(int index) {
        // Topics 0 and 1 share one string resource, and every other index (2 to 4) gets the other.
        // The returned text is put straight after "tel:" and is also shown in the fallback dialog.
        String string = getString((index == 0 || index == 1) ? 2132017443 : 2132017712);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public final void selectTopic(int index) {
        this.selectedIndex = index;
        int i = 0;
        // The icons are listed in row order, so the icon at position i belongs to topic i. For
        // example, selectTopic(2) gives the shifts icon the selected drawable and the other four
        // the plain one, which also clears any earlier selection.
        for (Object obj : CollectionsKt.listOf(getBinding().recruitingIcon, getBinding().workCredentialsIcon, getBinding().shiftsIcon, getBinding().paymentsIcon, getBinding().otherIcon)) {
            int nextIndex = i + 1;
            // This is an overflow guard from indexed iteration; with five items the index stays
            // between 0 and 4.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((AppCompatImageView) obj).setImageDrawable(ContextCompat.getDrawable(this, index == i ? 2131231534 : 2131231597));
            i = nextIndex;
        }
    }

    public final void dialPhone() {
        int index = this.selectedIndex;
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + getPhoneLabel(index)));
            // A null result means no installed app handles tel: links, so the number is shown in a
            // dialog for the user to use by hand.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            dialog.setTitle(getString(2132018466));
            dialog.setMessage("Phone: " + getPhoneLabel(index));
            // Button -1 is the positive button; tapping it closes the dialog.
            dialog.setButton(-1, getString(2132017297), (DialogInterface.OnClickListener) (dialogInterface, i) -> dialPhone$lambda$8(dialogInterface, i));
            dialog.show();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static final void dialPhone$lambda$8(DialogInterface dialogInterface, int i) {
    }

    public final void sendEmail() {
        String mailUrl;
        // Both preferences default to an empty string, so an unset name or phone leaves the
        // subject ending in " / ".
        String name = Tools.getStringPref(this, PrefKey.PROVIDER_NAME.getKey(), "");
        String phone = Tools.getStringPref(this, PrefKey.PROVIDER_PHONE_NUMBER.getKey(), "");
        int index = this.selectedIndex;
        // Topic 0 and topic 1 each use their own address with the subject "<topic> / In-App
        // Question / <phone>". Topics 2 to 4 share another address with the subject "<topic> /
        // <version> / <name>".
        if (index != 0) {
            if (index != 1) {
                // The version text loses its parentheses: "v1 (5)" becomes "v1 5)" and then "v1
                // 5". Uri.encode percent-encodes the whole subject so spaces and slashes survive
                // in the mailto query.
                mailUrl = "mailto:" + getString(2132017711) + "?subject=" + Uri.encode(this.topics[this.selectedIndex] + " / " + StringsKt.replace(StringsKt.replace(Tools.getVersionText(), "(", "", false), ")", "", false) + " / " + name);
            } else {
                mailUrl = "mailto:" + getString(2132017457) + "?subject=" + Uri.encode(this.topics[this.selectedIndex] + " / In-App Question / " + phone);
            }
        } else {
            mailUrl = "mailto:" + getString(2132018345) + "?subject=" + Uri.encode(this.topics[this.selectedIndex] + " / In-App Question / " + phone);
        }
        // SENDTO with a mailto: URI is offered only to apps that handle email addresses.
        Intent emailIntent = new Intent("android.intent.action.SENDTO");
        emailIntent.setData(Uri.parse(mailUrl));
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            dialog.setTitle(getString(2132017263));
            dialog.setMessage(getString(2132017711));
            dialog.setButton(-1, getString(2132017297), (DialogInterface.OnClickListener) (dialogInterface, i) -> sendEmail$lambda$9(dialogInterface, i));
            dialog.show();
        }
    }

    public static final void sendEmail$lambda$9(DialogInterface dialogInterface, int i) {
    }

    @Override
    public void finish() {
        super.finish();
        // The previous screen stays still while this one slides out to the right, mirroring the
        // entry in onCreate.
        overridePendingTransition(com.jalnolor.m.R.anim.no_change, com.jalnolor.m.R.anim.slide_out_right);
    }
}
