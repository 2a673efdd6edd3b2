package com.jalnolor;

/**
 * Stateless, so the single INSTANCE can be shared.
 */
public final class ProtoEncoder implements Encoder {
    public static final ProtoEncoder INSTANCE = new ProtoEncoder();

    @Override
    public final void encode(Object obj, Object ctx) {
        // Envía al cliente una solicitud con las opciones por defecto
        ServiceClient client = (ServiceClient) obj;
        // Both arguments are cast unchecked. A wrong type throws ClassCastException before
        // anything is sent.
        ResultCallback callback = (ResultCallback) ctx;
        client.submit(new RequestOptions.Builder().build(), callback);
    }
}
