package com.jalnolor

/** Optional listener of an exposure view's info load. */
interface InfoCallback
