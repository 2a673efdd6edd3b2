/*
 * A one-argument Kotlin function used as the "Settings" button of NotificationsPrompt's alert. It
 * opens the system notification page for the app and clears notificationsDisabled, so onResume can
 * close the prompt once saving has finished.
 */
package com.jalnolor.m;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SettingsButtonHandler extends Lambda implements Function1 {
    public final NotificationsPrompt prompt;

    public SettingsButtonHandler(NotificationsPrompt prompt) {
        super(1);
        this.prompt = prompt;
    }

    @Override
    public Object invoke(Object o) {
        invoke((DialogInterface) o);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        NotificationsPrompt.access$openNotificationSettings(this.prompt);
        this.prompt.setNotificationsDisabled(false);
    }
}
