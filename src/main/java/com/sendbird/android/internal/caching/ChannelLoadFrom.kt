package com.sendbird.android.internal.caching

/**
 * Position from which cached channels are loaded.
 */
internal sealed class ChannelLoadFrom {
    /**
     * Position given by a timestamp.
     */
    internal data class Timestamp(val rowId: Long?, val ts: Long) : ChannelLoadFrom()

    /**
     * Position given by a channel name.
     */
    internal data class ChannelName(val rowId: Long?, val name: String) : ChannelLoadFrom()
}
