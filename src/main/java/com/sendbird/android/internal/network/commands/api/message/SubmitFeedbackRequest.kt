/*
 * Builds the POST request that adds a feedback rating, with an optional comment, to a message in a
 * group channel.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.message.FeedbackRating
import okhttp3.RequestBody

internal class SubmitFeedbackRequest(
    channelUrl: String,
    messageId: Long,
    private val feedbackRating: FeedbackRating,
    private val feedbackComment: String?
) : PostRequest {
    /**
     * The channel URL is encoded before it goes into the path, while messageId is formatted in
     * unchanged.
     */
    override val url: String = ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS.publicUrl().format(urlEncodeUtf8(channelUrl), messageId)
    override fun getRequestBody(): RequestBody = JsonObject().apply {
            // The rating is sent as its value field, not as the enum name.
            addProperty("rating", feedbackRating.value)
            // A null comment leaves the "comment" key out of the body.
            addIfNonNull("comment", feedbackComment)
        }.toRequestBody()
    override fun isCurrentUserRequired(): Boolean = false
}
