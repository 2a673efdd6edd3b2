// Stand-in for Zendesk's MessagingTheme (the Zendesk SDK is not served).
package zendesk.messaging.android.internal.model;

public class MessagingTheme {
}
