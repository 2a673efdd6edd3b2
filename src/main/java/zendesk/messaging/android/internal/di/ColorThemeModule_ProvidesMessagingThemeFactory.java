package zendesk.messaging.android.internal.di;

import android.content.Context;

import com.jalnolor.cs1;
import com.jalnolor.sn4;
import com.jalnolor.tr4;

import zendesk.android.messaging.model.MessagingSettings;
import zendesk.android.messaging.model.UserColors;
import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.messaging.android.internal.model.MessagingTheme;

/**
 * Builds a MessagingTheme by passing five provided dependencies to ColorThemeModule.
 */
public final class ColorThemeModule_ProvidesMessagingThemeFactory implements cs1 {
    private final ColorThemeModule module;

    private final tr4 featureFlagManagerProvider;

    private final tr4 contextProvider;

    private final tr4 messagingSettingsProvider;

    private final tr4 userDarkColorsProvider;

    private final tr4 userLightColorsProvider;

    public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule colorThemeModule, tr4 featureFlagManagerProvider, tr4 contextProvider, tr4 messagingSettingsProvider, tr4 userDarkColorsProvider, tr4 userLightColorsProvider) {
        this.module = colorThemeModule;
        this.featureFlagManagerProvider = featureFlagManagerProvider;
        this.contextProvider = contextProvider;
        this.messagingSettingsProvider = messagingSettingsProvider;
        this.userDarkColorsProvider = userDarkColorsProvider;
        this.userLightColorsProvider = userLightColorsProvider;
    }

    @Override
    public MessagingTheme get() {
        // Every provider is read on each call, so each get builds a fresh theme from the current
        // dark and light user colours, settings and feature flags.
        return providesMessagingTheme(this.module, (FeatureFlagManager) this.featureFlagManagerProvider.get(), (Context) this.contextProvider.get(), (MessagingSettings) this.messagingSettingsProvider.get(), (UserColors) this.userDarkColorsProvider.get(), (UserColors) this.userLightColorsProvider.get());
    }

    public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule colorThemeModule, tr4 featureFlagManagerProvider, tr4 contextProvider, tr4 messagingSettingsProvider, tr4 userDarkColorsProvider, tr4 userLightColorsProvider) {
        return new ColorThemeModule_ProvidesMessagingThemeFactory(colorThemeModule, featureFlagManagerProvider, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
    }

    public static MessagingTheme providesMessagingTheme(ColorThemeModule colorThemeModule, FeatureFlagManager featureFlagManager, Context context, MessagingSettings messagingSettings, UserColors userDarkColors, UserColors userLightColors) {
        // The module result is passed through sn4.e before it is returned as the theme.
        return (MessagingTheme) sn4.e(colorThemeModule.providesMessagingTheme(featureFlagManager, context, messagingSettings, userDarkColors, userLightColors));
    }
}
