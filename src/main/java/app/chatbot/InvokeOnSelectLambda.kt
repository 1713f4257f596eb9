/*
 * A click handler that forwards the host selection when picking is enabled, or when newHost equals
 * currentHost, so choosing the current host still works while selection is locked.
 */
package app.chatbot

import app.hosts.AiHost

class InvokeOnSelectLambda(
    val model: HostSelectionUIModel,
    val currentHost: AiHost,
    val newHost: AiHost,
    val onSelect: DispatchSelectedHost,
    val selection: Pair<String, AiHost>,
) : () -> Unit {
    override fun invoke() {
        if (model.isEnabled || currentHost == newHost) {
            onSelect(selection)
        }
    }
}
