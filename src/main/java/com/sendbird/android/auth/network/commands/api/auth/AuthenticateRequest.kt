/*
 * Builds the POST request that authenticates a user, with the user ID URL-encoded into the
 * endpoint path. Its flags state that it needs no current user or session key, does not refresh
 * the session on its own and does not wait for a connection. The body is a JSON object built from
 * the constructor values, and an access token is sent as a header only when one is given.
 */
package com.sendbird.android.auth.network.commands.api.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class AuthenticateRequest(
    userId: String,
    private val appId: String,
    private val accessToken: String?,
    private val expiringSession: Boolean,
    private val useLocalCache: Boolean,
    private val includeExtraData: String,
    private val configTs: Long
) : PostRequest {

    /**
     * The encoded userId fills the placeholder in the endpoint template, so characters such as '/'
     * in an ID stay inside one path segment.
     */
    override val url: String = String.format(
        AuthApi.USERS_USERID_AUTHENTICATION.url(true),
        userId.urlEncodeUtf8()
    )

    override fun isCurrentUserRequired(): Boolean = false
    override fun isSessionKeyRequired(): Boolean = false
    override val autoRefreshSession: Boolean = false
    override val waitUntilConnected: Boolean = false

    override fun getRequestBody(): RequestBody = JsonObject()
            .apply {
                addProperty("expiring_session", expiringSession)
                addProperty("include_logi", true)
                addProperty("include_extra_data", includeExtraData)
                addProperty("uikit_config", true)
                addProperty("use_local_cache", useLocalCache)
                addProperty("app_id", appId)
                addProperty("config_ts", configTs)

            }
            .toRequestBody()

    override fun getCustomHeader(): Map<String, String> = mutableMapOf<String, String>().apply {
            // A null or empty token adds no header, so the map is empty.
            if (!accessToken.isNullOrEmpty()) {
                put("Access-Token", accessToken)
            }
        }
}
