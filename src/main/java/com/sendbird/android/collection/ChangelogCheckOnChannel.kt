/*
 * Handles a group channel's changelog for a message collection. If the current user is a joined
 * member, the collection refreshes the channel synchronously, then requests message changelogs and
 * checks for gaps. Otherwise a channel-deleted notice is sent through the collection's thread
 * option.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.user.MemberState

internal class ChangelogCheckOnChannel(
    private val collection: BaseMessageCollection<*>
) : (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        Logger.dev(">> ${collection.className}::checkChanges(), memberState: ${groupChannel.myMemberState}")
        when (groupChannel.myMemberState) {
            MemberState.JOINED -> {
                collection.refreshChannelBlocking(
                    CollectionEventSource.CHANNEL_CHANGELOG,
                    EventDetail.ChannelChangelogs
                )

                Logger.dev(">> ${collection.className}::checkChanges(), memberState after refresh: ${groupChannel.myMemberState}")
                // Membership is read again because the blocking refresh may change it, so a user
                // who left during the refresh gets no changelog request.
                if (groupChannel.myMemberState == MemberState.JOINED) {
                    collection.requestChangeLogs()
                    collection.internalCheckHugeGapAndFillGap()
                }
            }

            else -> {
                runOnThreadOption(collection, NotifyChannelDeletedFromChangelog(collection, groupChannel))
            }
        }
    }
}
