/*
 * Adds client credentials to a request's form body. accept registers this object as the request's
 * applier, and apply later writes client_id into the form data map, plus client_secret when one is
 * present.
 */
package com.jalnolor;

import java.util.Map;

public class ClientCredentialsAuth implements RequestApplier, RequestAcceptor {
    public final String clientId;
    public final String clientSecret;

    public ClientCredentialsAuth(String clientId, String clientSecret) {
        this.clientId = (String) Preconditions.checkNotNull(clientId);
        // The secret may be null; apply then sends only the client id.
        this.clientSecret = clientSecret;
    }

    @Override
    public void apply(RequestBuilder requestBuilder) {
        Map map = DataMaps.asMap(FormContent.from(requestBuilder).getData());
        map.put("client_id", clientId);
        String clientSecret = this.clientSecret;
        if (clientSecret != null) {
            map.put("client_secret", clientSecret);
        }
    }

    @Override
    public void accept(RequestBuilder requestBuilder) {
        requestBuilder.setApplier(this);
    }
}
