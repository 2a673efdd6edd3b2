/*
 * Defines a message with an int flags field and two string fields, name and label, which start
 * empty. The static block creates DEFAULT_INSTANCE and registers it with ProtoMessage when the
 * class loads, so getDefaultInstance returns that shared object. dynamicMethod answers by number:
 * 1 gives byte 1, 3 gives the result of newMessageInfo on the default instance, 4 a new empty
 * message, 5 a SettingsMessage2Builder, and 6 the default instance. Method 2 and any other number
 * give null.
 */
package com.jalnolor;

public final class SettingsMessage2 extends ProtoMessage implements ProtoMessageOrBuilder {
    private int flags_;
    private String name_ = "";
    private String label_ = "";

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getLabel() {
        return this.label_;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        Object result = null;

        switch (method - 1) {
        case 0: {
            result = (byte) 1;
            break;
        }
        case 2: {
            Object[] objects = {"", "", ""};
            result = newMessageInfo(DEFAULT_INSTANCE, "", objects);
            break;
        }
        case 3: {
            result = new SettingsMessage2();
            break;
        }
        case 4: {
            result = new SettingsMessage2Builder(null);
            break;
        }
        case 5: {
            result = DEFAULT_INSTANCE;
            break;
        }
        }

        return result;
    }

    private static final SettingsMessage2 DEFAULT_INSTANCE;

    static {
        SettingsMessage2 defaultInstance = new SettingsMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(SettingsMessage2.class, defaultInstance);
    }
}
