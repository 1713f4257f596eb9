// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: what started a message sync (a collection made or disposed).
package com.sendbird.android.internal.caching.sync

internal enum class MessageSyncTrigger { CONSTRUCTOR, DISPOSE }
