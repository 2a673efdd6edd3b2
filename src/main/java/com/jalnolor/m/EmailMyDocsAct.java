/*
 * Confirmation screen that shows a message about a document being delivered and closes when the
 * close button is tapped. The text comes from the launching intent's "message" extra when present.
 * Otherwise it is built from the stored email preference.
 */
package com.jalnolor.m;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityEmailMyDocsBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PrefKey;

public final class EmailMyDocsAct
extends AppCompatActivity {
    /**
     * Created on the first getBinding() call without synchronization (LazyThreadSafetyMode.NONE),
     * so it is read only from the main thread. The setContentView call in onCreate triggers the
     * inflation.
     */
    public final Lazy binding$delegate;
    public String message;

    public EmailMyDocsAct() {
        this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new EmailMyDocsAct$BindingFactory(this));
    }

    public static final void onCloseClicked(EmailMyDocsAct emailMyDocsAct, View view) {
        emailMyDocsAct.finish();
    }

    public final ActivityEmailMyDocsBinding getBinding() {
        return (ActivityEmailMyDocsBinding)this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(this.getBinding().getRoot());
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        BaseBundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("message");
            if (string != null) {
                this.message = string;
            }
        }
        String email = Tools.getStringPref(this, PrefKey.EMAIL.getKey(), "");
        TextView textView = this.getBinding().messageText;
        String string2 = this.message;
        // If no email is stored, the preference default "" leaves the fallback sentence ending
        // right after "delivered to ".
        textView.setText(string2 == null ? "Your document is being generated, and will be delivered to " + email : string2);
        this.getBinding().closeButton.setOnClickListener(view -> EmailMyDocsAct.onCloseClicked(this, view));
    }
}
