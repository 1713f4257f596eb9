/*
 * Maps mail pushes to their strategy. MAIL is the only entry, and its ZMPushMailStrategy is built
 * once when the enum loads and returned for every mail push.
 */
package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMailStrategy;

/**
 * The strategies of mail pushes.
 */
public enum ZMPushMailEntry {
    MAIL(new ZMPushMailStrategy());

    @NonNull
    private final ZMPushBaseStrategy executeStrategy;

    ZMPushMailEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
