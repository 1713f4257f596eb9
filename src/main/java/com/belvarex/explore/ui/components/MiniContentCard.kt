/*
 * Draws one fixed-size content card: a remote image fills the card, a dark vertical gradient lies
 * over it, a tag sits in the top corner and up to three lines of text sit at the bottom. Every
 * value shown comes from a MiniContentCardItem, and tapping anywhere on the card runs that item's
 * onClick. The Box stacks its children in declaration order, so the image is drawn first and each
 * later child is drawn on top of it.
 */
package com.belvarex.explore.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun MiniContentCard(
    modifier: Modifier = Modifier,
    data: MiniContentCardItem,
) {
    // The card is always 160 by 200 dp, whatever size the caller's modifier sets before it.
    // Clipping comes before clickable, so the touch area and press feedback follow the rounded
    // shape.
    Box(
        modifier = modifier
            .size(width = 160.dp, height = 200.dp)
            .clip(WWTheme.shapes.small.shape)
            .clickable(onClick = data.onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // FillBounds stretches the image to exactly fill the card without keeping its aspect
        // ratio. With a null contentDescription, screen readers skip the image.
        AsyncImage(
            model = data.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .clip(WWTheme.shapes.small.shape)
                .fillMaxSize()
                .align(Alignment.Center),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds,
        )

        // Darkening gradient overlay so the text stays readable on the image
        Box(
            Modifier
                .matchParentSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            NamedColor.BlueCornTransparent(0.1f).colorRef,
                            NamedColor.BlackTransparent(0.7f).colorRef,
                        ),
                    ),
                ),
        )

        // Drawn after the gradient, so the tag stays on top of it, inset 12 spacing units from the
        // top-left corner.
        CardTag(
            Modifier
                .padding(start = Spacing12.dimen, top = Spacing12.dimen)
                .align(Alignment.TopStart),
            data.tag,
            data.tagIcon,
        )

        // Because padding is applied after align, the text is inset from the bottom-left corner.
        // Longer text is cut at three lines and ends with an ellipsis.
        WWText(
            text = data.text,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(Spacing12.dimen),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.headerSmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}
