// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: whether a message is the signed-in user'"'"'s own.
package com.sendbird.uikit.utils;

import androidx.annotation.NonNull;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.user.User;

public final class MessageUtils {
    private MessageUtils() {}

    public static boolean isMine(@NonNull BaseMessage message) {
        User me = SendbirdChat.getCurrentUser();
        return me != null && message.getSender() != null && me.getUserId().equals(message.getSender().getUserId());
    }
}
