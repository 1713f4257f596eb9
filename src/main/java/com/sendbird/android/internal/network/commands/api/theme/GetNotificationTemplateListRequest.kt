/*
 * Builds a GET request that lists notification templates and needs no current user. On each read,
 * params builds a fresh mutable map from NotificationTemplateListParams and the token. Keys travel
 * separately as a list-valued parameter.
 */
package com.sendbird.android.internal.network.commands.api.theme

import com.sendbird.android.auth.internal.utils.putIf
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.NotificationTemplateListParams

internal class GetNotificationTemplateListRequest(
    private val token: String?,
    private val notificationTemplateListParams: NotificationTemplateListParams
) : GetRequest {
    override val url: String = ChatApi.NOTIFICATIONS_TEMPLATES.publicUrl()

    override val isCurrentUserRequired: Boolean = false

    override val params: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            // Limit and reverse are turned into strings, so limit 20 and reverse false become "20"
            // and "false".
            put("limit", notificationTemplateListParams.limit.toString())
            put("reverse", notificationTemplateListParams.reverse.toString())
            put("show_ui_template", "true")
            put("show_color_variables", "true")
            put("order", "updated_at")
            token?.let {
                // An empty token is skipped like a null one, so no token key is sent.
                if (it.isNotEmpty()) {
                    put("token", it)
                }
            }
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() = buildMap<String, Collection<String>> {
            // A null keys list adds nothing; otherwise putIf receives a non-empty check on the
            // collection.
            notificationTemplateListParams.keys?.let { putIf("keys", it) { it.isNotEmpty() } }
        }
}
