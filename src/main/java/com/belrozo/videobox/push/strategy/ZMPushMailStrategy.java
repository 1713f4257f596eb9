/*
 * Passes the whole data map of each push to MailPushHandler.handle; the RemoteMessage is not used.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import us.zoom.proguard.MailPushHandler;

/**
 * zoom push 方式，邮箱功能策略类
 */
public class ZMPushMailStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    @Override
    public void execute(@NonNull Context context, @NonNull Map<String, String> data, @NonNull RemoteMessage message) {
        MailPushHandler.handle(context, data);
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        // Data key that identifies mail pushes.
        return "mail-internal-data";
    }
}
