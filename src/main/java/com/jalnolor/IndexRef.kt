package com.jalnolor

/** Mutable page index shared by the audio walk-through's callbacks. */
class IndexRef(var value: Int = 0)
