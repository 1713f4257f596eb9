/*
 * Serializable chat completion request holding a model name, a streaming flag and the ordered
 * Message list.
 */
package chatbot.completion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.CompletionBody")
data class CompletionBody(
    val model: String,
    val stream: Boolean,
    val messages: List<Message>,
)
