/*
 * Mail push group whose strategies and tags come from ZMPushMailEntry. It has no handlePush
 * override, so the base runs every matching strategy and has no default.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushMailEntry;

import us.zoom.proguard.Logger2;

public class ZMPushMailStrategyGroup extends ZMPushBaseStrategyGroup {

    private static final long serialVersionUID = 1L;

    private static final String logTag = "ZMPushMailStrategyGroup";

    /**
     * Rebuilds both lists in ZMPushMailEntry declaration order, with each tag and its strategy at
     * the same index.
     */
    @Override
    void init() {
        Logger2.log(logTag, "init: ");
        ZMPushMailEntry[] values = ZMPushMailEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushMailEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }

}
