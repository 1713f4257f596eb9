/*
 * Treats the end of a HISTORIC sync as the point where the user counts as authenticated for the
 * callback; before-sync and progress events have empty bodies.
 */
package com.belvarex.experts.service;

import android.content.Context;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerSyncListener;
import com.belvarex.experts.client.CoachingLayerCallback;

import java.util.List;

/*
* Reports the end of the historic sync and sync errors to the callback
*/
public class CoachingLayerSyncListener implements LayerSyncListener {

    private CoachingLayerCallback callback;
    private Context context;

    public CoachingLayerSyncListener(Context context, CoachingLayerCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onBeforeSync(LayerClient layerClient, SyncType syncType) {

    }

    @Override
    public void onAfterSync(LayerClient layerClient, SyncType syncType) {
        // Other sync types end silently, so onUserAuthenticated fires once per completed historic
        // sync, not once per sync.
        if (syncType.equals(SyncType.HISTORIC) )
            callback.onUserAuthenticated();
    }

    @Override
    public void onSyncError(LayerClient layerClient, List<LayerException> error) {
        // Only the first exception in the list is passed on, and the list must be non-empty, or
        // get(0) throws.
        callback.onLayerError(error.get(0));
    }

    @Override
    public void onSyncProgress(LayerClient layerClient, SyncType syncType, int progress) {
    }

}
