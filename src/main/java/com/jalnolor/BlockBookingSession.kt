/*
 * Keeps one shared session of nullable JSON arrays and strings plus two layout-id arrays.
 * resetState replaces each nullable field with an empty array or empty string, so after it callers
 * no longer see null.
 */
package com.jalnolor

import org.json.JSONArray

class BlockBookingSession {
    var savedShifts: JSONArray? = null
    var savedRequests: JSONArray? = null
    var lastSyncTime: String? = null
    var pendingChanges: JSONArray? = null
    var lastError: String? = null
    val layoutIds: Array<Int> = arrayOf(R.layout.activity_block_booking)
    val fallbackLayoutIds: Array<Int> = arrayOf(R.layout.activity_block_booking_webview)

    fun resetState() {
        savedShifts = JSONArray()
        savedRequests = JSONArray()
        lastSyncTime = ""
        pendingChanges = JSONArray()
        lastError = ""
    }

    companion object {
        /**
         * The Lazy wrapper waits until instance is first read before touching InstanceHolder, and
         * every read returns that same object.
         */
        private val lazyInstance: Lazy<BlockBookingSession> =
            lazy { InstanceHolder.instance }

        val VERSION: Int = 1

        val instance: BlockBookingSession
            get() = lazyInstance.value
    }

    private object InstanceHolder {
        val instance: BlockBookingSession = BlockBookingSession()
    }
}
