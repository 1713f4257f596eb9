/*
 * Adapts a TextChangeLambda to a TextFieldValue callback and passes each new value straight
 * through.
 */
package app.chatbot.ui

import androidx.compose.ui.text.input.TextFieldValue
import chatbot.presentation.TextChangeLambda

class ValueChangeLambda(
    val onValueChange: TextChangeLambda
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        onValueChange(value)
    }
}
