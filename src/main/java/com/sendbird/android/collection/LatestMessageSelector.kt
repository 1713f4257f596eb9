/*
 * Returns a group channel's latest message info, which may be null, as a reusable function object.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.caching.LatestMessageInfo

internal object LatestMessageSelector : (GroupChannel) -> LatestMessageInfo? {
    override fun invoke(it: GroupChannel) = it.latestMessage
}
