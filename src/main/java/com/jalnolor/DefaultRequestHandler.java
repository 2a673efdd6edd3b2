package com.jalnolor;

public final class DefaultRequestHandler extends BaseRequestHandler implements ProtoMessageOrBuilder {

    /**
     * Builds the handler on the factory's default instance.
     *
     * @param context Unused.
     */
    public DefaultRequestHandler(RequestContext context) {
        // The context argument is ignored; every instance wraps the factory's default instance.
        super(RequestContextFactory.getDefaultInstance());
    }
}
