/*
 * Resolves a name to one of seven icon constants, ignoring case.
 */
package com.jalnolor

/** Icons a server-driven style can name for a view's left or right side. */
enum class IconType {
    AddPhoto, Camera, Pencil, Task, Play, Contact, Arrow;

    companion object {
        /**
         * "camera" or "CAMERA" gives Camera; an unknown or misspelled name gives null.
         */
        fun fromString(name: String): IconType? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
