/*
 * One-method contract that lets GeoLocationViewModel move the intro on without holding a fragment.
 */
package com.jalnolor

/**
 * What the location prompt does once access is allowed.
 */
interface GeoLocationPromptUseCase {
    fun proceed()
}
