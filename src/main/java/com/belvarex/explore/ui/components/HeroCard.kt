/*
 * Draws a fixed-size, clickable card filled by a remote image, with text overlays stacked over it.
 * The size comes from the configuration's screen width read at composition, so it follows the
 * window width rather than the parent's constraints. Everything shown, and the click action, comes
 * from one HeroCardUiModel; the composable keeps no state of its own. An inner Box draws the image
 * first and two overlay boxes after it, so the overlays sit on top: the tag at top-left and, at
 * bottom-left, a column with the duration chip and the title.
 */
package com.belvarex.explore.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.Tag
import com.belvarex.designsystem.tagsbadges.TagColor
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8

@Composable
fun HeroCard(
    modifier: Modifier = Modifier,
    heroCardUiModel: HeroCardUiModel,
) {
    // The card takes most of the window width (the configuration's, in dp), with a 4:5
    // width-to-height ratio.
    val cardWidth = (LocalConfiguration.current.screenWidthDp.dp * 0.916f)
    // On a 360dp-wide screen this gives about 329.8dp by 412.2dp.
    val cardHeight = cardWidth * 1.25f
    val colors = CardDefaults.cardColors(
        containerColor = WWTheme.systemTokens.fillCard.colorRef,
    )
    val elevation = CardDefaults.cardElevation(
        defaultElevation = Spacing4.dimen,
    )
    // The clickable comes after the size modifiers, so the whole card area is the touch target.
    Card(
        modifier = modifier
            .width(cardWidth)
            .height(cardHeight)
            .clickable { heroCardUiModel.onClick() },
        shape = WWTheme.shapes.tiny.shape,
        colors = colors,
        elevation = elevation,
        border = null,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // FillBounds stretches the image to the card's box without keeping its aspect ratio,
            // and the clip uses the card's shape so the corners match. A null description leaves
            // the image out of accessibility.
            AsyncImage(
                model = heroCardUiModel.imageUrl.value,
                contentDescription = null,
                modifier = Modifier
                    .clip(WWTheme.shapes.tiny.shape)
                    .fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds,
            )
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = Spacing12.dimen, vertical = Spacing16.dimen)
            ) {
                Tag(
                    heroCardUiModel.tag,
                    tagColor = TagColor.EXPLORE,
                )
            }

            // Padding comes before fillMaxSize, so the box fills what is left of the card and
            // BottomStart anchors the column above the bottom padding.
            Box(
                modifier = Modifier
                    .padding(start = Spacing12.dimen, bottom = Spacing32.dimen)
                    .fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing8.dimen),
                    verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                    horizontalAlignment = Alignment.Start,
                ) {
                    CardTag(
                        text = heroCardUiModel.durationText,
                        icon = WWIcon.Tintable.playCircle,
                    )
                    // The Spacer is itself a child of the column, so spacedBy also puts a gap on
                    // each side of it.
                    Spacer(Spacing8)
                    // The title width is a fixed 264dp, independent of the computed card width,
                    // with the padding added outside it.
                    ShrinkWrappedText(
                        text = heroCardUiModel.title,
                        modifier = Modifier.padding(start = Spacing12.dimen, end = Spacing12.dimen, bottom = Spacing16.dimen)
                            .width(264.dp),
                        backgroundColor = WWTheme.systemTokens.fillToast.colorRef,
                        contentPadding = Spacing12.dimen
                    )
                }
            }
        }
    }
}
