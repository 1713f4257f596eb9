package com.belvarex.designsystem.dialogs

/**
 * A button with text and an action.
 *
 * @property text is the text displayed on the button.
 * @property type will determine the visual appearance of the button. Defaults to primary.
 * @property onClick is the block of code to be triggered when the button is clicked.
 */
data class DialogButton(
    val text: String,
    val type: Type = Type.Primary,
    val onClick: () -> Unit
) {
    /**
     * Sealed, so a when over Type can be exhaustive without an else branch, and adding a type
     * makes every such when handle it.
     */
    sealed interface Type {
        /**
         * The most important action of the dialog.
         */
        data object Primary : Type

        /**
         * A destructive action that could result in data loss.
         */
        data object Destructive : Type

        /**
         * An additional, secondary action.
         */
        data object Text : Type
    }
}
