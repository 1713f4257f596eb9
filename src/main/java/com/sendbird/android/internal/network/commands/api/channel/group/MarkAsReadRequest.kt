package com.sendbird.android.internal.network.commands.api.channel.group

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.addIfNotEmpty
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import okhttp3.RequestBody

/**
 * Mark messages as read api
 *
 * @property channelUrl channel url
 * @property currentUserId current user id is required
 * @property messageIds message ids you want to mark as read
 */
internal class MarkAsReadRequest(
    private val channelUrl: String,
    private val currentUserId: String?,
    private val messageIds: List<Long> = emptyList()
) : PutRequest {
    /**
     * Always uses the public URL, unlike the feed request which picks internal or public per call.
     */
    override val url: String get() = ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD.publicUrl().format(urlEncodeUtf8(channelUrl))
    override fun getRequestBody(): RequestBody = JsonObject().apply {
            // A null user id leaves the key out of the body rather than sending a JSON null.
            addIfNonNull("user_id", currentUserId)
            // An empty list omits message_ids entirely, so the request marks the channel read
            // without naming specific messages.
            addIfNotEmpty("message_ids", messageIds)
        }.toRequestBody()
    override fun getCurrentUserId() = currentUserId
    override fun isCurrentUserRequired(): Boolean = true
}
