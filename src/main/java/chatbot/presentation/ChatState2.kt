/*
 * Holds the immutable Mavericks state for the chat screen: the conversation, the drawer, the text
 * input and draft, audio recording and talkback, photo picking and capture, and pending permission
 * requests. Updates come from copies of this data class. The one piece of logic,
 * isWaitingForReply, works out a busy flag from the last message and the scroll override.
 */
package chatbot.presentation

import android.net.Uri
import com.airbnb.mvrx.MavericksState

data class ChatState2(
  val chatId: String? = null,
  val messages: List<ChatUiModel> = emptyList(),
  val chatDrawer: ChatDrawerUIModel = ChatDrawerUIModel(),
  val ignoreAutoScroll: Boolean = false,
  val overrideScrollToEnd: Boolean = false,
  val textFieldState: TextFieldState2 = TextFieldState2(value = ""),
  val draftMessage: String? = null,
  val audioRecordingState: AudioRecordingUIModel = AudioRecordingUIModel(),
  val audioTalkbackModeState: AudioState = AudioState(),
  val photoOptionsShouldDisplay: Boolean = false,
  val photoSelected: Uri? = null,
  val imageCaptureUri: Uri = Uri.EMPTY,
  val permissionRequestType: PermissionRequestType? = null,
  val disableImageOption: Boolean = false,
) : MavericksState {
  /**
   * Returns true if the app should be waiting for a chat response or if the last message is
   * still loading.
   */
  fun isWaitingForReply(): Boolean {
    // The override only counts when at least one message exists; with an empty list it falls
    // through to false.
    if (overrideScrollToEnd && messages.isNotEmpty()) {
      return true
    }

    if (messages.isNotEmpty()) {
      // A trailing user message means no reply has arrived yet. A trailing assistant message
      // defers to its isLoading flag, so isLoading=false gives false.
      if (messages.lastOrNull() is ChatUiModel.UserUIModel) {
        return true
      } else if (messages.lastOrNull() is ChatUiModel.AssistantUIModel) {
        return (messages.lastOrNull() as ChatUiModel.AssistantUIModel).isLoading
      }
    }

    // An empty list, or a last message of any other ChatUiModel subtype, gives false.
    return false
  }

  override fun toString(): String =
    "State(chatId=$chatId, messages=$messages, chatDrawer=$chatDrawer, ignoreAutoScroll=$ignoreAutoScroll" +
      ", overrideScrollToEnd=$overrideScrollToEnd, textFieldState=$textFieldState, draftMessage=$draftMessage" +
      ", audioRecordingState=$audioRecordingState, audioTalkbackModeState=$audioTalkbackModeState" +
      ", photoOptionsShouldDisplay=$photoOptionsShouldDisplay, photoSelected=$photoSelected" +
      ", imageCaptureUri=$imageCaptureUri, permissionRequestType=$permissionRequestType" +
      ", disableImageOption=$disableImageOption)"
}
