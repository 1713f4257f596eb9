/*
 * Wraps the dispatch lambda so each click calls onAudioTalkbackClicked directly.
 */
package app.chatbot.ui

import chatbot.presentation.DispatchActionLambda

internal class AudioTalkbackClickAction(
    private val onAudioTalkbackClicked: DispatchActionLambda
) : Function0<Unit> {
    override operator fun invoke() {
        onAudioTalkbackClicked()
    }
}
