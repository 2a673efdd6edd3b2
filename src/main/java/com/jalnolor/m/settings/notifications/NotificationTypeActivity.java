/*
 * Lets the user choose between push and text notification settings. onCreate slides the screen in
 * from the right, inflates the binding, installs the included toolbar as the action bar with the
 * activity title, and attaches three click actions: back, push and text. Each action is a Kotlin
 * Function0 class whose invoke does the work and returns Unit. It is passed to
 * AppUtilsKt.setOnClickAction. finish plays the matching slide-out, so leaving through the toolbar
 * or the system back gesture looks the same.
 */
package com.jalnolor.m.settings.notifications;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.NotificationTypeBinding;
import kotlin.Pair;
import kotlin.Unit;
import com.jalnolor.m.Tools;

import org.jetbrains.anko.internals.AnkoInternals;

public final class NotificationTypeActivity extends AppCompatActivity {
    /**
     * Uses LazyThreadSafetyMode.NONE, so the first read must be on the main thread; the first
     * getBinding call in onCreate inflates it.
     */
    public final Lazy lazyBinding;

    public NotificationTypeActivity() {
        this.lazyBinding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NotificationTypeBindingInitializer(this));
    }

    public final NotificationTypeBinding getBinding() {
        return (NotificationTypeBinding) this.lazyBinding.getValue();
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with slide_in_right in onCreate: this screen slides out to the right while the
        // previous one stays still.
        overridePendingTransition(com.jalnolor.m.R.anim.no_change, com.jalnolor.m.R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(com.jalnolor.m.R.anim.slide_in_right, com.jalnolor.m.R.anim.no_change);
        Tools.setupWindow(this);
        setContentView(getBinding().getRoot());
        // The toolbar sits in an included layout, reached through toolbarLayout.
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        getBinding().toolbarLayout.titleText.setText(getTitle());
        ImageButton backButton = getBinding().toolbarLayout.backButton;
        Intrinsics.checkNotNullExpressionValue(backButton, "backButton");
        final class GoBackAction extends Lambda implements Function0 {
            GoBackAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                // Goes through the dispatcher so any registered back callbacks run first. With
                // none registered, the default back handling finishes the activity, and the
                // overridden finish plays the exit animation.
                NotificationTypeActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        }
        AppUtilsKt.setOnClickAction(backButton, new GoBackAction());
        Button pushButton = getBinding().pushButton;
        Intrinsics.checkNotNullExpressionValue(pushButton, "pushButton");
        final class OpenPushNotifsAction extends Lambda implements Function0 {
            OpenPushNotifsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                // Opens with no extras; the text button below does the same for its screen.
                AnkoInternals.internalStartActivity(NotificationTypeActivity.this, PushNotifsActivity.class, new Pair[0]);
            }
        }
        AppUtilsKt.setOnClickAction(pushButton, new OpenPushNotifsAction());
        Button textButton = getBinding().textButton;
        Intrinsics.checkNotNullExpressionValue(textButton, "textButton");
        final class OpenTextNotifsAction extends Lambda implements Function0 {
            OpenTextNotifsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                AnkoInternals.internalStartActivity(NotificationTypeActivity.this, TextNotifsActivity.class, new Pair[0]);
            }
        }
        AppUtilsKt.setOnClickAction(textButton, new OpenTextNotifsAction());
    }
}
