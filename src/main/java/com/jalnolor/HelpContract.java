/*
 * Five setup steps with no order fixed here; HelpViewModel.initialize runs setupWebView before the
 * four button bindings.
 */
package com.jalnolor;

/**
 * What the help screen's view model asks of its presenter: the web view and its navigation bar.
 */
public interface HelpContract {
    void bindRefreshButton();

    void bindBackButton();

    void bindForwardButton();

    void bindReloadButton();

    void setupWebView();
}
