// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (the stat uploads): the API's paths.
package com.sendbird.android.auth.network.commands.api

internal enum class AuthApi(private val path: String) {
    SDK_STATISTICS("sdk/statistics"),
    NOTIFICATION_STATISTICS("sdk/notification_statistics");

    /** The path on the API host; [internal] paths are the SDK's own, outside the public version's. */
    fun url(internal: Boolean): String = if (internal) "/$path" else "/v3/$path"
}
