/*
 * Draws one group post as a card: a header with the author's avatar, name, group title, date and
 * an optional call-to-action, then an image for photo and before/after posts, the body text, and a
 * footer with reaction icons, the like count and a pluralized comment count. GroupPreviewPost owns
 * the whole layout and hands follow taps back through onFollowUser, so the caller decides how a
 * relationship change is applied. ReactionEmojiList only draws a fixed set of icons and reads no
 * post data.
 */
package com.belvarex.community.feed.group.smallwins

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.belvarex.community.R
import com.belvarex.community.common.extensions.getCtaTextRes
import com.belvarex.community.common.extensions.onCtaClickRelationship
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.extensions.toLongDateFormat
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * All displayed data comes from post, and taps on the call-to-action go up through onFollowUser;
 * apart from the remembered image painter, the function keeps no state of its own.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod", "LambdaParameterInRestartableEffect")
@Composable
fun GroupPreviewPost(
    post: Post,
    onFollowUser: (CommunityUser, CommunityUserRelationship) -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is read once and reused both for date formatting and for building the image
    // request below.
    val context = LocalContext.current
    val user = post.user

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        color = WWTheme.systemTokens.bgLight,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing16.dimen),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                GroupMemberAvatar(user = user)

                // weight(1F) gives this column whatever width is left after the avatar and the
                // call-to-action, so a long username or group title narrows this column instead of
                // pushing the call-to-action out of the row.
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .padding(horizontal = Spacing12.dimen),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    WWText(
                        text = user.username.orEmpty(),
                        style = WWTextStyle.labelLarge,
                        color = WWTheme.systemTokens.textDarkInverse,
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(Spacing4.dimen)
                    ) {
                        WWText(
                            text = post.groupTitle.orEmpty(),
                            style = WWTextStyle.caption,
                            color = WWTheme.systemTokens.textLink,
                        )
                        // A 2 dp box filled with the date's grey and a full-radius shape forms the
                        // round dot separating the group title from the date.
                        Box(
                            modifier = Modifier
                                .size(2.dp)
                                .background(
                                    WWTheme.systemTokens.textGreyInverse.colorRef,
                                    shape = WWShape.RoundedCornerShape(Radius.Full).shape
                                )
                        )
                        // A null date gives an empty string, so the dot still shows with nothing
                        // after it.
                        WWText(
                            text = post.date?.toLongDateFormat(context) ?: "",
                            style = WWTextStyle.caption,
                            color = WWTheme.systemTokens.textGreyInverse
                        )
                    }
                }
                // The label resource is looked up for the user's current relationship. When no
                // resource comes back, no call-to-action is drawn and the header row holds only
                // the avatar and the text column.
                user.relationship.getCtaTextRes()?.let { textRes ->
                    WWText(
                        modifier = Modifier.noIndicationClickable {
                            // The target relationship is worked out at tap time from the current
                            // one; when onCtaClickRelationship returns null, the labelled return
                            // leaves the click lambda before onFollowUser runs, so the tap does
                            // nothing. The caller receives the new relationship, not the current
                            // one.
                            onFollowUser(
                                user,
                                user.relationship.onCtaClickRelationship() ?: return@noIndicationClickable
                            )
                        },
                        text = stringResource(textRes),
                        color = WWTheme.systemTokens.textLink,
                        style = WWTextStyle.labelMedium,
                        textAlign = TextAlign.End,
                    )
                }
            }

            // Only PHOTO and BEFORE_AFTER posts get an image; any other type goes straight on to
            // the text.
            if (listOf(Post.Type.PHOTO, Post.Type.BEFORE_AFTER).contains(post.type)) {
                // One placeholder drawable serves both while the image loads and when the load
                // fails.
                val placeholder = R.drawable.post_image_placeholder

                // The content description is built from the trimmed username, falling back to an
                // empty string when the username is null.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(post.media?.url)
                            .placeholder(placeholder)
                            .error(placeholder)
                            .build()
                    ),
                    contentDescription = stringResource(
                        R.string.community_post_image_content_description,
                        post.user.username?.trim() ?: ""
                    ),
                    modifier = Modifier.fillMaxSize(),
                )
            }

            // The body is skipped only when content is null; an empty string still adds a WWText
            // and so takes a spacing slot in the column.
            post.content?.let { text ->
                WWText(
                    text = text,
                    style = WWTextStyle.bodyLarge,
                    color = WWTheme.systemTokens.textDarkInverse,
                )
            }

            // The left group takes the spare width through its weight, which keeps the comment
            // count pushed to the right edge.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1F),
                    horizontalArrangement = Arrangement.spacedBy(Spacing4.dimen),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // These icons are the same for every post and do not reflect which reactions
                    // the post actually has.
                    ReactionEmojiList()
                    // The like total is shown as a bare number, so 1500 appears as "1500".
                    WWText(
                        text = "${post.totalLikes}",
                        style = WWTextStyle.bodySmall,
                        color = WWTheme.systemTokens.textGreyInverse
                    )
                }

                // The integer quantity picks the plural form, for example 1 selects the singular
                // and 5 the plural, and the same count fills the format argument.
                WWText(
                    text = pluralStringResource(
                        R.plurals.community_post_comments,
                        post.totalComments.toInt(),
                        post.totalComments
                    ),
                    style = WWTextStyle.bodySmall,
                    color = WWTheme.systemTokens.textGreyInverse
                )
            }
        }
    }
}

@Composable
private fun ReactionEmojiList() {
    // Negative spacing makes each icon overlap the one before it by Spacing8, so the three icons
    // form a stack.
    Row(
        horizontalArrangement = Arrangement.spacedBy(-Spacing8.dimen),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // List order sets the stacking: the heart is drawn first and sits lowest, and the laugh
        // icon is drawn last, on top. A null content description marks the icons as decorative for
        // accessibility services.
        listOf(
            R.drawable.ic_reaction_small_heart,
            R.drawable.ic_reaction_small_cheer,
            R.drawable.ic_reaction_small_laugh
        ).forEach { icon ->
            Image(
                painter = painterResource(icon),
                contentDescription = null
            )
        }
    }
}
