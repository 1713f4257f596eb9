/*
 * Holds the push strategies of one push category and the server tags they answer to, both filled
 * by the subclass's init() when the group is built.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ZMPushBaseStrategyGroup implements Serializable {

    @NonNull
    protected final List<String> serverPushTagList = new ArrayList<>();
    @NonNull
    protected final List<ZMPushBaseStrategy> strategyList = new ArrayList<>();


    /**
     * init() runs in this constructor, before subclass instance fields are set, so it may rely
     * only on these two lists.
     */
    public ZMPushBaseStrategyGroup() {
        init();
    }

    abstract void init();

    /**
     *
     * @return 获取当前型号推送服务器所携带的所有key
     */
    @NonNull
    protected List<String> getServerPushTagList() {
        return serverPushTagList;
    }

    /**
     *
     * @return 当前型号推送所支持的所有策略
     */
    @NonNull
    protected List<ZMPushBaseStrategy> getStrategyList() {
        return strategyList;
    }

    /**
     * Every strategy whose tag is a key of map runs in list order, each followed by its auto-login
     * recovery check; when nothing matches, nothing happens.
     */
    protected void handlePush(@NonNull Context context, @NonNull Map<String,String> map, @NonNull RemoteMessage message) {
        for (ZMPushBaseStrategy strategy : getStrategyList()) {
            if (map.containsKey(strategy.getServerPushTag())) {
                strategy.execute(context, map, message);
                strategy.checkIsNeedRecoveryToAutoLogin();
            }
        }
    }
}
