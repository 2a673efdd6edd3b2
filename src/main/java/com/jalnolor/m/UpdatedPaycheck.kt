/*
 * Declares only a callback type that hands a finished JSON result, which may be null, to its
 * listener.
 */
package com.jalnolor.m

import org.json.JSONObject

/** A revised timesheet reaches the pay screens as the updated paycheck row. */
class UpdatedPaycheck {
    interface OnCompleteListener {
        fun onComplete(result: JSONObject?)
    }
}
