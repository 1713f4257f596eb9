// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a user's role in a channel.
package com.sendbird.android.channel

public enum class Role(public val value: String) { OPERATOR("operator"), NONE("none") }
