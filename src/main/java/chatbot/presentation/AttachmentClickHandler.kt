/*
 * Acts as a zero-argument click callback that carries out the pending permission request. It reads
 * permissionRequestState when invoked. The two audio types dispatch their audio actions to the
 * view model. Camera launches the picture launcher with the capture URI, and Gallery opens the
 * image-only photo picker. Any other type resets the pending request.
 */
package chatbot.presentation

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.State

class AttachmentClickHandler(
    private val viewModel: ChatViewModel2,
    private val takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val chatState: State<ChatState2>,
    private val pickImageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val permissionRequestState: State<PermissionRequestType>
) : () -> Unit {
    override fun invoke() {
        when(permissionRequestState.value) {
            is PermissionRequestType.AudioTalkBack -> {
                viewModel.dispatch(ChatAction2.EnterAudioTalkBackMode)
            }
            is PermissionRequestType.AudioTranscription -> {
                viewModel.dispatch(ChatAction2.RecordAudioTranscription)
            }
            is PermissionRequestType.Camera -> {
                // The URI is read from chatState at click time, so the latest state value is used,
                // not one captured at construction.
                takePictureLauncher.launch(chatState.value.imageCaptureUri)
            }
            is PermissionRequestType.Gallery -> {
                pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            else -> {
                viewModel.dispatch(ChatAction2.ResetPermissionRequestType)
            }
        }
    }
}
