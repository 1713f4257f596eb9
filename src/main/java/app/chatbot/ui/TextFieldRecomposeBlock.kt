/*
 * Wraps a single chatAiTextField call as a parameterless composable function object. It captures
 * every argument at construction and passes them through unchanged on each invocation.
 */
package app.chatbot.ui

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import chatbot.presentation.DispatchIndexZeroLambda
import chatbot.presentation.FocusChangeLambda
import chatbot.presentation.SendMessageLambda
import chatbot.presentation.TextChangeLambda

class TextFieldRecomposeBlock(
    private val rowScope: RowScope,
    private val modifier: Modifier,
    private val value: TextFieldValue,
    private val enabled: Boolean,
    private val iconResId: Int,
    private val imageUri: Uri,
    private val stateHolder: TextChangeLambda,
    private val action: SendMessageLambda,
    private val eventHandler: FocusChangeLambda,
    private val chatState: NoOpAction,
    private val onValueChange: (AlignmentOption) -> Unit,
    private val callbacks: DispatchIndexZeroLambda
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so reordering fields or parameters silently changes
        // which parameter receives each value. The values are fixed per instance, so new input
        // needs a new instance.
        chatAiTextField(
            rowScope, modifier, value, enabled, iconResId,
            imageUri, stateHolder, action, eventHandler, chatState, onValueChange, callbacks
        )
    }
}
