package zendesk.messaging.android.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.android.internal.VisibleScreenTracker;

/**
 * Supplies the VisibleScreenTracker that MessagingModule builds.
 */
public final class MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory implements Factory {
    private final MessagingModule module;

    public MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(MessagingModule messagingModule) {
        this.module = messagingModule;
    }

    @Override
    public VisibleScreenTracker get() {
        return screenTracker$zendesk_messaging_messaging_android(this.module);
    }

    public static MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory create(MessagingModule messagingModule) {
        return new MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(messagingModule);
    }

    /**
     * Delegates to the module and passes the result through sn4.e before it is returned.
     */
    public static VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android(MessagingModule messagingModule) {
        return (VisibleScreenTracker) Preconditions.checkNotNullFromProvides(messagingModule.screenTracker$zendesk_messaging_messaging_android());
    }
}
