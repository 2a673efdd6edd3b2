/*
 * Activity that asks the user to turn notifications on or off and sends that choice to the server,
 * one tool at a time. Either button shows progress and calls loadSettings for "push". The reply
 * lists that tool's settings, each setting is saved with its own request, and pendingCount tracks
 * the replies still due. When the count reaches zero, onToolSaved repeats the steps for "message",
 * then marks the screen viewed and closes it. If system notifications are off, an alert offers the
 * settings page, notificationsDisabled holds back the close, and onResume finishes the screen once
 * saveFinished is set.
 */
package com.jalnolor.m;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.jalnolor.ApiEndpoint;
import com.jalnolor.AppUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.NotificationsPromptBinding;
import io.reactivex.Observable;
import kotlin.Pair;
import com.jalnolor.PrefKey;
import com.jalnolor.AuthApiKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import com.jalnolor.m.settings.notifications.NotificationSetting;
import com.jalnolor.m.singleactivityarch.MainActivity;
import com.lyft.sdk.R;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.json.JSONObject;

public final class NotificationsPrompt extends AppCompatActivity {
    /**
     * Inflated on the first getBinding call. NONE mode takes no lock, so the binding must only be
     * read from the main thread, as onCreate and the click handlers do.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NotificationsBindingFactory(this));
    /**
     * Save replies still due for the current tool. Each get reply raises it by the number of
     * listed settings, and each skipped setting or save reply lowers it.
     */
    public int pendingCount;
    /**
     * Set when the system blocks the app's notifications. While it is true, onToolSaved only hides
     * progress and onResume doesn't finish.
     */
    public boolean notificationsDisabled;
    /**
     * Set by each onToolSaved call. onResume uses it to close the screen after the user comes back
     * from the system settings page.
     */
    public boolean saveFinished;

    public final NotificationsPromptBinding getBinding() {
        return (NotificationsPromptBinding) this.binding.getValue();
    }

    public final int getPendingCount() {
        return this.pendingCount;
    }

    public final boolean isNotificationsDisabled() {
        return this.notificationsDisabled;
    }

