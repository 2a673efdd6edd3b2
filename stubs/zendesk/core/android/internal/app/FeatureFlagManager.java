// Stand-in for Zendesk's FeatureFlagManager (the Zendesk SDK is not served).
package zendesk.core.android.internal.app;

public class FeatureFlagManager {
}
