/*
 * Abstract base for screens with a shared toolbar. onCreate sets the toolbar layout as the content
 * view and as the support action bar, and onStart wires its back button and copies the activity
 * title into it. Subclasses get both steps by calling super.
 */
package com.jalnolor.m.settings;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.ToolbarBinding;
import kotlin.Unit;
import com.jalnolor.m.Tools;

public abstract class ToolbarActivity extends AppCompatActivity {
    public final Lazy lazyBinding;

    public ToolbarActivity() {
        this.lazyBinding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ToolbarBindingInitializer(this));
    }

    public final ToolbarBinding getBinding() {
        return (ToolbarBinding) this.lazyBinding.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Tools.setupWindow(this);
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        setSupportActionBar(getBinding().toolbar);
    }

    @Override
    public void onStart() {
        // Runs on every start, so the back action and title are applied again each time the screen
        // becomes visible; a title changed while stopped shows up on the next start.
        super.onStart();
        ImageButton backButton = getBinding().backButton;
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
                // Uses the activity's own back handling, which by default finishes it.
                ToolbarActivity.this.onBackPressed();
            }
        }
        AppUtilsKt.setOnClickAction(backButton, new GoBackAction());
        getBinding().titleText.setText(getTitle());
    }
}
