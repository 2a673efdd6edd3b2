package com.jalnolor

/** Outcome of one runtime-permission request. */
enum class PermissionStatus { ACCESS_ALLOWED, ACCESS_DENIED }
