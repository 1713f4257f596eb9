// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the kinds of message row, each with its view type value.
package com.sendbird.uikit.activities.viewholder;

public enum MessageType {
    VIEW_TYPE_USER_MESSAGE_ME(0),
    VIEW_TYPE_USER_MESSAGE_OTHER(1),
    VIEW_TYPE_FILE_MESSAGE_ME(2),
    VIEW_TYPE_FILE_MESSAGE_OTHER(3),
    VIEW_TYPE_FILE_MESSAGE_IMAGE_ME(4),
    VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER(5),
    VIEW_TYPE_ADMIN_MESSAGE(6);

    private final int value;

    MessageType(int value) { this.value = value; }

    public int getValue() { return value; }
}
