package com.jalnolor

/** Receives a document row's camera action: (navigationUrl, action). */
typealias ItemCustomizer = (String, String) -> Unit
