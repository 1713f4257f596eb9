// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): what LayerClient tells of its connection.
package com.calroto.sdk.listeners;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;

public interface LayerConnectionListener {
    void onConnectionConnected(LayerClient layerClient);

    void onConnectionDisconnected(LayerClient layerClient);

    void onConnectionError(LayerClient layerClient, LayerException e);
}
