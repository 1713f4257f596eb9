/*
 * Serializable text-to-speech request in which only input is required, because model, voice and
 * response format have defaults.
 */
package chatbot.completion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.ai.prototypes.features.chatbot.data.network.model.TextToSpeechRequest")
data class TextToSpeechRequest(
    val model: String = "tts-1",
    val input: String,
    val voice: String = "alloy",
    val response_format: String = "aac"
)
