// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (the chat API requests): the API's paths, each read from its name; %s takes the
// request's arguments in order.
package com.sendbird.android.internal.network.commands.api

internal enum class ChatApi(private val path: String) {
    APPLICATIONS_SETTINGS("applications/settings"),
    FORMS_FORMID_SUBMIT("forms/%s/submit"),
    GROUPCHANNELS_CHANNELURL("group_channels/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD("group_channels/%s/messages/mark_as_read"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS("group_channels/%s/messages/%s/feedbacks"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS_FEEDBACKID("group_channels/%s/messages/%s/feedbacks/%s"),
    NOTIFICATIONS_SETTINGS("notifications/settings"),
    SDK_UIKIT_CONFIGURATION("sdk/uikit/configuration");

    /** The path on the API host; [internal] paths are the SDK's own, outside the public version's. */
    fun url(internal: Boolean): String = if (internal) "/$path" else "/v3/$path"

    fun publicUrl(): String = url(false)
}
