/*
 * Shows a confirmation popup whose banner, title, message and button text come from intent extras
 * that are read once in onCreate. The binding is inflated lazily through
 * ShiftUpcomingConfirmedBindingFactory on the first getBinding call. A touch outside the window
 * does not close it; the action button closes it by calling finish.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.ShiftUpcomingConfirmedBinding;

public final class ShiftUpcomingConfirmedPopup extends AppCompatActivity {

    public final Lazy bindingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ShiftUpcomingConfirmedBindingFactory(this));

    public static final void onButtonClicked(ShiftUpcomingConfirmedPopup shiftUpcomingConfirmedPopup, View view) {
        Intrinsics.checkNotNullParameter((Object) shiftUpcomingConfirmedPopup, "this$0");
        shiftUpcomingConfirmedPopup.finish();
    }

    public final ShiftUpcomingConfirmedBinding getBinding() {
        return (ShiftUpcomingConfirmedBinding) bindingLazy.getValue();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        setFinishOnTouchOutside(false);
        String stringExtra = getIntent().getStringExtra("banner");
        // Only the exact value "Oncall" swaps the banner drawable; any other value, or a missing
        // extra, keeps the layout's own image.
        if (Intrinsics.areEqual((Object) stringExtra, (Object) "Oncall")) {
            getBinding().bannerImage.setImageDrawable(ContextCompat.getDrawable(this, 2131231247));
        }
        String stringExtra2 = getIntent().getStringExtra("title");
        // A missing title extra sets null text, which TextView shows as empty.
        getBinding().titleText.setText(stringExtra2);
        String stringExtra3 = getIntent().getStringExtra("message");

        // The message is parsed as HTML into spans. When the extra is absent, the layout's own
        // text stays, as it also does for the button below.
        if (stringExtra3 != null) {
            getBinding().messageText.setText(Tools.fromHtml(stringExtra3), TextView.BufferType.SPANNABLE);
        }
        String stringExtra4 = getIntent().getStringExtra("button");
        if (stringExtra4 != null) {
            getBinding().actionButton.setText(stringExtra4);
        }
        getBinding().actionButton.setOnClickListener(view -> onButtonClicked(this, view));

    }
}
