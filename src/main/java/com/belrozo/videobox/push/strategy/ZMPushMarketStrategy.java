/*
 * Wraps the "title" and "body" fields in a NotificationContent.Item and passes it, with the "link"
 * and "campaignId" fields, to MarketingPushHandler.handle. Missing fields reach the handler as
 * null because Map.get returns null for absent keys.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import us.zoom.proguard.NotificationContent;
import us.zoom.proguard.MarketingPushHandler;

/**
 * zoom push 方式，市场用途策略类
 */
public class ZMPushMarketStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    @Override
    public void execute(@NonNull Context context, @NonNull Map<String, String> data, @NonNull RemoteMessage message) {
        String notificationTitle = data.get("title");
        String notificationText = data.get("body");
        String link = data.get("link");
        String campaignId = data.get("campaignId");

        MarketingPushHandler.handle(context, link, campaignId, new NotificationContent.Item(notificationTitle, notificationText));
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        // Data key that identifies marketing pushes.
        return "marketingPush";
    }
}
