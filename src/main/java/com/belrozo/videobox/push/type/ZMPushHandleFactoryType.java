package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.ZMPushBaseStrategyGroup;
import com.belrozo.videobox.push.ZMPushChatStrategyGroup;
import com.belrozo.videobox.push.ZMPushMailStrategyGroup;
import com.belrozo.videobox.push.ZMPushMarketStrategyGroup;

/**
 * The push types, each with the strategy group that handles it.
 */
public enum ZMPushHandleFactoryType {
    CHAT(new ZMPushChatStrategyGroup()),
    MAIL(new ZMPushMailStrategyGroup()),
    MARKET(new ZMPushMarketStrategyGroup());

    @NonNull
    private final ZMPushBaseStrategyGroup strategyGroup;

    ZMPushHandleFactoryType(@NonNull ZMPushBaseStrategyGroup strategyGroup) {
        this.strategyGroup = strategyGroup;
    }

    @NonNull
    public ZMPushBaseStrategyGroup getStrategyGroup() {
        return strategyGroup;
    }
}
