/*
 * Wraps a SendMessageLambda as a plain no-argument function that calls it.
 */
package app.chatbot.ui

import chatbot.presentation.SendMessageLambda

class ActionLambda(val action: SendMessageLambda) : () -> Unit {
    override fun invoke() {
        action()
    }
}
