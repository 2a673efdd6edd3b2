/*
 * A one-argument Kotlin function used as the cancel callback of the alert that NotificationsPrompt
 * shows when system notifications are off. On cancel it clears the prompt's notificationsDisabled
 * flag and leaves the rest of the flow unchanged.
 */
package com.jalnolor.m;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CancelHandler extends Lambda implements Function1 {
    public final NotificationsPrompt prompt;

    public CancelHandler(NotificationsPrompt prompt) {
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
        this.prompt.setNotificationsDisabled(false);
    }
}
