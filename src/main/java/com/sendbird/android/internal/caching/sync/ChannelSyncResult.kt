/*
 * One synced page: its channel URLs, next token and hasNext flag.
 */
package com.sendbird.android.internal.caching.sync

internal data class ChannelSyncResult(
    val urlList: List<String>,
    val token: String,
    val hasNext: Boolean
)
