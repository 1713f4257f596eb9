package app.hosts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The host that answers the chat: the completion service with a chosen model ("Open AI"), or the
 * app's own assistant with a chosen role ("WW AI"). Stored as JSON (see ChatJson, AiHostRepository),
 * so the serial names stay as written.
 */
@Serializable
@SerialName("com.belvarex.ai.prototypes.features.chatbot.domain.model.AIHost")
sealed class AiHost {

    /** The host's request settings (ChatSession's requests). */
    fun config(): Config = Config(
        when (this) {
            is AiHostVariant -> modelType.modelLink
            is AiHostSession -> modelType.id
        }
    )

    /** The host's model. */
    val model: ChatModelType
        get() = when (this) {
            is AiHostVariant -> modelType
            is AiHostSession -> modelType
        }

    /** endpoint(): what the host's service is asked for, the model's link or the assistant's role id. */
    class Config(private val endpoint: String) {
        fun endpoint(): String = endpoint
    }

    @Serializable
    @SerialName("AiHostVariant")
    data class AiHostVariant(val modelType: ModelType = ModelType.GPT_4O) : AiHost() {
        /** One model; `type` is shown in the model list, `modelLink` is what the completion request names. */
        @Serializable
        enum class ModelType(val type: String, val modelLink: String) : ChatModelType {
            GPT_4O("GPT-4o", "gpt-4o")
        }
    }

    @Serializable
    @SerialName("AiHostSession")
    data class AiHostSession(
        val modelType: MessageRoleType = MessageRoleType.LANGCHAIN_ASSISTANT
    ) : AiHost() {
        /** The assistant's two roles; `id` is what the assistant service is asked for. */
        @Serializable
        enum class MessageRoleType(val id: String, val displayName: String) : ChatModelType {
            LANGCHAIN_ASSISTANT("langchain-assistant", "Assistant"),
            RECIPE_ASSISTANT("recipe-assistant", "Recipe assistant")
        }
    }
}
