/*
 * Renders a pinned chat message from a view model's state. While that state is
 * MessageState.Content, it draws the sender's avatar next to a column holding a header and a
 * rounded bubble. The header has a check icon and the sender's name; the bubble holds the message
 * text and, when there are any, emoji reactions. PinnedMessage reads the state and reaction list
 * from PinnedMessageViewModel and passes long presses and reaction callbacks back to it.
 * rememberAvatarPainter loads the avatar URL asynchronously with Coil. Any other state renders
 * nothing.
 */
package com.belvarex.wwchat.channel.pinningmessage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.R

@Composable
fun PinnedMessage(
    messageViewModel: PinnedMessageViewModel,
) {
    // collectAsState turns the view model's state flow into Compose state, so the message
    // recomposes each time a new state is emitted.
    val state by messageViewModel.state.collectAsState()
    // Remembered so the same interaction source is kept across recompositions. The column's click
    // handler uses it with no indication, so presses show no ripple.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    if(state is MessageState.Content) {
        // The explicit cast is needed because state is a delegated property, and Kotlin does not
        // smart-cast delegated properties after the is check.
        val content = state as MessageState.Content
        val messageFontColor = colorResource(R.color.prompt_message_text_color)
        val primaryColor = colorResource(R.color.prompt_primary_color)
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Modifier order matters here: the border is drawn around the 26dp size region, and
            // the clip after it only rounds the image content. Bottom alignment places the avatar
            // level with the bottom of the bubble rather than the sender name.
            Image(
                painter = rememberAvatarPainter(content.model.senderAvatarUrl),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 14.dp)
                    .border(2.dp, primaryColor, CircleShape)
                    .size(26.dp)
                    .clip(CircleShape)
                    .align(Alignment.Bottom)
            )
            Spacer(
                modifier = Modifier
                    .width(12.dp)
            )
            // Only the long press does anything; it goes to onLongClickMessage. The onClick lambda
            // is empty because combinedClickable requires one, so a plain tap has no effect.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .combinedClickable(
                        interactionSource = mutableInteractionSource,
                        indication = null,
                        onLongClick = {
                            messageViewModel.onLongClickMessage()
                        },
                        onClick = {}
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(2.dp)
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_prompt_check),
                        contentDescription = null,
                        tint = primaryColor
                    )
                    Spacer(
                        modifier = Modifier
                            .width(6.dp)
                    )
                    Text(
                        text = content.model.senderName,
                        style = WWTheme.legacyTypography.caption1.copy(
                            color = primaryColor,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                // The 91dp end padding keeps the bubble from reaching the right edge. The clip
                // comes before the background so the background colour is painted with the rounded
                // corners.
                Column(
                    modifier = Modifier
                        .padding(end = 91.dp)
                        .wrapContentSize()
                        .clip(RoundedCornerShape(15.dp))
                        .align(Alignment.Start)
                        .background(primaryColor),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // ConstraintLayout stacks the optional reactions directly below the text
                    // inside the same bubble.
                    ConstraintLayout {
                        val (message, messageItemReactions) = createRefs()
                        // Text takes LocalTextStyle as its default style, so the message is drawn
                        // in body3 with these colour, size and line-height overrides.
                        CompositionLocalProvider(
                            LocalTextStyle provides WWTheme.legacyTypography.body3.copy(
                                color = messageFontColor,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Start,
                                lineHeight = 20.sp
                            )
                        ) {
                            Text(
                                text = content.model.message,
                                modifier = Modifier
                                    .padding(horizontal = 12.dp, vertical = 6.dp)
                                    .constrainAs(message) {
                                        top.linkTo(parent.top)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    },
                                textAlign = TextAlign.Start
                            )
                        }
                        // The reactions come straight from the view model rather than from the
                        // content state. When the list is empty, the reactions view is left out
                        // and the bubble holds only the text.
                        val messageReactions = messageViewModel.reactionList
                        if(messageReactions.isNotEmpty()) {
                            MessageEmojiReactionsView(
                                modifier = Modifier.constrainAs(messageItemReactions) {
                                    // Linking the reactions' top to the message bottom and their
                                    // bottom to the parent's bottom makes the layout tall enough
                                    // for both.
                                    top.linkTo(message.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    bottom.linkTo(parent.bottom)
                                },
                                reactionList = messageReactions,
                                emojiReactionClickListener = messageViewModel.emojiReactionClickListener,
                                emojiReactionLongClickListener = messageViewModel.emojiReactionLongClickListener,
                                moreButtonClickListener = messageViewModel.moreButtonClickListener
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun rememberAvatarPainter(
    avatarUrl: String
):Painter {
    // The same drawable is used while loading and on failure, so a missing or broken avatar URL
    // still shows the placeholder.
    val avatarPlaceholder = R.drawable.avatar_placeholder
    // Coil's painter is remembered by the composition and reloads when avatarUrl changes.
    return rememberAsyncImagePainter(
        model = avatarUrl,
        placeholder = painterResource(avatarPlaceholder),
        error = painterResource(avatarPlaceholder),
    )
}
