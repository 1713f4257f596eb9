/*
 * Speaker role of a Message; each constant is encoded as the lowercase string in its SerialName,
 * not its constant name.
 */
package chatbot.completion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.Role")
enum class Role {
    @SerialName("system") SYSTEM,
    @SerialName("user") USER,
    @SerialName("assistant") ASSISTANT
}
