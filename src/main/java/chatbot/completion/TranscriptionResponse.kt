/*
 * Decoded transcription result holding only text; decoding throws if the text field is absent.
 */
package chatbot.completion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.TranscriptionResponse")
data class TranscriptionResponse(
    val text: String
)
