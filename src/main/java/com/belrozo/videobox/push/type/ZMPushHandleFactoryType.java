/*
 * Names each push type and holds the strategy group that handles it. Each group is built once,
 * when the enum loads, and getStrategyGroup returns that same instance for every push of its type.
 * Any state a group keeps is therefore shared by all those pushes. values() lists the types in
 * declaration order, CHAT first and AVAYA last.
 */
package com.belrozo.videobox.push.type;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.ZMPushAvayaStrategyGroup;
import com.belrozo.videobox.push.ZMPushBaseStrategyGroup;
import com.belrozo.videobox.push.ZMPushChatStrategyGroup;
import com.belrozo.videobox.push.ZMPushMailStrategyGroup;
import com.belrozo.videobox.push.ZMPushMarketStrategyGroup;
import com.belrozo.videobox.push.ZMPushMeetingStrategyGroup;
import com.belrozo.videobox.push.ZMPushPhoneStrategyGroup;
import com.belrozo.videobox.push.ZMPushWorkspaceStrategyGroup;
import com.belrozo.videobox.push.ZMPushZMEventStrategyGroup;

/**
 * The push types, each with the strategy group that handles it.
 */
public enum ZMPushHandleFactoryType {
    CHAT(new ZMPushChatStrategyGroup()),
    MAIL(new ZMPushMailStrategyGroup()),
    MARKET(new ZMPushMarketStrategyGroup()),
    MEETING(new ZMPushMeetingStrategyGroup()),
    PHONE(new ZMPushPhoneStrategyGroup()),
    WORKSPACE(new ZMPushWorkspaceStrategyGroup()),
    ZMEVENT(new ZMPushZMEventStrategyGroup()),
    AVAYA(new ZMPushAvayaStrategyGroup());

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
