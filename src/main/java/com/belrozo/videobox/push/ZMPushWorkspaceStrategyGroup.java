/*
 * Workspace push group whose strategies and tags come from ZMPushWorkspaceEntry. Since handlePush
 * is inherited, every matching strategy runs and there is no default.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushWorkspaceEntry;

public class ZMPushWorkspaceStrategyGroup extends ZMPushBaseStrategyGroup {

    private static final long serialVersionUID = 1L;

    private static final String logTag = "ZMPushWorkspaceStrategyGroup";

    /**
     * Logs through ZMFirebaseMessagingService's logger, then rebuilds both lists in entry
     * declaration order, with each tag and its strategy at the same index.
     */
    @Override
    void init() {
        ZMFirebaseMessagingService.logger.log(logTag, "initialize workspace strategy");
        ZMPushWorkspaceEntry[] values = ZMPushWorkspaceEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushWorkspaceEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
