/*
 * Builds the DELETE request that removes one feedback entry from a message in a group channel.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import okhttp3.RequestBody

internal class DeleteFeedbackRequest(
    channelUrl: String,
    messageId: Long,
    feedbackId: Long
) : DeleteRequest {
    /**
     * The URL is built once, when the object is constructed. The channel URL is encoded, and the
     * message and feedback ids are formatted into the path in that order.
     */
    override val url: String =
        ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS_FEEDBACKID.publicUrl().format(
            urlEncodeUtf8(channelUrl),
            messageId,
            feedbackId
        )
    /**
     * Sends an empty JSON object as the body.
     */
    override fun getRequestBody(): RequestBody = JsonObject().toRequestBody()
    override fun isCurrentUserRequired(): Boolean = false
}
