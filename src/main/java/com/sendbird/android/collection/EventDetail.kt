/*
 * Defines the closed set of channel event kinds: changelog sync, refresh, and channel, status,
 * moderation, metadata, invitation and membership events. Cases without a payload are singleton
 * objects. Cases that carry data are data classes, so two instances with equal fields compare
 * equal.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User

internal sealed class EventDetail {
    object ChannelChangelogs : EventDetail()
    object ChannelRefresh : EventDetail()

    object OnChannelChanged : EventDetail()
    object OnChannelMemberCountChanged : EventDetail()
    object OnChannelFrozen : EventDetail()
    object OnChannelUnfrozen : EventDetail()
    object OnChannelHidden : EventDetail()
    object OnChannelDeleted : EventDetail()
    object OnOperatorUpdated : EventDetail()

    object OnTypingStatusUpdated : EventDetail()
    object OnDeliveryStatusUpdated : EventDetail()
    object OnReadStatusUpdated : EventDetail()
    object OnPinnedMessageUpdated : EventDetail()
    data class OnMentionReceived(val message: BaseMessage) : EventDetail()

    data class OnUserMuted(val restrictedUser: RestrictedUser) : EventDetail()
    data class OnUserUnmuted(val user: User) : EventDetail()
    data class OnUserBanned(val restrictedUser: RestrictedUser) : EventDetail()
    data class OnUserUnbanned(val user: User) : EventDetail()

    data class OnMetaDataCreated(val metaDataMap: Map<String, String>) : EventDetail()
    data class OnMetaDataUpdated(val metaDataMap: Map<String, String>) : EventDetail()
    /**
     * Deletion events carry only the removed keys, while creation and update events carry the full
     * key-value map.
     */
    data class OnMetaDataDeleted(val keys: List<String>) : EventDetail()
    data class OnMetaCountersCreated(val metaCounterMap: Map<String, Int>) : EventDetail()
    data class OnMetaCountersUpdated(val metaCounterMap: Map<String, Int>) : EventDetail()
    data class OnMetaCountersDeleted(val keys: List<String>) : EventDetail()

    /**
     * The inviter is nullable, so an invitation may arrive without one; invitees is a list, so one
     * event can name several users, while a decline names a single invitee.
     */
    data class OnUserReceivedInvitation(val inviter: User?, val invitees: List<User>) : EventDetail()
    data class OnUserDeclinedInvitation(val inviter: User?, val invitee: User) : EventDetail()

    data class OnUserJoined(val user: User) : EventDetail()
    data class OnUserLeft(val user: User) : EventDetail()
}
