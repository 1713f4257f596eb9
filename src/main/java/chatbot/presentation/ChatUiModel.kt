/*
 * Sealed model for chat rows: user rows carry a name plus an avatar URL or file, and assistant
 * rows carry a loading flag. Both kinds expose isError.
 */
package chatbot.presentation

import com.belvarex.designsystem.icons.legacy.LegacyWWIcon

import java.io.File

sealed class ChatUiModel {
    data class UserUIModel(
        val message: String,
        val name: String,
        val imageAvatarURL: String?,
        val imageFile: File?,
        override val isError: Boolean,
    ) : ChatUiModel() {
        val iconRes = LegacyWWIcon.OneColor.person.iconRes
    }

    data class AssistantUIModel(
        val message: String,
        val isLoading: Boolean,
        override val isError: Boolean,
    ) : ChatUiModel() {
        /**
         * Same for every instance; because title and iconRes are declared in the body, they stay
         * out of equals, hashCode and copy.
         */
        val title = "Acme Chat"
        val iconRes = LegacyWWIcon.OneColor.WW.iconRes
    }

    abstract val isError: Boolean
}
