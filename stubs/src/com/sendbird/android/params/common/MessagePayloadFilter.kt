// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: which extra parts of a message a list delivers.
package com.sendbird.android.params.common

public class MessagePayloadFilter @JvmOverloads constructor(
    public var includeReactions: Boolean = false,
    public var includeThreadInfo: Boolean = false,
    public var includeParentMessageInfo: Boolean = false,
)
