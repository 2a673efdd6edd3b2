/*
 * Abstract handler that holds one options object fixed at construction and leaves binding a
 * request builder to a callback to its subclasses.
 */
package com.jalnolor;

public abstract class BaseHandler {

    public final OptionsHolder.Options options;

    public BaseHandler(OptionsHolder.Options options) {
        this.options = options;
    }

    public abstract void bindRequest(ApiBase.Builder builder, Callback2 callback);

    public OptionsHolder.Options getOptions() {
        return this.options;
    }
}
