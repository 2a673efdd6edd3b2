// Stand-in for Zendesk's ColorThemeModule: provides the messaging theme.
package zendesk.messaging.android.internal.di;

import android.content.Context;

import zendesk.android.messaging.model.MessagingSettings;
import zendesk.android.messaging.model.UserColors;
import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.messaging.android.internal.model.MessagingTheme;

public class ColorThemeModule {
    public MessagingTheme providesMessagingTheme(FeatureFlagManager featureFlagManager, Context context,
                                                 MessagingSettings messagingSettings, UserColors userDarkColors,
                                                 UserColors userLightColors) {
        return new MessagingTheme();
    }
}
