/*
 * A click handler that passes its model type to onSelect only while the picker's isEnabled is
 * true, and otherwise does nothing.
 */
package app.chatbot

import app.hosts.ChatModelType

class InvokeHostIfEnabledLambda(
    val model: HostSelectionUIModel,
    val onSelect: DispatchSelectedModel,
    val host: ChatModelType,
) : () -> Unit {
    override fun invoke() {
        if (model.isEnabled) {
            onSelect(host)
        }
    }
}
