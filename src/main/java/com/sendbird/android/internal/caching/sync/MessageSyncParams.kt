/*
 * Sealed base holding the channel and trigger shared by message-sync parameter subclasses.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.channel.BaseChannel

internal sealed class MessageSyncParams(
    val channel: BaseChannel,
    val trigger: MessageSyncTrigger,
)
