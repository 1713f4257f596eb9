// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): what LayerClient tells of a sync.
package com.calroto.sdk.listeners;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;

import java.util.List;

public interface LayerSyncListener {
    enum SyncType { HISTORIC, NORMAL }

    void onBeforeSync(LayerClient layerClient, SyncType syncType);

    void onSyncProgress(LayerClient layerClient, SyncType syncType, int progress);

    void onAfterSync(LayerClient layerClient, SyncType syncType);

    void onSyncError(LayerClient layerClient, List<LayerException> exceptions);
}
