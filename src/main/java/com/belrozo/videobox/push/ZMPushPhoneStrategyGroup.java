/*
 * Phone push group whose strategies and tags come from ZMPushPhoneEntry. Since handlePush is
 * inherited, every matching strategy runs and there is no default.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushPhoneEntry;

import us.zoom.proguard.Logger2;

public class ZMPushPhoneStrategyGroup extends ZMPushBaseStrategyGroup {

    private static final long serialVersionUID = 1L;

    private static final String logTag = "ZMPushPhoneStrategyGroup";

    /**
     * Rebuilds both lists in ZMPushPhoneEntry declaration order, with each tag and its strategy at
     * the same index.
     */
    @Override
    void init() {
        Logger2.log(logTag, "init: ");
        ZMPushPhoneEntry[] values = ZMPushPhoneEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushPhoneEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
