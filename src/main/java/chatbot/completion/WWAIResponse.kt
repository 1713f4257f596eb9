/*
 * Serializable reply of user id, thread id, assistant text and model id from snake_case keys; all
 * four are required because none has a default.
 */
package chatbot.completion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.WWAIResponse")
data class WWAIResponse(
    @SerialName("user_id") val userId: String,
    @SerialName("thread_id") val threadId: String,
    @SerialName("assistant_response") val response: String,
    @SerialName("model_id") val model: String
)
