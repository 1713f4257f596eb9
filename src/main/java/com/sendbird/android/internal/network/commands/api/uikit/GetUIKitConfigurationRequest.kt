package com.sendbird.android.internal.network.commands.api.uikit

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetUIKitConfigurationRequest(
    private val appId: String
) : GetRequest {
    /**
     * The configuration is fetched before any user is connected, so no current user is needed for
     * this request.
     */
    override fun isCurrentUserRequired(): Boolean = false

    override val url: String = ChatApi.SDK_UIKIT_CONFIGURATION.url(true)

    // Falls back to the raw app id when it can't be URL-encoded.
    override fun getParams(): Map<String, String> = mapOf("app_id" to (appId.urlEncodeUtf8() ?: appId))
}
