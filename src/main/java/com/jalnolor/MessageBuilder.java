/*
 * Fluent builder over a ProtoMessage that starts from ProtoMessage's default instance. Each setter
 * calls copyOnWrite() first, then writes one field of the held instance through a static
 * ProtoMessage setter and returns this, so calls can be chained.
 */
package com.jalnolor;

public final class MessageBuilder extends ProtoMessageBuilderBase implements ProtoMessageOrBuilder {
    public MessageBuilder(BuilderToken token) {
        super(ProtoMessage.getDefaultInstance());
    }

    public final MessageBuilder setPayload(ProtoPayloadBuilder payloadBuilder) {
        copyOnWrite();
        // Takes a payload builder rather than a payload and stores the result of its build().
        ProtoMessage.setPayload((ProtoMessage) this.instance, (ProtoPayload) payloadBuilder.build());
        return this;
    }

    public final MessageBuilder setEnabled(boolean value) {
        copyOnWrite();
        ProtoMessage.setEnabled((ProtoMessage) this.instance, value);
        return this;
    }

    public final MessageBuilder setPosition(int value) {
        copyOnWrite();
        ProtoMessage.setPosition((ProtoMessage) this.instance, value);
        return this;
    }

    public final MessageBuilder setSecondaryPayload(ProtoPayload value) {
        copyOnWrite();
        ProtoMessage.setSecondaryPayload((ProtoMessage) this.instance, value);
        return this;
    }
}
