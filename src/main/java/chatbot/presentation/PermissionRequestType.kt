package chatbot.presentation

import android.Manifest

/** The permission the chat screen asks for before it opens the camera, the gallery or the microphone. */
sealed class PermissionRequestType(val label: String = Manifest.permission.RECORD_AUDIO) {
    data object Camera : PermissionRequestType(Manifest.permission.CAMERA)
    data object Gallery : PermissionRequestType(Manifest.permission.READ_MEDIA_IMAGES)
    data object AudioTalkBack : PermissionRequestType()
    data object AudioTranscription : PermissionRequestType()
    data object Record : PermissionRequestType()
    data object Stop : PermissionRequestType()
}
