/*
 * Narrows the general channel callbacks to what a feed channel uses. It adds a read-status
 * callback typed to FeedChannel and overrides the moderation, metadata, meta-counter, thread and
 * reaction callbacks with empty, deprecated bodies. Subclasses override only what they need, and
 * every method here defaults to doing nothing.
 */
package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.message.ReactionEvent
import com.sendbird.android.message.ThreadInfoUpdateEvent
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User

/**
 * A special [BaseChannelHandler] for `Feed Channel` that has only a few methods.
 */
public abstract class FeedChannelHandler : BaseChannelHandler() {
    /**
     * A callback when the FeedChannel has read ACKs for the message sent by the current user.
     *
     * @param channel A channel where read status is updated.
     */
    public open fun onReadStatusUpdated(channel: FeedChannel) {}

    /**
     * The empty body supplies a do-nothing default, and the deprecation raises a compiler warning
     * wherever a subclass overrides or calls this member. The same pattern repeats for every
     * override below.
     */
    @Deprecated("No longer used.")
    public override fun onUserUnmuted(channel: BaseChannel, user: User) {}

    @Deprecated("No longer used.")
    public override fun onOperatorUpdated(channel: BaseChannel) {}

    @Deprecated("No longer used.")
    public override fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {}

    @Deprecated("No longer used.")
    public override fun onChannelFrozen(channel: BaseChannel) {}

    @Deprecated("No longer used.")
    public override fun onUserUnbanned(channel: BaseChannel, user: User) {}

    @Deprecated("No longer used.")
    public override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {}

    /**
     * The body is empty even though it spans several lines, so the map of counter keys to values
     * is dropped.
     */
    @Deprecated("No longer used.")
    public override fun onMetaCountersUpdated(
        channel: BaseChannel,
        metaCounterMap: Map<String, Int>,
    ) {
    }

    @Deprecated("No longer used.")
    public override fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {}

    @Deprecated("No longer used.")
    public override fun onChannelUnfrozen(channel: BaseChannel) {}

    /**
     * Like onMetaCountersUpdated, the created-counter map is received and discarded, and this
     * handler keeps no counter state.
     */
    @Deprecated("No longer used.")
    public override fun onMetaCountersCreated(
        channel: BaseChannel,
        metaCounterMap: Map<String, Int>,
    ) {
    }

    @Deprecated("No longer used.")
    public override fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {}

    @Deprecated("No longer used.")
    public override fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {}

    @Deprecated("No longer used.")
    public override fun onThreadInfoUpdated(
        channel: BaseChannel,
        threadInfoUpdateEvent: ThreadInfoUpdateEvent
    ) {
    }

    @Deprecated("No longer used.")
    public override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {}

    /**
     * Deleted meta-counter keys are discarded too, so a subclass that needs them must override
     * this despite the warning.
     */
    @Deprecated("No longer used.")
    public override fun onMetaCountersDeleted(channel: BaseChannel, keys: List<String>) {}
}
