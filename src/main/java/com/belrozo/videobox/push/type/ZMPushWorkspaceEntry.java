package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;

/**
 * The strategies of workspace pushes. No strategy of this kind is in the tree, so the group routes none
 * of these pushes.
 */
public enum ZMPushWorkspaceEntry {
    ;

    @NonNull
    private final ZMPushBaseStrategy executeStrategy;

    ZMPushWorkspaceEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
