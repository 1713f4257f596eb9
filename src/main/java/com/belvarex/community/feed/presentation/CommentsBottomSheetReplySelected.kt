/*
 * Handles picking a comment to reply to by telling the view model which comment is now the reply
 * target and adding an at-mention of that comment's author to the shared input text. Selecting the
 * comment that is already the target does nothing, so repeated taps neither dispatch again nor add
 * a second mention.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel
import com.belvarex.community.post.data.model.Reply

internal class CommentsBottomSheetReplySelected(
    private val viewModel: ReplyViewModel,
    private val commentState: State<com.belvarex.community.connect.replies.presentation.State>,
    private val textFieldValue: MutableState<TextFieldValue>
) : (Reply) -> Unit {
    override fun invoke(reply: Reply) {
        // Compares ids with the current target, so when there is no target, any reply that has an
        // id counts as new.
        if (reply.uuid != commentState.value.commentUIModel.commentToReplyTo?.uuid) {
            viewModel.dispatch(Action.ReplyToComment(reply))
            // Appends a mention of the replied user unless the text already has one
            val username = reply.user?.username
            if (username != null && !textFieldValue.value.text.contains(username)) {
                // A reply whose author has no username adds no mention.
                val updatedText = textFieldValue.value.text + " @$username"
                // For example, text "Nice" and username "ann" give "Nice @ann" with the cursor
                // collapsed at index 9, so typing continues after the mention.
                textFieldValue.value = textFieldValue.value.copy(
                    text = updatedText,
                    selection = TextRange(updatedText.length)
                )
            }
        }
    }
}
