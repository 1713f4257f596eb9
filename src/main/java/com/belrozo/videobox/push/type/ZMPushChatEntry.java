package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBadgeStrategy;
import com.belrozo.videobox.push.strategy.ZMPushChatStrategy;

/**
 * The strategies of chat pushes; BADGE comes first so that a badge-only push stops there.
 */
public enum ZMPushChatEntry {
    BADGE(new ZMPushBadgeStrategy()),
    CHAT(new ZMPushChatStrategy());

    @NonNull
    private final ZMPushBaseStrategy executeStrategy;

    ZMPushChatEntry(@NonNull ZMPushBaseStrategy executeStrategy) {
        this.executeStrategy = executeStrategy;
    }

    @NonNull
    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
