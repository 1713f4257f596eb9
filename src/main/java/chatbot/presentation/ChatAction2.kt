/*
 * Sealed set of intents that the chat screen passes to ChatViewModel2.dispatch, so a when over
 * them can be exhaustive. Intents without input are data objects, and those carrying input are
 * data classes, so equal payloads compare equal.
 */
package chatbot.presentation

import android.net.Uri
import app.hosts.AiHost
import app.hosts.ChatId

sealed class ChatAction2 {
    data object NewMessage : ChatAction2()
    /**
     * TextFieldSyncEffect dispatches this with saveDraft = false after copying the stored draft
     * into the field.
     */
    data class TextFieldChange(val value: String, val saveDraft: Boolean) : ChatAction2()
    data class UpdateAutoScroll(val ignoreAutoScroll: Boolean) : ChatAction2()
    data class SendMessage(val content: String) : ChatAction2()
    /**
     * uri defaults to null, so this can be dispatched with no image.
     */
    data class OnImageSelected(val uri: Uri? = null) : ChatAction2()
    data class LoadChatHistory(val aiHost: AiHost, val id: ChatId): ChatAction2()
    data class RequestPermissionRequestType(val permissionRequestType: PermissionRequestType) : ChatAction2()
    data class ScrollToEnd(val shouldScroll: Boolean = true) : ChatAction2()
    data object LoadChatDrawer : ChatAction2()
    data object CheckLiveSession : ChatAction2()
    data object ShowCameraOptions : ChatAction2()
    data object ResetPermissionRequestType : ChatAction2()
    data object RecordAudioTranscription : ChatAction2()
    data object EnterAudioTalkBackMode : ChatAction2()
    data object LeaveAudioTalkBackMode : ChatAction2()
    data object StopAudioTranscription : ChatAction2()

    data object StopAudioTalkBackRecording : ChatAction2()

    data object TextFieldHasFocus : ChatAction2()


}
