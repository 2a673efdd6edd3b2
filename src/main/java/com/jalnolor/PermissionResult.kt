package com.jalnolor

/** One permission and what the user answered for it. */
class PermissionResult<P, S>(val permission: P, val status: S)
