/*
 * Builds the POST request that asks for a new session key for one user, addressed by that user's
 * id in the URL path. The request is marked to need no session key, no automatic session refresh
 * and no wait for a connection. Identity travels in the headers: the app id always, and the access
 * token only when one is given.
 */
package com.sendbird.android.auth.network.commands.api.connection

import com.google.gson.JsonObject
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.addIf
import com.sendbird.android.auth.internal.utils.addIfNotEmpty
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class RefreshSessionKeyRequest(
    private val appId: String,
    private val authToken: String?,
    private val services: List<Service>,
    val expiringSession: Boolean,
    private val currentUserId: String
) : PostRequest {

    /**
     * The user id is URL-encoded before it is put into the path template, so characters such as
     * "/" cannot change the path.
     */
    override val url: String = AuthApi.USERS_USERID_SESSION_KEY.publicUrl().format(currentUserId.urlEncodeUtf8())

    override val autoRefreshSession: Boolean = false
    override fun isSessionKeyRequired(): Boolean = false
    override val waitUntilConnected: Boolean = false

    override fun getCurrentUserId() = currentUserId

    /**
     * expiring_session is given the constant true, with expiringSession passed as the condition.
     * Services are sent by their value strings under the addIfNotEmpty helper.
     */
    override fun getRequestBody(): RequestBody = JsonObject().apply {
            addIf("expiring_session", true) { expiringSession }
            addIfNotEmpty("services", services.map { it.value })
        }.toRequestBody()

    override fun getCustomHeader(): Map<String, String> = mutableMapOf<String, String>().apply {
            put("App-Id", appId)
            // An access token that is null or "" adds no Access-Token header, so only App-Id is
            // sent.
            if (!authToken.isNullOrEmpty()) {
                put("Access-Token", authToken)
            }
        }
}
