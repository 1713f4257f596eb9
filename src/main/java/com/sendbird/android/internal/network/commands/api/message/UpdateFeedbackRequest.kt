/*
 * Builds the PUT request that changes the rating and comment of an existing feedback entry on a
 * group channel message.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.message.FeedbackRating
import okhttp3.RequestBody

internal class UpdateFeedbackRequest(
    channelUrl: String,
    messageId: Long,
    feedbackId: Long,
    private val feedbackRating: FeedbackRating,
    private val feedbackComment: String?
) : PutRequest {
    /**
     * Uses the same path template as the delete request, so the same feedback id is addressed by
     * both calls.
     */
    override val url: String =
        ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS_FEEDBACKID
            .publicUrl()
            .format(urlEncodeUtf8(channelUrl), messageId, feedbackId)
    /**
     * Sends the rating as its value field on every update.
     */
    override fun getRequestBody(): RequestBody = JsonObject().apply {
            addProperty("rating", feedbackRating.value)
            // A null comment is left out of the body rather than being sent as null.
            addIfNonNull("comment", feedbackComment)
        }.toRequestBody()
    override fun isCurrentUserRequired(): Boolean = false
}
