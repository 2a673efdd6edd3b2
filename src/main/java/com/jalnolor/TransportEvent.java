/*
 * Abstract event record carrying a transport name, wall-clock and uptime milliseconds, an Integer
 * code, a time-zone offset, an encoding and a byte payload. builder() supplies a concrete
 * TransportEventImpl.Builder. ofTransportName and ofPayload return such a builder with one value
 * already set, and the caller sets the rest and finishes with build().
 */
package com.jalnolor;

public abstract class TransportEvent {

    public abstract String getTransportName();

    public abstract long getEventMillis();

    public abstract long getUptimeMillis();

    public abstract Integer getCode();

    public abstract long getTimeZoneOffset();

    public abstract Encoding getEncoding();

    public abstract byte[] getPayload();

    public static Builder builder() {
        // Each call returns a new builder, so builders obtained from the two shortcut methods
        // never share state.
        return new TransportEventImpl.Builder();
    }

    /** Convenience: pre-populate transport name */
    public static Builder ofTransportName(String transportName) {
        return builder().setTransportName(transportName);
    }

    /** Convenience: pre-populate payload */
    public static Builder ofPayload(byte[] payload) {
        return builder().setPayload(payload);
    }

    public abstract static class Builder {
        public abstract Builder setTransportName(String s);
        public abstract Builder setEventMillis(long l);
        public abstract Builder setUptimeMillis(long l);
        public abstract Builder setCode(Integer code);
        public abstract Builder setTimeZoneOffset(long l);
        public abstract Builder setEncoding(Encoding encoding);
        public abstract Builder setPayload(byte[] bytes);
        public abstract TransportEvent build();
    }
}
