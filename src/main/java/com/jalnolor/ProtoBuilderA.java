/*
 * Builder seeded with ProtoFactory's default instance. setValue calls copyOnWrite, then
 * ProtoFactory.setValue on the held instance, and returns this for chaining.
 */
package com.jalnolor;

public final class ProtoBuilderA extends BaseRequestHandler implements ProtoMessageOrBuilder {
    public ProtoBuilderA(ProtoSchema request) {
        super(ProtoFactory.defaultInstance());
    }

    public final ProtoBuilderA setValue(String n) {
        copyOnWrite();
        ProtoFactory.setValue((ProtoFactory) this.instance, n);

        return this;
    }
}
