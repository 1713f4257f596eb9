package com.sendbird.android.internal.message

/**
 * It represents data source loading messages from ([Cache]) or ([Api]).
 */
internal sealed class LoadSource {
    internal object Api : LoadSource()

    /**
     * [fromChunk] is true when the messages are loaded from a message chunk.
     * This value indicates that the messages are continuous
     */
    internal data class Cache(val fromChunk: Boolean) : LoadSource()

    /**
     * Api loads and chunk-backed cache loads are continuous; cache loads outside a chunk are not.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun isContinuous() = (this is Api) || (this is Cache && fromChunk)
}
