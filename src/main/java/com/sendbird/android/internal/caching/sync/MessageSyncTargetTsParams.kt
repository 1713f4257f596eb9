package com.sendbird.android.internal.caching.sync

import com.sendbird.android.channel.BaseChannel

/**
 * Models the requirements for starting a [MessageSync] operation.
 *
 * @property prevTargetTs The lower bound of the timestamp range within which messages
 *   should be retrieved.
 * @property nextTargetTs The upper bound of the timestamp range within which messages
 *   should be retrieved.
 * @property channel The [BaseChannel] for which messages are to be synchronized.
 */
internal class MessageSyncTargetTsParams(
    channel: BaseChannel,
    trigger: MessageSyncTrigger,
    val prevTargetTs: Long,
    val nextTargetTs: Long,
) : MessageSyncParams(channel, trigger)
