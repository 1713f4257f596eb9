// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the kinds of message and the type strings that name them in their JSON form.
package com.sendbird.android.internal.message

internal enum class MessageType(val value: String) {
    USER_MESSAGE("MESG"), FILE_MESSAGE("FILE"), ADMIN_MESSAGE("ADMM");

    companion object {
        fun from(value: String?): MessageType? = values().firstOrNull { it.value == value }
    }
}
