// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): what LayerClient tells of signing in.
package com.calroto.sdk.listeners;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;

public interface LayerAuthenticationListener {
    void onAuthenticated(LayerClient layerClient, String userId);

    void onDeauthenticated(LayerClient layerClient);

    void onAuthenticationChallenge(LayerClient layerClient, String nonce);

    void onAuthenticationError(LayerClient layerClient, LayerException e);
}
