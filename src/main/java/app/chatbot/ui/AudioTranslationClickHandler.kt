/*
 * Turns a DispatchOnClick into a plain () -> Unit click callback by forwarding invoke.
 */
package app.chatbot.ui

import chatbot.presentation.DispatchOnClick

class AudioTranslationClickHandler(
        val action: DispatchOnClick
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
