/*
 * Avaya push group whose strategies come from ZMPushAvayaEntry. handlePush stops at the first
 * matching strategy unless that strategy asks for the next one to handle the push as well, and it
 * falls back to the CALL entry's strategy when no match ends the push.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseNeedNextHandleStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushAvayaEntry;

import java.util.Map;

import us.zoom.proguard.Logger2;

public class ZMPushAvayaStrategyGroup extends ZMPushBaseStrategyGroup {

    private static final long serialVersionUID = 1L;

    private static final String logTag = "ZMPushAvayaStrategyGroup";

    /**
     * Clears both lists and refills them in ZMPushAvayaEntry declaration order, which is the order
     * handlePush tries them in; each tag and its strategy share an index.
     */
    @Override
    void init() {
        Logger2.log(logTag, "init: ");
        ZMPushAvayaEntry[] values = ZMPushAvayaEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushAvayaEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }

    /**
     * A match that is not a ZMPushBaseNeedNextHandleStrategy, or one that wants no further
     * handling, runs its recovery check and ends the push. A match that wants further handling
     * skips that check, and the search goes on.
     */
    @Override
    public void handlePush(@NonNull Context context, @NonNull Map<String,String> map, @NonNull RemoteMessage message) {
        Logger2.log(logTag, "handlePush: ");
        boolean need = false;
        for (ZMPushBaseStrategy strategy : getStrategyList()) {
            if (map.containsKey(strategy.getServerPushTag())) {
                strategy.execute(context, map, message);
                if (strategy instanceof ZMPushBaseNeedNextHandleStrategy) {
                    need = ((ZMPushBaseNeedNextHandleStrategy) strategy).isNeedNextStrategyHandle();
                    if (need) {
                        Logger2.log(logTag, "handlePush: %s strategy NeedNextStrategyHandle", strategy.getServerPushTag());
                        continue;
                    }
                }
                strategy.checkIsNeedRecoveryToAutoLogin();
                return;
            }
        }
        // Reached when no match ended the push. For example, one need-next match followed by no
        // other match means that strategy ran and the CALL strategy runs too.
        handleAvayaDefaultPush(context, map, message);
    }

    public void handleAvayaDefaultPush(@NonNull Context context, @NonNull Map<String,String> map, @NonNull RemoteMessage message) {
        Logger2.log(logTag, "handleChatDefaultPush: ");
        ZMPushBaseStrategy strategy = ZMPushAvayaEntry.CALL.getExecuteStrategy();
        strategy.execute(context, map, message);
        strategy.checkIsNeedRecoveryToAutoLogin();
    }
}
