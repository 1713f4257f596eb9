/*
 * Market push group whose strategies and tags come from ZMPushMarketEntry. Since handlePush is
 * inherited, every matching strategy runs and there is no default.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushMarketEntry;

import us.zoom.proguard.Logger2;

public class ZMPushMarketStrategyGroup extends ZMPushBaseStrategyGroup {

    private static final long serialVersionUID = 1L;

    private static final String logTag = "ZMPushMarketStrategyGroup";

    /**
     * Rebuilds both lists in ZMPushMarketEntry declaration order, with each tag and its strategy
     * at the same index.
     */
    @Override
    void init() {
        Logger2.log(logTag, "init: ");
        ZMPushMarketEntry[] values = ZMPushMarketEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushMarketEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
