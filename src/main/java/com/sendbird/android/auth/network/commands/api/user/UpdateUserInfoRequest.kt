/*
 * Updates a user's nickname, profile URL and preferred languages with a JSON PUT to the same user
 * path used by the multipart variant.
 */
package com.sendbird.android.auth.network.commands.api.user

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class UpdateUserInfoRequest(
    private val nickname: String?,
    private val profileUrl: String?,
    private val preferredLanguages: List<String>?,
    private val currentUserId: String?,
) : PutRequest {
    override val url: String = AuthApi.USERS_USERID.publicUrl().format(currentUserId?.urlEncodeUtf8())

    override fun getCurrentUserId() = currentUserId

    /**
     * Each null argument is left out of the JSON rather than sent as null. For example, nickname
     * "n1" with the others null gives {"nickname":"n1"}, and all three null give {}.
     */
    override fun getRequestBody(): RequestBody = JsonObject().apply {
            addIfNonNull("nickname", nickname)
            addIfNonNull("profile_url", profileUrl)
            addIfNonNull("preferred_languages", preferredLanguages)
        }.toRequestBody()
}
