package com.jalnolor.m.settings;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.AppUtilsKt;
import com.jalnolor.Function0;
import com.jalnolor.Intrinsics;
import com.jalnolor.Lambda;
import com.jalnolor.Lazy;
import com.jalnolor.LazyKt;
import com.jalnolor.LazyThreadSafetyMode;
import com.jalnolor.ToolbarBinding;
import com.jalnolor.Unit;
import com.jalnolor.m.Tools;

/**
 * Base for screens with the shared toolbar layout; subclasses get the toolbar, back button and
 * title wired automatically.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    public final Lazy lazyBinding;

    public ToolbarActivity() {
        this.lazyBinding = LazyKt.b(LazyThreadSafetyMode.NONE, new ToolbarBindingInitializer(this));
    }

    public final ToolbarBinding getBinding() {
        return (ToolbarBinding) this.lazyBinding.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window setup runs before super.onCreate, unlike the other screens.
        Tools.setupWindow(this);
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        setSupportActionBar(getBinding().toolbar);
    }

    @Override
    public void onStart() {
        super.onStart();
        ImageButton backButton = getBinding().backButton;
        Intrinsics.e(backButton, "backButton");
        final class GoBackAction extends Lambda implements Function0 {
            GoBackAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.a;
            }

            public final void invokeAction() {
                // Uses the activity's back handling, so subclasses overriding onBackPressed change
                // what the button does.
                ToolbarActivity.this.onBackPressed();
            }
        }
        AppUtilsKt.setOnClickAction(backButton, new GoBackAction());
        // Title is set in onStart so it reflects any title set by a subclass in its own onCreate.
        getBinding().titleText.setText(getTitle());
    }
}
