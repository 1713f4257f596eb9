// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: which kind of row a message takes: admin, file (images apart) or text, and whether it is the user'"'"'s own.
package com.sendbird.uikit.activities.viewholder;

import androidx.annotation.NonNull;

import com.sendbird.android.message.AdminMessage;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.message.FileMessage;
import com.sendbird.uikit.utils.MessageUtils;

public final class MessageViewHolderFactory {
    private MessageViewHolderFactory() {}

    @NonNull
    public static MessageType getMessageType(@NonNull BaseMessage message) {
        if (message instanceof AdminMessage) return MessageType.VIEW_TYPE_ADMIN_MESSAGE;
        boolean mine = MessageUtils.isMine(message);
        if (message instanceof FileMessage) {
            if (((FileMessage) message).getType().toLowerCase().startsWith("image")) {
                return mine ? MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_ME : MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER;
            }
            return mine ? MessageType.VIEW_TYPE_FILE_MESSAGE_ME : MessageType.VIEW_TYPE_FILE_MESSAGE_OTHER;
        }
        return mine ? MessageType.VIEW_TYPE_USER_MESSAGE_ME : MessageType.VIEW_TYPE_USER_MESSAGE_OTHER;
    }
}
