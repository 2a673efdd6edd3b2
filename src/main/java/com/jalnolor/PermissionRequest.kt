/*
 * Groups the permissions that are asked for and judged together; Location's create returns a fresh
 * request for fine and coarse location on each call.
 */
package com.jalnolor

import android.Manifest

/** The Android permissions asked for together for one feature. */
class PermissionRequest(val permissions: Array<String>) {
    class Location {
        fun create() = PermissionRequest(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))

        companion object {
            val instance = Location()
        }
    }
}
