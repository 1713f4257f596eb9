/*
 * Maps each Avaya phone push kind to the strategy that handles it. CALL is the only kind, so every
 * such push goes to the one ZMPushAvayaCallStrategy built when the enum loads.
 */
package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushAvayaCallStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;

/**
 * The strategies of Avaya phone pushes.
 */
public enum ZMPushAvayaEntry {
    CALL(new ZMPushAvayaCallStrategy());

    @NonNull
    private final ZMPushBaseStrategy executeStrategy;

    ZMPushAvayaEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
