/*
 * Reacts to Layer connection events: on connect it starts authentication when the client is not
 * yet authenticated, it forwards connection errors to the callback, and it ignores disconnects.
 */
package com.belvarex.experts.service;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerConnectionListener;
import com.belvarex.experts.client.CoachingLayerCallback;

/**
 * Layer Connection Listener
 */
public class CoachingLayerConnectionListener implements LayerConnectionListener {

    private static final String TAG = "CoachingLayerConnectionListener";

    private CoachingLayerCallback callback;

    public CoachingLayerConnectionListener(CoachingLayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnectionConnected(LayerClient layerClient) {
        // Checked first, so a client that is already authenticated is not asked to authenticate
        // again after a reconnect.
        if (!layerClient.isAuthenticated()) {
            layerClient.authenticate();
        }
    }

    @Override
    public void onConnectionDisconnected(LayerClient layerClient) {
    }

    @Override
    public void onConnectionError(LayerClient layerClient, LayerException e) {
        // The SDK's exception is passed through unchanged, so callers see connection failures and
        // authentication failures on the same error path.
        callback.onLayerError(e);
    }

}
