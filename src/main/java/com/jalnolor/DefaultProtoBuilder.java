/*
 * Builder whose constructor passes ProtoFactoryB's default instance up to BaseRequestHandler.
 */
package com.jalnolor;

public final class DefaultProtoBuilder extends BaseRequestHandler implements ProtoMessageOrBuilder {
    public DefaultProtoBuilder(ProtoSchema request) {
        super(ProtoFactoryB.defaultInstance());
    }
}
