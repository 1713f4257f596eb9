/*
 * One serializable chat entry pairing a Role with its text; CompletionBody sends a list of these.
 */
package chatbot.completion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.Message")
data class Message(
    val role: Role,
    val content: String
)
