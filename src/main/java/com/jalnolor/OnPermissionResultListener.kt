/*
 * Receives the per-request permission answers that PermissionManager reports.
 */
package com.jalnolor

/** Fragment or activity that asks for permissions through a PermissionManager. */
interface OnPermissionResultListener {
    fun onPermissionResults(result: Array<PermissionResult<String, PermissionStatus>>)
}
