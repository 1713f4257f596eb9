package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;

/**
 * The strategies of meeting pushes. No strategy of this kind is in the tree, so the group routes none
 * of these pushes.
 */
public enum ZmPushMeetingEntry {
    ;

    @NonNull
    private final ZMPushBaseStrategy executeStrategy;

    ZmPushMeetingEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
