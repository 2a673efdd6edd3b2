// Stand-in for Zendesk's VisibleScreenTracker (the Zendesk SDK is not served).
package zendesk.messaging.android.internal;

public class VisibleScreenTracker {
}
