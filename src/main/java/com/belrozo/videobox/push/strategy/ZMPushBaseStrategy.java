package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.io.Serializable;
import java.util.Map;

/**
 * ZMPush方式策略基类
 */
public abstract class ZMPushBaseStrategy
        implements Serializable {

    /**
     * 每个子类实现这个方法来执行自己的处理逻辑
     *
     * @param context 上下文
     * @param data push 数据
     * @param message 收到的消息
     */
    abstract public void execute(@NonNull Context context, @NonNull Map<String, String> data, @NonNull RemoteMessage message);

    /**
     * 每个子类必须实现，提供自己的push拓展类型，用于区分与Google提供的 notification or data
     *
     * @return push拓展类型
     */
    @NonNull
    public abstract String getServerPushTag();

    /**
     * 每个子类根据需求修改标记
     * 是否需要恢复自动登陆
     *
     * @return 是否需要恢复自动登陆
     */
    protected boolean isNeedRecoveryToAutoLogin() {
        // The default is false, which stamps the current time as the recovery time. Subclasses
        // return true to reset it to 0.
        return false;
    }

    /**
     * 检查是否需要恢复自动登录状态
     */
    public void checkIsNeedRecoveryToAutoLogin() {
        // A value of 0 means recovery is needed; otherwise the time of this push is recorded.
        ZMFirebaseMessagingService.updateAutoLoginRecoveryTime(isNeedRecoveryToAutoLogin() ? 0 : System.currentTimeMillis());
    }
}
