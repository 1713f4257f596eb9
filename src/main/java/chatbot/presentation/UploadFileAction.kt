/*
 * Suspending action that uploads the file as audio under fileName when a file is given, and
 * otherwise sends fileName as a message.
 */
package chatbot.presentation

import java.io.File

internal class UploadFileAction(
    private val file: File?,
    private val viewModel: ChatViewModel2,
    private val fileName: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (file != null) {
            // If no assistant service is available, either branch returns silently.
            val assistant = viewModel.chatAISessionManager.getAssistantService() ?: return
            assistant.uploadAudio(fileName, file)
        } else {
            val assistant = viewModel.chatAISessionManager.getAssistantService() ?: return
            assistant.sendMessage(fileName)
        }
    }
}
