// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: what a channel list does with a changed channel.
package com.sendbird.android.collection

internal enum class UpdateAction { ADD, UPDATE, DELETE, NONE }
