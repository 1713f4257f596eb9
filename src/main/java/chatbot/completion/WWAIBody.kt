/*
 * Serializable payload of thread id, user message and model id under snake_case keys.
 */
package chatbot.completion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.WWAIBody")
data class WWAIBody(
    @SerialName("thread_id") val threadId: String,
    @SerialName("user_message") val message: String,
    @SerialName("model_id") val model: String,
    val stream: Boolean = true
)
