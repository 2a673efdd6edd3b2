// Stand-in for Zendesk's UserColors (the Zendesk SDK is not served).
package zendesk.android.messaging.model;

public class UserColors {
}
