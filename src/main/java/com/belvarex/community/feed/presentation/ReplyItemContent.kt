/*
 * Renders one reply row of a lazy list: the reply itself, then either its child replies indented
 * beneath it or a tappable count that opens them. The whole row dims to 40% opacity when the reply
 * is disabled. Taps and likes become view-model actions through the small click classes of this
 * package, while replying goes to the onReplyToComment callback passed in. Whether the children
 * show depends only on the reply's repliesOpen flag and on its children list being non-empty.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.belvarex.community.R
import com.belvarex.community.connect.replies.presentation.ReplyViewModel
import com.belvarex.community.connect.replies.presentation.State
import com.belvarex.community.post.data.model.Reply
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing44
import com.belvarex.theme.typography.WWTextStyle

internal class ReplyItemContent(
    private val items: List<State.CommentUIModel.ReplyUIModel>,
    private val onReplyToComment: (Reply) -> Unit,
    private val viewModel: ReplyViewModel,
) {

    /**
     * Called once per lazy-list index. The index must be within items, or the list lookup throws.
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val replyUIModel = items[index]
        // Alpha is 0.4 for a disabled reply and 1 otherwise. It applies to the reply and to
        // everything rendered under it.
        Column(
            modifier = Modifier.alpha(
                alpha = if (replyUIModel.disabled) 0.4f else 1f,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CommentLayout(
                modifier = Modifier.clickable(
                    onClick = ReplyToCommentClick(viewModel = viewModel),
                    enabled = replyUIModel.disabled,
                ),
                replyUIModel = replyUIModel,
                onLike = LikeReplyClick(viewModel = viewModel),
                onReply = onReplyToComment,
            )
            // There are three outcomes: open with children shows them, closed with children shows
            // the count label, and no children shows nothing more, whatever repliesOpen is.
            if (replyUIModel.repliesOpen &&
                replyUIModel.childrenReplyUIModels.isNotEmpty()
            ) {
                // Each child is rendered with the same CommentLayout, shifted 16 dp toward the
                // start, and only the second component of each entry is used.
                replyUIModel.childrenReplyUIModels.forEach { (_, childReplyUIModel) ->
                    Column(
                        modifier = Modifier.padding(start = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        CommentLayout(
                            modifier = Modifier.clickable(
                                onClick = NestedReplyToCommentClick(viewModel = viewModel),
                                enabled = replyUIModel.disabled,
                            ),
                            replyUIModel = childReplyUIModel,
                            onLike = NestedLikeReplyClick(viewModel = viewModel),
                            onReply = onReplyToComment,
                        )
                    }
                }
            } else if (!replyUIModel.repliesOpen &&
                replyUIModel.childrenReplyUIModels.isNotEmpty()
            ) {
                // Example: three children give a count of 3, which picks the plural form for 3 and
                // is also formatted into the text.
                val commentCount = replyUIModel.childrenReplyUIModels.size
                // Tapping the label dispatches OpenReplies through OpenRepliesClick, which does
                // nothing for a disabled reply.
                WWText(
                    text = pluralStringResource(
                        id = R.plurals.comment_view_replies,
                        count = commentCount,
                        commentCount,
                    ),
                    modifier = Modifier
                        .padding(
                            start = Spacing44.dimen,
                            top = Spacing4.dimen,
                            bottom = Spacing16.dimen,
                        )
                        .clickable(
                            onClick = OpenRepliesClick(
                                reply = replyUIModel,
                                viewModel = viewModel,
                            ),
                        ),
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.labelSmall,
                )
            }
        }
    }
}
