/*
 * Builds the body of the comments bottom sheet as a callable class. The constructor captures the
 * post lookup, shared Compose states, the reply view model, a coroutine scope and the scaffold
 * state, and invoke draws the UI from them. Drawing depends on
 * commentsBottomSheetScaffoldPost(postState) returning a non-null value, while the header count
 * comes separately from fetchPost. The close button and the list's submit handler each get their
 * action from a helper built from the captured values.
 */
package com.belvarex.community.feed.presentation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.connect.replies.presentation.ReplyViewModel
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.extensions.formattedTotalReplies
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.util.pxToDp
import kotlinx.coroutines.CoroutineScope

/**
 * Sheet content of the comments bottom sheet: a close button, the comment count header
 * and the comments list, shown only once a post is available.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CommentsBottomSheetScaffoldContent(
    private val fetchPost: () -> Post?,
    private val context: Context,
    private val postState: MutableState<Post?>,
    private val bottomBarHeight: MutableIntState,
    private val viewModel: ReplyViewModel,
    private val scope: CoroutineScope,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val state: State<com.belvarex.community.connect.replies.presentation.State>,
    private val textFieldValue: MutableState<TextFieldValue>
) {
    /**
     * Draws nothing when the post lookup returns null, so the sheet stays empty until a post is
     * present.
     */
    @Composable
    operator fun invoke(bottomSheetScope: ColumnScope) {
        commentsBottomSheetScaffoldPost(postState)?.let {
            // The count reads the post returned by fetchPost, while the list below reads postState
            // through the helper.
            val postDetail = fetchPost()
            // This is null when fetchPost returns null; otherwise it is totalComments formatted by
            // formattedTotalReplies using the context.
            val totalReplies = postDetail?.let { post ->
                post.totalComments.formattedTotalReplies(context)
            }

            // Both sides get Spacing16 padding. The bottom padding equals the height held in
            // bottomBarHeight, converted with pxToDp.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(horizontal = Spacing16.dimen)
                    .padding(bottom = commentsBottomSheetScaffoldBottomBarHeight(bottomBarHeight).pxToDp())
            ) {
                Spacer(dimen = Spacing16.dimen)

                // The close button sits on the left, and the title fills the remaining width with
                // its text centered.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The click action comes from commentsBottomSheetScaffoldCloseAction, built
                    // with the captured scope and scaffold state. The content description is the
                    // localized close string.
                    IconButton(
                        action = commentsBottomSheetScaffoldCloseAction(
                            scope = scope,
                            bottomSheetScaffoldState = bottomSheetScaffoldState
                        ),
                        icon = WWIcon.Tintable.close,
                        type = IconButtonType.SECONDARY_OUTLINED,
                        contentDescription = `$InternalALPlugin`.getStringCompose(R.string.accessibility_close)
                    )
                    // The text is the formatted count followed by a fixed word, so a count
                    // formatted as 12 shows "12 Comments".
                    WWText(
                        text = "$totalReplies Comments",
                        style = WWTextStyle.headerSmall,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                Spacer(dimen = Spacing16.dimen)

                // The list gets the post again through commentsBottomSheetScaffoldPost, along with
                // a submit handler built from the view model, the reply state and the text field
                // value.
                Comments(
                    post = commentsBottomSheetScaffoldPost(postState),
                    replyViewModel = viewModel,
                    onSubmit = commentsBottomSheetScaffoldSubmitAction(
                        viewModel = viewModel,
                        state = state,
                        textFieldValue = textFieldValue
                    )
                )
            }
        }
    }
}
