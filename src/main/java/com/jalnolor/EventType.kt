/*
 * With only two values, an exhaustive when over this enum needs just two branches.
 */
package com.jalnolor

/** The screen section block booking click-stream events come from. */
enum class EventType {
    EXPLORE, VIEW_MORE_BLOCK
}
