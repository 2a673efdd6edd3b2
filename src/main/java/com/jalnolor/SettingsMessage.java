/*
 * Holds a settings message with two optional fields, a long and an int, each with its own presence
 * bit in bitField. The static setters take the target instance, set that field's bit and store the
 * value, and the has-methods read the bits back. A shared default instance is registered with the
 * base class when the class loads, and builders are created from it. invokeMethod answers the base
 * class's operation codes.
 */
package com.jalnolor;

public final class SettingsMessage extends ProtoMessage<SettingsMessage, SettingsMessageBuilder> implements ProtoMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    /**
     * Presence bits: 0x1 marks intValue_ as set and 0x2 marks longValue_; both start clear.
     */
    private int bitField;
    private long longValue_;
    private int intValue_;

    public static SettingsMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns 0 when the field was never set; hasLongValue tells this apart from an explicit 0.
     */
    public final long getLongValue() {
        return this.longValue_;
    }

    public final int getIntValue() {
        return this.intValue_;
    }

    public final boolean hasLongValue() {
        return (this.bitField & 0x2) != 0;
    }

    public final boolean hasIntValue() {
        return (this.bitField & 0x1) != 0;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLongValue(SettingsMessage settingsMessage, long longValue) {
        // The bit is set even for a zero value, so hasLongValue is true after setLongValue(m, 0).
        settingsMessage.bitField = settingsMessage.bitField | 0x2;
        settingsMessage.longValue_ = longValue;
    }

    public static void setIntValue(SettingsMessage settingsMessage, int intValue) {
        settingsMessage.bitField = settingsMessage.bitField | 0x1;
        settingsMessage.intValue_ = intValue;
    }

    static {
        // Runs once at class load, before newBuilder or getDefaultInstance can be reached.
        ProtoMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the base class's requests by operation code: initialization state,
    // message layout, new instance, new builder and default instance.
    @Override
	public final Object invokeMethod(int method, Object arg0, Object arg1) {
        // Codes are shifted down by one, so code 1 maps to case 0 and code 6 to the default
        // instance; any other code returns null.
        switch (method - 1) {
            case 0: {
                // Reports the message as initialized with the value 1.
                return (byte) 0x1;
            }
            case 2: {
                Object[] info = new Object[]{"", "", ""};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", info);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new SettingsMessageBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
            }
        }
        return null;
    }
}
