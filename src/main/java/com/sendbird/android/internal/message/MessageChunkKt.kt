/*
 * Merges newChunk into the receiver in place, else returns newChunk.
 */
@file:JvmName("MessageChunkKt")

package com.sendbird.android.internal.message

internal fun MessageChunk?.mergedOrNew(newChunk: MessageChunk): MessageChunk {
    return this?.apply { merge(newChunk) } ?: newChunk
}
