/*
 * Consumes pushes that carry nothing but a positive "badge" count: it updates the launcher badge
 * and clears the next-strategy flag so no further handling follows. Any other payload sets the
 * flag to true and is passed on.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService.PushLogger;

import java.util.Map;

import us.zoom.proguard.StringUtil2;
import us.zoom.proguard.BadgeUtil;

/**
 * zoom push 方式，仅仅为了处理角标的类
 */
public class ZMPushBadgeStrategy
        extends ZMPushBaseNeedNextHandleStrategy {
    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushBadgeStrategy";

    @Override
    public void execute(@NonNull Context context, @NonNull Map<String, String> data, @NonNull RemoteMessage message) {
        String badge = data.get("badge");
        if (!StringUtil2.isEmptyOrBlank(badge)) {
            int nBadge = 0;
            try {
                // A non-numeric value leaves 0, so the push is passed on.
                nBadge = Integer.parseInt(badge);
            } catch (Exception e) {
            }

            // A size of 1 means badge is the only key: {"badge":"3"} is consumed, while
            // {"badge":"3","body":"x"} goes on.
            if (nBadge > 0 && data.size() == 1) {
                PushLogger.info(
                        TAG, "only badge:" + badge);
                BadgeUtil.updateBadgeCount(context, null, nBadge);
                // 正常为静默操作，不应该有后续的弹出通知操作
                setNeedNextStrategyHandle(false);
                return;
            }
        }
        setNeedNextStrategyHandle(true);
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "badge";
    }
}
