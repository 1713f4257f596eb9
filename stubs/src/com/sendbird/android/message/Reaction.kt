// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a reaction on a message (its emoji key and the members who gave it), as the chat UI kit hands it on.
package com.sendbird.android.message

public class Reaction(
    public val key: String,
    public val userIds: List<String>,
)
