/*
 * Builds the GET request that fetches one feed channel, asking the server to include member data
 * and read and delivery receipts.
 */
package com.sendbird.android.internal.network.commands.api.channel.feed

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetFeedChannelRequest(
    private val channelUrl: String, private val isInternal: Boolean
) : GetRequest {
    /**
     * The channel URL is UTF-8 encoded before it is placed into the path, and isInternal is passed
     * on to choose the URL variant.
     */
    override val url = ChatApi.GROUPCHANNELS_CHANNELURL.url(isInternal).format(urlEncodeUtf8(channelUrl))
    /**
     * Logging is switched off for internal calls and on for all others.
     */
    override val logEnabled: Boolean get() = !isInternal
    override fun getParams(): Map<String, String> = mapOf(
            "member" to "true",
            "show_read_receipt" to "true",
            "show_delivery_receipt" to "true",
            "is_feed_channel" to "true"
        )
    override fun isCurrentUserRequired(): Boolean = false
}
