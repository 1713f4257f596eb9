/*
 * Reports whether a group channel is public.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel

internal object IsPublicChannel : (GroupChannel) -> Boolean {
    override fun invoke(groupChannel: GroupChannel) = groupChannel.isPublic
}
