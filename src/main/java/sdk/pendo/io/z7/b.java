/*
 * Callback interface that receives the response to an access-token request.
 */
package sdk.pendo.io.z7;

import sdk.pendo.io.network.interfaces.GetAuthToken;

public interface b {

    void onGetAccessTokenResponseReceived(GetAuthToken.GetAuthTokenResponse getAuthTokenResponse);
}
