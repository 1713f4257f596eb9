/*
 * Renders a clickable card that pairs an image with an optional icon, overline, title and body:
 * side by side for the horizontal style, stacked for the vertical style. ResourceCard builds the
 * outer surface and its modifier, then passes the style to ResourceCardImage and ResourceCardText,
 * which take their sizing and padding from it. The card's measured pixel height is kept in state
 * and read back by the image, so in the horizontal style the first frame lays the image out at
 * zero height and the next recomposition corrects it.
 */
package com.belvarex.designsystem.cards.resourcecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.belvarex.designsystem.cards.CardDefaults
import com.belvarex.designsystem.cards.CardType
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.logos.WWLogo
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Wraps the image in a box whose size depends on the style, then stretches the image to fill that
 * box using the image's own content scale.
 */
@Composable
private fun ResourceCardImage(
    cardStyle: ResourceCardStyle,
    cardHeight: Int,
    image: ResourceCardImage,
    data: ResourceCardMediaData?
) {
    Box(
        modifier = Modifier.applyImageSize(cardStyle, cardHeight),
        contentAlignment = Alignment.BottomStart
    ) {
        Image(
            painter = image.getImagePainter(),
            contentDescription = image.contentDescription,
            modifier = Modifier.fillMaxSize().testTag("resource_card_image"),
            contentScale = image.contentScale,
        )
    }
}

/**
 * Horizontal cards get the style's fixed image width and a height equal to the measured card
 * height, for example 300 px at density 2.0 gives 150 dp. Vertical cards span the full width, with
 * the height capped at the style's maximum.
 */
@Composable
private fun Modifier.applyImageSize(
    cardStyle: ResourceCardStyle,
    cardHeight: Int
): Modifier =
    when (cardStyle) {
        is ResourceCardStyle.Horizontal -> {
            // cardHeight is raw pixels from layout, so the current density converts it; while it
            // is still 0 the image is 0 dp tall.
            this.width(cardStyle.defaultImageWidthDimen).height(with(LocalDensity.current) {
                cardHeight.toDp()
            })
        }

        is ResourceCardStyle.Vertical -> {
            this.fillMaxWidth().heightIn(max = cardStyle.imageHeightMax)
        }
    }

/**
 * Local drawables resolve through painterResource, while URLs go through Coil, which loads them
 * asynchronously using the current context.
 */
@Composable
private fun ResourceCardImage.getImagePainter(): Painter =
    when (this) {
        is ResourceCardImage.Drawable -> painterResource(res)
        is ResourceCardImage.Image -> rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(url)
                .build()
        )
    }

/**
 * Puts the icon and overline on one row, with the title and body below it; any blank text is
 * skipped.
 */
@Composable
private fun ResourceCardText(
    cardStyle: ResourceCardStyle,
    icon: ResourceCardIcon?,
    overline: String,
    title: AnnotatedString,
    body: String,
    image: ResourceCardPartnershipImage?,
) {
    // The title needs a gap above it only when the row above holds something. With no icon and a
    // blank overline, the title sits flush with the content padding.
    val topPadding = if (icon == null && overline.isBlank()) 0.dp else Spacing8.dimen
    Column(
        modifier = Modifier.padding(cardStyle.contentPadding.paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Logos and tintable icons share the same 20 dp size but carry distinct test tags; a
            // null icon draws nothing.
            when (icon) {
                is ResourceCardIcon.Logo -> WWLogo(
                    logo = icon.logo,
                    modifier = Modifier
                        .size(20.dp)
                        .testTag("resource_card_logo")
                )
                is ResourceCardIcon.TintableIcon -> Icon(
                    icon = icon.tintableIcon,
                    contentDescription = icon.contentDescription,
                    modifier = Modifier
                        .size(20.dp)
                        .testTag("resource_card_icon")
                )
                else -> Unit
            }
            if(overline.isNotBlank()) {
                WWText(
                    text = overline,
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.overline,
                )
            }
        }
        // Titles are clipped at two lines with an ellipsis and use the style's own text style, so
        // horizontal and vertical cards can differ in title size.
        if(title.isNotBlank()) {
            WWText(
                modifier = Modifier
                    .padding(top = topPadding),
                text = title,
                style = cardStyle.titleTextStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // Body text gets a Spacing4 gap above it and is clipped at three lines.
        if(body.isNotBlank()) {
            WWText(
                modifier = Modifier
                    .padding(top = Spacing4.dimen),
                text = body,
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
    }
}

/**
 * Callers must pass the style, card type, title and image; the rest default to empty text, null or
 * a no-op click. The card type supplies border and elevation, while shape and background come from
 * CardDefaults.
 */
@Composable
fun ResourceCard(
    cardStyle: ResourceCardStyle,
    cardType: CardType,

    title: AnnotatedString,
    image: ResourceCardImage,

    modifier: Modifier = Modifier,
    body: String = "",
    icon: ResourceCardIcon? = null,
    overline: String = "",
    partnershipImage: ResourceCardPartnershipImage? = null,
    data: ResourceCardMediaData? = null,

    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit = {},
) {
    // The card's last measured height in pixels, remembered across recompositions; it starts at 0.
    val cardHeight = remember { mutableIntStateOf(0) }
    // Width and minimum height come before the position callback, so the reported height already
    // respects the minimum. The merged semantics make the whole card one accessibility node.
    val resourceCardModifier = modifier
        .applyCardWidth(cardStyle)
        .heightIn(min = cardStyle.minCardHeight)
        .onGloballyPositioned {
            // After each layout pass the measured height is written here. Writing an equal int
            // leaves the state unchanged, so the card recomposes only when its height really
            // changes.
            cardHeight.intValue = it.size.height
        }
        .noIndicationClickable(
            interactionSource = interactionSource,
            onClick = { onClick() }
        )
        .semantics(mergeDescendants = true) {}

    Surface(
        modifier = resourceCardModifier,
        shape = CardDefaults.shape,
        color = CardDefaults.background,
        border = cardType.border,
        elevation = cardType.elevation
    ) {
        // Both branches pass the same arguments; only the container differs, putting the image
        // left of the text in a row or above it in a column.
        when (cardStyle) {
            ResourceCardStyle.Horizontal -> {
                Row(
                    modifier = Modifier.testTag("resource_card_horizontal_layout"),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    ResourceCardImage(
                        cardStyle,
                        cardHeight.intValue,
                        image,
                        data
                    )
                    ResourceCardText(
                        cardStyle,
                        icon,
                        overline,
                        title,
                        body,
                        partnershipImage
                    )
                }
            }
            is ResourceCardStyle.Vertical -> {
                Column(
                    modifier = Modifier.testTag("resource_card_vertical_layout"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ResourceCardImage(
                        cardStyle,
                        cardHeight.intValue,
                        image,
                        data
                    )
                    ResourceCardText(
                        cardStyle,
                        icon,
                        overline,
                        title,
                        body,
                        partnershipImage
                    )
                }
            }
        }
    }
}

/**
 * Horizontal cards stretch to the available width, while the small vertical card keeps its style's
 * fixed width.
 */
private fun Modifier.applyCardWidth(
    cardStyle: ResourceCardStyle
): Modifier =
    when (cardStyle) {
        is ResourceCardStyle.Horizontal -> {
            fillMaxWidth()
        }

        is ResourceCardStyle.Vertical.Small -> {
            width(cardStyle.defaultWidthDimen)
        }
    }
