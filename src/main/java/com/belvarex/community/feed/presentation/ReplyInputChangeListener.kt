/*
 * Handles edits to the reply text field. It keeps the field's value in shared state and notifies
 * the view model when the text becomes empty.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel

internal class ReplyInputChangeListener(
    private val viewModel: ReplyViewModel,
    private val textFieldValue: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        // Emptying the field dispatches ReplyToComment with a null reply first. The new empty
        // value is still stored on the next step.
        if (value.text.isEmpty()) {
            viewModel.dispatch(Action.ReplyToComment(reply = null))
        }
        textFieldValue.value = value
    }
}
