/*
 * Pairs a message id with its creation time in one immutable value.
 */
package com.sendbird.android.internal.caching

internal data class LatestMessageInfo(val messageId: Long, val createdAt: Long)
