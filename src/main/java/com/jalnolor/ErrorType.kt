/*
 * There is only one kind, so ErrorLogger logs every report under the same event name.
 */
package com.jalnolor

/** Kinds of error ErrorLogger reports; the name, lower-cased, is the analytics event. */
enum class ErrorType {
    FIREBASE_JSON_ERROR
}
