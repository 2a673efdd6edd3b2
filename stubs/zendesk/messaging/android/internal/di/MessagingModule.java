// Stand-in for Zendesk's MessagingModule: supplies the one screen tracker of messaging.
package zendesk.messaging.android.internal.di;

import zendesk.messaging.android.internal.VisibleScreenTracker;

public class MessagingModule {
    private final VisibleScreenTracker screenTracker = new VisibleScreenTracker();

    public VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android() {
        return screenTracker;
    }
}
