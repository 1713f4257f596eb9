/*
 * Models chat completion responses for kotlinx.serialization: either a streamed Chunk, whose
 * choices carry partial deltas, or a Full response, whose choices carry a whole message. Because
 * the sealed base is serializable, encoding through Completion is polymorphic, and each subclass
 * is told apart by its SerialName.
 */
package chatbot.completion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.Completion")
sealed class Completion {
    @Serializable
    @SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.Completion.Chunk")
    data class Chunk(
        val id: String,
        val created: Int,
        val model: String,
        val choices: List<Choice>,
    ) : Completion() {
        @Serializable
        @SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.Completion.Chunk.Choice")
        data class Choice(
            val index: Int,
            val delta: Delta,
            @SerialName("finish_reason")
            val finishReason: String?,
        ) {
            /**
             * Both fields default to null, so a delta whose JSON leaves out role or content still
             * decodes, and a chunk may carry only one of them.
             */
            @Serializable
            @SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.Completion.Chunk.Choice.Delta")
            data class Delta(
                val role: Role? = null,
                val content: String? = null,
            )
        }
    }

    @Serializable
    @SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.Completion.Full")
    data class Full(
        val id: String,
        val created: Int,
        val model: String,
        val choices: List<Choice>,
    ) : Completion() {
        @Serializable
        @SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.Completion.Full.Choice")
        data class Choice(
            val index: Int,
            val message: Message,
            @SerialName("finish_reason")
            val finishReason: String?,
        ) {
            /**
             * Unlike Delta, content has no default, so decoding a full message without content
             * fails, while a missing role becomes null.
             */
            @Serializable
            @SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.Completion.Full.Choice.Message")
            data class Message(
                val role: Role? = null,
                val content: String,
            )
        }
    }
}
