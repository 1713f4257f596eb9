package chatbot.presentation

/** The permission the chat screen asks for before it opens the camera, the gallery or the microphone. */
sealed class PermissionRequestType {
    data object Camera : PermissionRequestType()
    data object Gallery : PermissionRequestType()
    data object Audio : PermissionRequestType()
    data object AudioTalkBack : PermissionRequestType()
    data object AudioTranscription : PermissionRequestType()
    data object Record : PermissionRequestType()
    data object Stop : PermissionRequestType()
}
