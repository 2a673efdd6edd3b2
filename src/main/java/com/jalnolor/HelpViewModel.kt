/*
 * initialize sets up the web view first and then binds refresh, back, forward and reload in that
 * order. Each further call repeats all five steps.
 */
package com.jalnolor

import androidx.lifecycle.ViewModel

/**
 * View model of the help screen: its presenter sets up the web page and the navigation bar.
 */
class HelpViewModel(private val presenter: HelpContract) : ViewModel() {
    fun initialize() {
        presenter.setupWebView()
        presenter.bindRefreshButton()
        presenter.bindBackButton()
        presenter.bindForwardButton()
        presenter.bindReloadButton()
    }
}
