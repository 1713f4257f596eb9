// Stand-in for the meeting SDK's in-meeting chat (the SDK is a host that is not rebuilt), written from its
// callers: the meeting chat's messages by id, as the native side reports them, and which are read.
package com.belrozo.videobox.confapp.meeting.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.belrozo.videobox.confapp.ConfChatMessage;

public class ZmChatMultiInstHelper {

    private static final ZmChatMultiInstHelper INSTANCE = new ZmChatMultiInstHelper();

    private final Map<String, ConfChatMessage> messages = new HashMap<>();
    private final Set<String> readMessageIds = new HashSet<>();

    @NonNull
    public static ZmChatMultiInstHelper getInstance() {
        return INSTANCE;
    }

    public void putChatMessage(@NonNull String messageId, @NonNull ConfChatMessage message) {
        messages.put(messageId, message);
    }

    @Nullable
    public ConfChatMessage getChatMessageItemByID(@Nullable String messageId) {
        return messageId == null ? null : messages.get(messageId);
    }

    public void setChatMessageAsReaded(@NonNull String messageId) {
        readMessageIds.add(messageId);
    }

    public boolean isChatMessageReaded(@NonNull String messageId) {
        return readMessageIds.contains(messageId);
    }
}
