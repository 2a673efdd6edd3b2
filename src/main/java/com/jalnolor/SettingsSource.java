/*
 * Exposes three boolean flags and the mode, style and layout of settings, extending SettingsBase.
 */
package com.jalnolor;

public interface SettingsSource extends SettingsBase {

    boolean isEnabled();

    boolean isActive();

    SettingsMode getMode();

    boolean isVisible();

    SettingsStyle getStyle();

    SettingsLayout getLayout();
}
