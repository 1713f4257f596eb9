/*
 * Turns chat message interactions into analytics action events, all tagged with the category
 * "community_chat". Every helper goes through trackAction, which scopes the Analytics instance to
 * a screen name and sends one Action event. Whether the message is the user's own, read through
 * MessageUtils.isMine, picks the screen name. The message's view type or the tapped dialog item's
 * string resource key decides which event, if any, is sent. No state is kept between calls.
 */
package com.belvarex.wwchat.analytics

import com.sendbird.android.message.BaseMessage
import com.sendbird.uikit.activities.viewholder.MessageType
import com.sendbird.uikit.activities.viewholder.MessageViewHolderFactory
import com.sendbird.uikit.model.DialogListItem
import com.sendbird.uikit.utils.MessageUtils
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.wwchat.R

object WWChatAnalytics {

    /**
     * Sends exactly one event per call; params defaults to an empty map, which is why the
     * "display" events below carry no parameters.
     */
    fun trackAction(
        analytics: Analytics,
        screenName: ScreenName,
        action: String,
        params: Map<String, Any> = emptyMap()
    ) {
        analytics.forScreen(screenName).track(
            AnalyticsEvent.Action(
                name = action,
                category = "community_chat",
                params = params
            )
        )
    }

    fun trackMessageTapAnalytics(
        analytics: Analytics,
        message: BaseMessage,
        screenName: ScreenName
    ) {
        val messageType = MessageViewHolderFactory.getMessageType(message)
        // The ownership check and the image check are independent, so a tap on the user's own
        // image message sends two events: tap_own_message under the caller's screen, then display
        // under the media closeup screen.
        if (MessageUtils.isMine(message)) {
            trackAction(
                analytics,
                screenName,
                "tap_own_message",
                mapOf("messageid" to message.messageId)
            )
        }

        // Images from either side count, so opening an image sent by someone else also records the
        // closeup modal display.
        if (messageType == MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_ME || messageType == MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER) {
            trackAction(
                analytics,
                ScreenName("ww_chat_media_closeup_modal"),
                "display"
            )
        }
    }

    fun trackMessageReactionModalDisplayAnalytics(
        analytics: Analytics,
        message: BaseMessage
    ) {
        val screenName = if (MessageUtils.isMine(message)) {
            ScreenName("ww_chat_own_message_react_modal")
        } else {
            ScreenName("ww_chat_message_react_modal")
        }
        trackAction(
            analytics,
            screenName,
            "display"
        )
    }

    fun trackMessageReactionsAnalytics(
        analytics: Analytics,
        item: DialogListItem,
        message: BaseMessage
    ) {
        val isMine = MessageUtils.isMine(message)
        // Only the reply branch uses this screen name; a delete always reports under the delete
        // confirmation screen, whoever owns the message.
        val screenName = if (isMine) {
            ScreenName("ww_chat_own_message_react_modal")
        } else {
            ScreenName("ww_chat_message_react_modal")
        }

        // Keys are string resource ids, and any key other than the three matched here sends
        // nothing.
        when (item.key) {
            R.string.sb_text_channel_anchor_delete -> {
                trackAction(
                    analytics,
                    ScreenName("ww_chat_delete_own_message_rusure_modal"),
                    "display"
                )
            }
            R.string.sb_text_channel_anchor_reply,
            R.string.sb_text_channel_anchor_reply_in_thread -> {
                trackAction(
                    analytics,
                    screenName,
                    "tap_reply_message"
                )
            }
        }
    }
}
