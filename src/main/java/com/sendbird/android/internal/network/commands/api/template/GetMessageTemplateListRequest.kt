/*
 * Builds a GET request that lists message templates and needs no current user. params and
 * paramsWithListValue are getters, so each read rebuilds the query from the current token and
 * MessageTemplateListParams.
 */
package com.sendbird.android.internal.network.commands.api.template

import com.sendbird.android.auth.internal.utils.putIf
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.MessageTemplateListParams

internal class GetMessageTemplateListRequest(
    private val token: String?,
    private val messageTemplateListParams: MessageTemplateListParams
) : GetRequest {
    override val url: String
        get() = ChatApi.MESSAGETEMPLATES.publicUrl()

    override val isCurrentUserRequired: Boolean = false

    override val params: Map<String, String>
        get() = buildMap {
            put("limit", messageTemplateListParams.limit.toString())
            put("reverse", messageTemplateListParams.reverse.toString())
            // The UI-template flag, the color-variable flag and the updated_at ordering are fixed
            // on every call. Only limit, reverse, token and keys vary.
            put("show_ui_template", "true")
            put("show_color_variables", "true")
            put("order", "updated_at")
            token?.let {
                // An empty token is treated like null, so token="" is never sent.
                if (it.isNotEmpty()) {
                    put("token", it)
                }
            }
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() = buildMap<String, Collection<String>> {
            // Keys go into the list-valued map, apart from the single-valued params. A null keys
            // list adds nothing, and putIf is given a non-empty check.
            messageTemplateListParams.keys?.let { putIf("keys", it) { it.isNotEmpty() } }
        }
}
