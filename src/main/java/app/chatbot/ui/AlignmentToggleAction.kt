/*
 * Maps a text-field height change to the input row's vertical alignment: INCREASE writes
 * Alignment.Bottom into the shared state, and every other option writes CenterVertically.
 */
package app.chatbot.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

internal class AlignmentToggleAction(
    private val alignmentState: MutableState<Alignment.Vertical>
) : Function1<AlignmentOption, Unit> {
    override fun invoke(option: AlignmentOption) {
        alignmentState.value = when (option) {
            AlignmentOption.INCREASE -> Alignment.Bottom
            else                      -> Alignment.CenterVertically
        }
    }
}
