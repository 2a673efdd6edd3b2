/*
 * Shows a message screen that is set up entirely through intent extras: an optional banner switch,
 * an HTML message and an action-button label. Each keeps the layout's default when its extra is
 * absent. Touches outside the window do not close it; the action button finishes it.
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
import com.jalnolor.ThanksForLettingUsKnowPopupBinding;

public final class ThanksForLettingUsKnowPopup extends AppCompatActivity {
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThanksForLettingUsKnowPopupBindingInflater(this));

    public static final void onCreate$lambda$0(ThanksForLettingUsKnowPopup this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public final ThanksForLettingUsKnowPopupBinding getBinding() {
        return (ThanksForLettingUsKnowPopupBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        // Without this call, a touch outside the window would finish the activity.
        setFinishOnTouchOutside(false);
        // Only the exact value "Oncall" swaps the banner image. Any other value, or no extra,
        // keeps the layout's image.
        if (Intrinsics.areEqual(getIntent().getStringExtra("banner"), "Oncall")) {
            getBinding().bannerImage.setImageDrawable(ContextCompat.getDrawable(this, 2131231247));
        }
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            // The message is parsed as HTML by Tools.fromHtml and set as spannable text, so its
            // styling is kept.
            getBinding().messageText.setText(Tools.fromHtml(message), TextView.BufferType.SPANNABLE);
        }
        String button = getIntent().getStringExtra("button");
        if (button != null) {
            getBinding().actionButton.setText(button);
        }
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ThanksForLettingUsKnowPopup.onCreate$lambda$0(ThanksForLettingUsKnowPopup.this, view);
            }
        });
    }
}