    /**
     * Requests the stored settings of one tool (section "get") for the user id saved under
     * PrefKey.PID, or 0 when none is stored. It then queues a save of each setting with the chosen
     * status; the handler runs for each JSON object the request emits.
     */
    public final void loadSettings(String tool, boolean enabled) {
        String pid = Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0));
        Observable request = AppUtilsKt.request(this, ApiEndpoint.PUSH_NOTIFICATION.getPath(),
                new Pair[]{TuplesKt.to("section", "get"), TuplesKt.to("pid", pid), TuplesKt.to("tool", tool)}, false);
        final class SettingsLoadedHandler extends Lambda implements Function1 {
            public SettingsLoadedHandler() {
                super(1);
            }

            public final void invoke(JSONObject jSONObject) {
                NotificationsPrompt prompt = NotificationsPrompt.this;
                // The count is first raised by the full list, then lowered for each skipped
                // attribute. Example: with three settings, one of them "BonusRate", the count goes
                // 0 + 3 - 1 = 2, and the two save replies bring it back to 0.
                prompt.setPendingCount(prompt.getPendingCount() + AppUtilsKt.parseNotificationSettings(jSONObject).size());
                Iterable<NotificationSetting> settings = (Iterable<NotificationSetting>) AppUtilsKt.parseNotificationSettings(jSONObject);
                boolean issued = false;
                for (NotificationSetting notificationSetting : settings) {
                    // These two attributes are never sent back to the server; they are only taken
                    // out of the count.
                    if (Intrinsics.areEqual(notificationSetting.getAttribute(), "intelyMatch") || Intrinsics.areEqual(notificationSetting.getAttribute(), "BonusRate")) {
                        prompt.setPendingCount(prompt.getPendingCount() - 1);
                    } else {
                        issued = true;
                        NotificationsPrompt.access$saveSetting(prompt, tool, notificationSetting, enabled);
                    }
                }
                // With nothing saved for this tool, no reply will come, so the flow moves on here.
                if (!issued && prompt.getPendingCount() == 0) {
                    prompt.onToolSaved(tool, enabled);
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((JSONObject) o);
                return Unit.INSTANCE;
            }
        }
        final Function1 handler = new SettingsLoadedHandler();
        // Each emitted value reaches the handler through the static bridge below.
        request.subscribe(o -> loadSettings$lambda$0(handler, o));
    }

    public static final void loadSettings$lambda$0(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    /**
     * Sends one setting back (section "set"), keyed by its attribute, with status "1" when
     * enabling and "0" when disabling. The reply is used only to lower pendingCount.
     */
    public final void saveSetting(String tool, NotificationSetting notificationSetting, boolean enabled) {
        String pid = Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0));
        Observable request = AppUtilsKt.request(this, ApiEndpoint.PUSH_NOTIFICATION.getPath(),
                new Pair[]{TuplesKt.to("section", "set"), TuplesKt.to("pid", pid), TuplesKt.to("tool", tool),
                        TuplesKt.to("status", enabled ? "1" : "0"),
                        TuplesKt.to("attribute", notificationSetting.getAttribute())}, false);
        final class SettingSavedHandler extends Lambda implements Function1 {
            public SettingSavedHandler() {
                super(1);
            }

            public final void invoke(JSONObject jSONObject) {
                NotificationsPrompt prompt = NotificationsPrompt.this;
                // Any reply counts, whatever it contains, because the JSON is not read here.
                prompt.setPendingCount(prompt.getPendingCount() - 1);
                // Only the reply that brings the count to zero moves the flow on.
                if (prompt.getPendingCount() == 0) {
                    prompt.onToolSaved(tool, enabled);
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((JSONObject) o);
                return Unit.INSTANCE;
            }
        }
        final Function1 handler = new SettingSavedHandler();
        request.subscribe(o -> saveSetting$lambda$1(handler, o));
    }

    /**
     * Moves the flow on once a tool's settings are saved: push first, then message, then close.
     */
    public final void onToolSaved(String tool, boolean enabled) {
        setSaveFinished(true);
        // With system notifications off, the flow stops after the first tool, so the message
        // settings are never requested and the screen stays open for the alert.
        if (isNotificationsDisabled()) {
            Tools.hideProgress();
        } else if (Intrinsics.areEqual(tool, "push")) {
            // After the push settings are saved, the message settings follow
            loadSettings("message", enabled);
        } else {
            Tools.hideProgress();
            // Marks the prompt as viewed in preferences before the screen closes.
            Tools.setBooleanPreference(this, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), true);
            finish();
        }
    }

    public static final void saveSetting$lambda$1(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    /**
     * Handler for the exit button: asks for confirmation before anything is cleared.
     */
    public static final void onCreate$lambda$0(NotificationsPrompt prompt, View view) {
        Intrinsics.checkNotNullParameter(prompt, "this$0");
        prompt.showExitDialog();
    }

    /**
     * Positive button of the exit dialog. The negative button has no listener and only dismisses
     * the dialog.
     */
    public static final void showExitDialog$lambda$1(NotificationsPrompt prompt, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(prompt, "this$0");
        prompt.onExitConfirmed();
    }

    /**
     * Static forwarders used by the click listeners in onCreate and by the alert's button handler.
     */
    public static final void access$disableNotifications(NotificationsPrompt prompt) {
        prompt.disableNotifications();
    }

    public static final void access$enableNotifications(NotificationsPrompt prompt) {
        prompt.enableNotifications();
    }

    public static final void access$openNotificationSettings(NotificationsPrompt prompt) {
        prompt.openNotificationSettings();
    }

    public static final void access$saveSetting(NotificationsPrompt prompt, String tool, NotificationSetting notificationSetting, boolean enabled) {
        prompt.saveSetting(tool, notificationSetting, enabled);
    }

    public final void setNotificationsDisabled(boolean z) {
        this.notificationsDisabled = z;
    }

    public final void setPendingCount(int count) {
        this.pendingCount = count;
    }

    public final void setSaveFinished(boolean z) {
        this.saveFinished = z;
    }

    /**
     * Turns each sent setting off, starting with the push tool; the message tool follows from
     * onToolSaved.
     */
    public final void disableNotifications() {
        Tools.showProgress(this, "", getString(2132017722));
        loadSettings("push", false);
    }

    public final void enableNotifications() {
        // When the system blocks notifications, the alert is shown, but the save below still runs
        // with status on.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            setNotificationsDisabled(true);
            final class AlertSetup extends Lambda implements Function1 {
                public AlertSetup() {
                    super(1);
                }

                public final void invoke(AlertBuilder builder) {
                    Intrinsics.checkNotNullParameter(builder, "$this$alert");
                    // "Settings" opens the system page and clears the flag; cancelling the alert
                    // only clears the flag.
                    builder.positiveButton("Settings", new SettingsButtonHandler(NotificationsPrompt.this));
                    builder.onCancelled(new CancelHandler(NotificationsPrompt.this));
                }

                @Override
                public Object invoke(Object o) {
                    invoke((AlertBuilder) o);
                    return Unit.INSTANCE;
                }
            }
            AndroidDialogsKt.alert(this, "Please allow notifications in App Settings", "App notification is disabled", new AlertSetup()).show();
        }
        Tools.showProgress(this, "", getString(2132017722));
        loadSettings("push", true);
    }

    public final void showExitDialog() {
        new AlertDialog.Builder(this).setTitle(getString(2132018506)).setMessage(getString(2132018311)).setPositiveButton(2132018330, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                NotificationsPrompt.showExitDialog$lambda$1(NotificationsPrompt.this, dialogInterface, which);
            }
        }).setNegativeButton(2132018314, null).show();
    }

    /**
     * Logs out and clears local user data, then closes this screen and starts MainActivity. The
     * toast is built with the application context, so it stays visible after finish.
     */
    public final void onExitConfirmed() {
        AuthApiKt.logout(this, null);
        Tools.clearUserData(this);
        Toast makeText = Toast.makeText(getApplicationContext(), getString(2132017944), 1);
        makeText.setGravity(17, 0, 0);
        makeText.show();
        finish();
        openMainActivity();
    }

    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
    }

    public final void openNotificationSettings() {
        Intent intent = new Intent();
        // Both the older "app_package"/"app_uid" extras and the newer provider extra are set, so
        // the settings page can find the app across Android versions.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of closing the prompt, so the screen
        // is left only through a button or the exit dialog.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);
        // The first getBinding call inflates the layout here, before any view is looked up.
        setContentView(getBinding().getRoot());
        getBinding().exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationsPrompt.onCreate$lambda$0(NotificationsPrompt.this, view);
            }
        });
        getBinding().enableButton.setOnClickListener(new Tools.ActionClickListener(this) {
            @Override
            public void onAction(View view) {
                NotificationsPrompt.access$enableNotifications(NotificationsPrompt.this);
            }
        });
        getBinding().disableButton.setOnClickListener(new Tools.ActionClickListener(this) {
            @Override
            public void onAction(View view) {
                NotificationsPrompt.access$disableNotifications(NotificationsPrompt.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the system settings page closes the screen only after a save has
        // finished and the flag has been cleared.
        if (!this.notificationsDisabled && this.saveFinished) {
            finish();
        }
    }
}
