/*
 * Singleton source of message metadata. Only ProtoMessage subclasses are supported, and their
 * metadata is built from each type's default instance.
 */
package com.jalnolor;

public class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    public static MessageInfoFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isSupported(Class messageType) {
        // Subclasses of ProtoMessage count as supported; any other class does not.
        return ProtoMessage.class.isAssignableFrom(messageType);
    }

    @Override
    public MessageInfo messageInfoFor(Class messageType) {
        if (ProtoMessage.class.isAssignableFrom(messageType)) {
            try {
                // Failures while getting the default instance or building its info are rethrown
                // unchecked, naming the type.
                return (MessageInfo) ProtoMessage.defaultInstanceFor(messageType.asSubclass(ProtoMessage.class)).buildMessageInfo();
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
            }
        } else {
            // Callers should check isSupported first; unsupported types throw here.
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
    }
}
