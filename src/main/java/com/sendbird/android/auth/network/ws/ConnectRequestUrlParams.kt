/*
 * Collects the query parameters for opening the websocket connection, filled by the secondary
 * constructor from SendbirdAuthContext and AppLifecyclePrefs, with each text value URL-encoded.
 * Flags become numbers in two ways: active is always 1 or 0, while expiringSession and
 * useLocalCache are 1 or null, so a false flag gives no value at all rather than 0.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.ExtensionFrom
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.pref.AppLifecyclePrefs

internal data class ConnectRequestUrlParams(
    private val osVersion: String,
    private val sdkVersion: String,
    private val appId: String,
    val appVersion: String?,
    val extensionUserAgent: String?,
    val additionalData: String?,
    val userId: String?,
    val active: Int,
    val expiringSession: Int?,
    val useLocalCache: Int?,
    val useUIKitConfig: Boolean,
    val sbSdkUserAgent: String?,
    val configTs: Long,
) {

    constructor(
        context: SendbirdAuthContext,
        userId: String?
    ) : this(
        osVersion = context.osVersion.urlEncodeUtf8().orEmpty(),
        sdkVersion = context.mainSdkVersion.urlEncodeUtf8().orEmpty(),
        appId = context.appId.urlEncodeUtf8().orEmpty(),
        appVersion = context.appVersion
            ?.urlEncodeUtf8()
            ?.takeUnless { it.isBlank() },
        extensionUserAgent = context.extensionUserAgent.urlEncodeUtf8(),
        additionalData = getAdditionalData().urlEncodeUtf8(),
        userId = userId.urlEncodeUtf8(),
        active = if (context.isActive) 1 else 0,
        expiringSession = if (context.useSessionExpiration) 1 else null,
        useLocalCache = if (context.useLocalCache) 1 else null,
        useUIKitConfig = context.extensionUserAgents.containsKey(ExtensionFrom.UIKit),
        sbSdkUserAgent = context.sbSdkUserAgent.toQueryParamFormat().urlEncodeUtf8(),
        configTs = AppLifecyclePrefs.getLong("KEY_CURRENT_APP_CONFIG_TS") ?: 0L
    )

    companion object {
        // Joins six fixed names with commas, giving
        // "premium_feature_list,file_upload_size_limit,...", which the constructor then
        // URL-encodes as additionalData.
        internal fun getAdditionalData(): String {
            return listOf(
                "premium_feature_list",
                "file_upload_size_limit",
                "application_attributes",
                "emoji_hash",
                "notifications",
                "message_template"
            ).joinToString(",")
        }
    }
}
