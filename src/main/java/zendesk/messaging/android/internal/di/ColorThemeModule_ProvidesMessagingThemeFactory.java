package zendesk.messaging.android.internal.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import zendesk.android.messaging.model.MessagingSettings;
import zendesk.android.messaging.model.UserColors;
import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.messaging.android.internal.model.MessagingTheme;

/**
 * Builds a MessagingTheme by passing five provided dependencies to ColorThemeModule.
 */
public final class ColorThemeModule_ProvidesMessagingThemeFactory implements Factory {
    private final ColorThemeModule module;

    private final Provider featureFlagManagerProvider;

    private final Provider contextProvider;

    private final Provider messagingSettingsProvider;

    private final Provider userDarkColorsProvider;

    private final Provider userLightColorsProvider;

    public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule colorThemeModule, Provider featureFlagManagerProvider, Provider contextProvider, Provider messagingSettingsProvider, Provider userDarkColorsProvider, Provider userLightColorsProvider) {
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

    public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule colorThemeModule, Provider featureFlagManagerProvider, Provider contextProvider, Provider messagingSettingsProvider, Provider userDarkColorsProvider, Provider userLightColorsProvider) {
        return new ColorThemeModule_ProvidesMessagingThemeFactory(colorThemeModule, featureFlagManagerProvider, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
    }

    public static MessagingTheme providesMessagingTheme(ColorThemeModule colorThemeModule, FeatureFlagManager featureFlagManager, Context context, MessagingSettings messagingSettings, UserColors userDarkColors, UserColors userLightColors) {
        // The module result is passed through sn4.e before it is returned as the theme.
        return (MessagingTheme) Preconditions.checkNotNullFromProvides(colorThemeModule.providesMessagingTheme(featureFlagManager, context, messagingSettings, userDarkColors, userLightColors));
    }
}
