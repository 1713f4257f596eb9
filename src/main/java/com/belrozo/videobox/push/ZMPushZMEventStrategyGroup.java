/*
 * Event push group whose strategies and tags come from ZMPushZMEventEntry. Since handlePush is
 * inherited, every matching strategy runs and there is no default.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushZMEventEntry;

import us.zoom.proguard.Logger2;

public class ZMPushZMEventStrategyGroup extends ZMPushBaseStrategyGroup {

    private static final long serialVersionUID = 1L;

    private static final String logTag = "ZMPushZMEventStrategyGroup";

    /**
     * Rebuilds both lists in ZMPushZMEventEntry declaration order, with each tag and its strategy
     * at the same index.
     */
    @Override
    void init() {
        Logger2.log(logTag, "init: ");
        ZMPushZMEventEntry[] values = ZMPushZMEventEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushZMEventEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
