// Stand-in for Pendo's auth-token request and its response.
package sdk.pendo.io.network.interfaces;

public interface GetAuthToken {
    class GetAuthTokenResponse {
    }
}
