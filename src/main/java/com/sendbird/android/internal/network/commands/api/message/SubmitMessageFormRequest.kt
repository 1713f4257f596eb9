/*
 * Builds the POST request that submits a message form, sending each form item's id with its draft
 * values.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.message.MessageForm
import okhttp3.RequestBody

internal class SubmitMessageFormRequest(
    private val messageId: Long,
    private val messageForm: MessageForm
) : PostRequest {
    /**
     * The path uses the form's id, not messageId, and it is read again each time the property is
     * accessed.
     */
    override val url: String
        get() = ChatApi.FORMS_FORMID_SUBMIT.publicUrl().format(messageForm.id)
    override fun getRequestBody(): RequestBody {
            // Folds the items in list order into a single JSON array, one object per item.
            val itemsArray = messageForm.items.fold(JsonArray()) { acc, item ->
                acc.apply {
                    add(JsonObject().apply {
                        addProperty("form_item_id", item.id)
                        // A null draftValues becomes an empty array, so every item still carries a
                        // "values" key.
                        add("values", item.draftValues?.toJsonArray() ?: emptyList<String>().toJsonArray())
                    })
                }
            }

            return JsonObject().apply {
                // messageId goes in the body because the URL names only the form.
                addProperty("message_id", messageId)
                add("items", itemsArray)
            }.toRequestBody()
        }
    override fun isCurrentUserRequired(): Boolean = false
}
