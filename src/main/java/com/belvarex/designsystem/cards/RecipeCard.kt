/*
 * Renders a fixed-width recipe card with a cropped image on top and a title, optional caption and
 * optional GLP tag row below. A bookmark button and a point coin can be overlaid on the image.
 * Card width and image height come from RecipeCardDefaults based on size, while border and
 * elevation come from the card type. Each optional piece is drawn only when its argument is
 * non-null, and descendant semantics are merged so accessibility services read the card as a
 * single node.
 */
package com.belvarex.designsystem.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.noIndicationClickable

/**
 * isBookmarked and bookmarkButtonContentDescription are read only when onBookmarkButtonClicked is
 * non-null, so passing them without a callback has no visible effect.
 */
@Composable
fun RecipeCard(
    titleText: String,
    imageUrl: String,
    type: CardType,
    size: RecipeCardSize,
    modifier: Modifier = Modifier,
    captionText: String? = null,
    points: Points? = null,
    onBookmarkButtonClicked: (() -> Unit)? = null,
    isBookmarked: Boolean = false,
    bookmarkButtonContentDescription: String? = null,
    glpInfo: GLPInfo? = null,
    onRecipeCardClicked: (() -> Unit)? = null,
) {
    // The caller's modifier is applied first, then the size-based width, then the optional click
    // handler and merged semantics, so the click target covers the whole sized card.
    val cardModifier = modifier
        .width(
            width = RecipeCardDefaults.cardWidth(size = size),
        )
        .then(
            other =
                if (onRecipeCardClicked != null) {
                    // A whole-card click handler is attached only when a callback is supplied.
                    Modifier.noIndicationClickable { onRecipeCardClicked() }
                } else {
                    // The empty Modifier leaves the card non-clickable while keeping the chain the
                    // same shape.
                    Modifier
                },
        )
        .semantics(mergeDescendants = true) {
            // use talkback default: <title text> <caption text> (if any)
        }

    // Shape and background are shared by all cards, while border and elevation are the two
    // properties that vary with CardType.
    Surface(
        modifier = cardModifier,
        shape = CardDefaults.shape,
        color = CardDefaults.background,
        border = type.border,
        elevation = type.elevation,
    ) {
        Column {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Coil loads the image asynchronously from imageUrl. The image has a null content
                // description because the title text already carries the card's meaning for
                // accessibility.
                val painter = rememberAsyncImagePainter(model = imageUrl)
                // ContentScale.Crop fills the full width at the size-based height, trimming
                // whatever does not fit rather than letterboxing.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .height(RecipeCardDefaults.imageHeight(size = size))
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )
                if (onBookmarkButtonClicked != null) {
                    // The button is pinned to the image's top-end corner and inset 8 by padding.
                    // The filled bookmark icon is shown when isBookmarked is true, and the outline
                    // icon otherwise.
                    IconButton(
                        onClick = onBookmarkButtonClicked,
                        icon = if (isBookmarked) WWIcon.Tintable.bookmarkFilled else WWIcon.Tintable.bookmark,
                        type = IconButtonType.SECONDARY_ELEVATED,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(Spacing8.dimen),
                        contentDescription = bookmarkButtonContentDescription,
                    )
                }
                if (points != null) {
                    // The cutout is tinted with the card background colour so it reads as a notch
                    // behind the coin. It is declared before the coin, so the Box draws the coin
                    // on top of it.
                    Icon(
                        painter = painterResource(R.drawable.point_cutout),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = Spacing4.dimen)
                            .align(Alignment.BottomEnd),
                        tint = CardDefaults.background.colorRef,
                    )
                    // The coin is aligned bottom-end like the cutout but padded further from the
                    // edge, 16 versus 4. Its 12 downward offset makes it straddle the image's
                    // bottom edge into the text area.
                    PointCoin(
                        pointType = PointType.FOOD,
                        pointSize = PointSize.TINY,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = Spacing16.dimen)
                            .offset(y = Spacing12.dimen),
                        points = points,
                    )
                }
            }

            // The top padding is a literal 14.dp, while the other three sides use the 12 spacing
            // token.
            Column(
                modifier = Modifier.padding(
                    start = Spacing12.dimen,
                    top = 14.dp,
                    end = Spacing12.dimen,
                    bottom = Spacing12.dimen,
                ),
                verticalArrangement = Arrangement.Top,
            ) {
                // The title may wrap to three lines before ellipsizing, whereas the caption below
                // is limited to one line.
                WWText(
                    text = titleText,
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )

                // This moves the content below to be at the bottom of the card.
                Spacer(modifier = Modifier.weight(1F))

                if (captionText != null) {
                    WWText(
                        modifier = Modifier.padding(top = Spacing4.dimen),
                        text = captionText,
                        color = WWTheme.systemTokens.textGreyInverse,
                        style = WWTextStyle.caption,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // Only the raw values of produce and protein are passed, with their units passed
                // separately, and the final positional argument is always false.
                if (glpInfo != null) {
                    GlpTagRow(
                        produce = glpInfo.produce.value,
                        protein = glpInfo.protein.value,
                        modifier = Modifier.padding(top = Spacing12.dimen),
                        produceUnit = glpInfo.produceUnit,
                        proteinUnit = glpInfo.proteinUnit,
                        false,
                    )
                }
            }
        }
    }
}
