/*
 * Asks Android for every request's permissions in one call and reports one result per request,
 * named after that request's first permission. check() starts it and answers at once when
 * everything is already granted. The host must forward its onRequestPermissionsResult here, where
 * answers carrying another request code are ignored.
 */
package com.jalnolor

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Asks for runtime permissions through the listener (a fragment or an activity) and reports one answer per request to it. */
class PermissionManager(private val requests: Array<PermissionRequest>, private val listener: OnPermissionResultListener) {
    private val permissions = requests.flatMap { it.permissions.asList() }.toTypedArray()

    fun check() {
        // The listener must be a Fragment or an Activity; any other type fails this cast.
        val context = (listener as? Fragment)?.requireContext() ?: listener as Activity
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            // Each request needs at least one permission, as its result is named by element 0.
            listener.onPermissionResults(requests.map { PermissionResult(it.permissions[0], PermissionStatus.ACCESS_ALLOWED) }.toTypedArray())
        } else if (listener is Fragment) {
            listener.requestPermissions(permissions, REQUEST_CODE)
        } else {
            (listener as Activity).requestPermissions(permissions, REQUEST_CODE)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        listener.onPermissionResults(requests.map { request ->
            val granted = request.permissions.all { grantResults.getOrNull(permissions.indexOf(it)) == PackageManager.PERMISSION_GRANTED }
            PermissionResult(request.permissions[0], if (granted) PermissionStatus.ACCESS_ALLOWED else PermissionStatus.ACCESS_DENIED)
        }.toTypedArray())
    }

    private companion object {
        const val REQUEST_CODE = 4711
    }
}
