/*
 * StatusError that adds an HTTP status code, a timestamp and a reason string to the base code and
 * message.
 */
package com.jalnolor;

public final class HttpStatusError extends StatusError {
    public final int statusCode;
    public final long timestamp;
    public final String reason;

    public HttpStatusError(int code, String message, int statusCode, long timestamp, String reason) {
        super(code, message);
        this.statusCode = statusCode;
        this.timestamp = timestamp;
        this.reason = reason;
    }
}
