/*
 * Sends the input text as a new comment on the current post, or as a reply when the view model
 * state holds a comment to reply to. The post is fetched on each call, and nothing is sent when
 * the post or its id is missing. After a send the shared text is cleared, and in reply mode the
 * reply target is always reset afterwards.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel
import com.belvarex.community.post.data.model.Post

internal class CommentsBottomSheetSendAction(
    private val fetchPost: () -> Post?,
    private val viewModel: ReplyViewModel,
    private val commentState: State<com.belvarex.community.connect.replies.presentation.State>,
    private val textFieldValue: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // The reply target in the state picks the branch, so it must be cleared for later sends to
        // post plain comments.
        if (commentState.value.commentUIModel.commentToReplyTo != null) {
            fetchPost()?.let { post ->
                post.uuid?.let { postUuid ->
                    // The reply is only sent when the replied comment has an id
                    commentState.value.commentUIModel.commentToReplyTo?.uuid?.let { commentUuid ->
                        viewModel.dispatch(
                            Action.CreateNewCommentWithReply(
                                postUuid,
                                textFieldValue.value.text,
                                commentUuid
                            )
                        )
                    }
                    textFieldValue.value = textFieldValue.value.copy(text = "")
                }
            }
            // Runs even when the post or its id is missing, so the reply target is dropped either
            // way.
            viewModel.dispatch(Action.ReplyToComment(null))
        } else {
            fetchPost()?.let { post ->
                post.uuid?.let { postUuid ->
                    viewModel.dispatch(
                        Action.CreateNewComment(
                            postUuid,
                            textFieldValue.value.text
                        )
                    )
                    textFieldValue.value = textFieldValue.value.copy(text = "")
                }
            }
        }
    }
}
