/*
 * Maps each action kind to the exact string the server sends for it.
 */
package com.jalnolor

/** Kinds of action a server-driven region can carry, under the names the server sends. */
enum class ActionType(val value: String) {
    None("none"),
    CameraCrop("cameraCrop"),
    Url("url"),
    Camera("camera"),
    Close("close"),
    Update("update"),
    Prompt("prompt"),
    Video("video"),
    JWTUrl("jwtUrl"),
    Api("api"),
    AddContact("addContact"),
    ApplicationDocument("applicationDocument"),
    InfoScreen("infoScreen"),
    Upload("upload");

    companion object {
        /**
         * Scans all entries for an exact, case-sensitive match. "jwtUrl" gives JWTUrl, while
         * "JWTURL", an unknown string or null gives null.
         */
        fun fromValue(value: String?): ActionType? = values().firstOrNull { it.value == value }
    }
}
