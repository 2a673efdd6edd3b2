// Stand-in for Zendesk's MessagingSettings (the Zendesk SDK is not served).
package zendesk.android.messaging.model;

public class MessagingSettings {
}
