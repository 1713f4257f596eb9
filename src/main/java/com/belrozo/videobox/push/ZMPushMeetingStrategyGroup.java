/*
 * Meeting push group whose strategies and tags come from ZmPushMeetingEntry. Since handlePush is
 * inherited, every matching strategy runs and there is no default.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZmPushMeetingEntry;

import us.zoom.proguard.Logger2;

public class ZMPushMeetingStrategyGroup extends ZMPushBaseStrategyGroup {

    private static final long serialVersionUID = 1L;

    private static final String logTag = "ZMPushMeetingStrategyGroup";

    /**
     * Rebuilds both lists in ZmPushMeetingEntry declaration order, with each tag and its strategy
     * at the same index.
     */
    @Override
    void init() {
        Logger2.log(logTag, "init: ");
        ZmPushMeetingEntry[] values = ZmPushMeetingEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZmPushMeetingEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
