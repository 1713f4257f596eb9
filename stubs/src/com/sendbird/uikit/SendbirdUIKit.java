// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the kit'"'"'s entry point. It starts the chat SDK (the stand-in core in com.sendbird.android) with the app'"'"'s
// adapter and signs its user in; the screens come from getFragmentFactory().
package com.sendbird.uikit;

import android.content.Context;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.exception.SendbirdConnectionRequiredException;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.params.InitParams;
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter;
import com.sendbird.uikit.fragments.UIKitFragmentFactory;
import com.sendbird.uikit.interfaces.UserInfo;
import com.sendbird.uikit.model.UserMentionConfig;

public final class SendbirdUIKit {
    public enum LogLevel { ALL, INFO, WARN, ERROR }

    private static SendbirdUIKitAdapter adapter;
    private static final UIKitFragmentFactory fragmentFactory = new UIKitFragmentFactory();
    private static UserMentionConfig userMentionConfig = new UserMentionConfig.Builder().build();
    private static LogLevel logLevel = LogLevel.WARN;

    private SendbirdUIKit() {}

    /** Starts the chat SDK with the adapter's app id; the adapter's handler hears the result. */
    public static void init(SendbirdUIKitAdapter adapter, Context context) {
        SendbirdUIKit.adapter = adapter;
        SendbirdChat.init(new InitParams(adapter.getAppId(), context.getApplicationContext()), adapter.getInitResultHandler());
    }

    public static SendbirdUIKitAdapter getAdapter() { return adapter; }

    /** Signs the adapter's user in with its access token; a new user takes the adapter's nickname and picture. */
    public static void connect(ConnectHandler handler) {
        if (adapter == null) {
            if (handler != null) handler.onConnected(null, new SendbirdConnectionRequiredException("SendbirdUIKit.init() wasn't called.", null));
            return;
        }
        UserInfo info = adapter.getUserInfo();
        SendbirdChat.connect(info.getUserId(), adapter.getAccessToken(), (user, e) -> {
            if (user != null && e == null) SendbirdChat.updateCurrentUserInfo(info.getNickname(), info.getProfileUrl(), null);
            if (handler != null) handler.onConnected(user, e);
        });
    }

    public static UIKitFragmentFactory getFragmentFactory() { return fragmentFactory; }

    public static void setLogLevel(LogLevel level) { logLevel = level; }

    public static LogLevel getLogLevel() { return logLevel; }

    public static void setMentionConfig(UserMentionConfig config) { userMentionConfig = config; }

    public static UserMentionConfig getUserMentionConfig() { return userMentionConfig; }
}
