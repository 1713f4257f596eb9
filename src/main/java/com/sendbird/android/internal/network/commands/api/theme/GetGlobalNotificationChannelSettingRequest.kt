/*
 * Defines a GET request with no parameters for the global notification channel setting, sent
 * without requiring a current user.
 */
package com.sendbird.android.internal.network.commands.api.theme

import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetGlobalNotificationChannelSettingRequest : GetRequest {
    override val url: String = ChatApi.NOTIFICATIONS_SETTINGS.publicUrl()

    override fun isCurrentUserRequired(): Boolean = false
}
