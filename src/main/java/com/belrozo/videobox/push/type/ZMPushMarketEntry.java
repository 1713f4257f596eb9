/*
 * Maps marketing pushes to their strategy. MARKET is the only entry, so getExecuteStrategy returns
 * the one ZMPushMarketStrategy made when the enum loads, shared by every marketing push.
 */
package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMarketStrategy;

/**
 * The strategies of marketing pushes.
 */
public enum ZMPushMarketEntry {
    MARKET(new ZMPushMarketStrategy());

    @NonNull
    private final ZMPushBaseStrategy executeStrategy;

    ZMPushMarketEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
