/*
 * Makes a fresh HelpPresenter for the given fragment on every call; nothing is cached or shared.
 */
package com.jalnolor;

import com.jalnolor.m.singleactivityarch.ui.help.HelpFragment;

/** Makes the help screen's presenter for its fragment. */
public final class HelpModule {
    public HelpPresenter createPresenter(HelpFragment fragment) {
        return new HelpPresenter(fragment);
    }
}
