/*
 * Renders a block as a compact tappable card, with a text column on the left and a square image on
 * the right. SmallCardUi checks that the block's data is a SmallCard and passes it, with the block
 * id, to BalanceSmallCardUi. On a tap, that function gives ActionHandler the card's action, the
 * block id and values read from composition locals. The label column is weighted to take the row's
 * leftover width, so the fixed-size image keeps its size. A play overlay is stacked on the image
 * only when the card has a playable value.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mole.R
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.SmallCard
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockLogo
import com.belvarex.mole.blocks.data.BlockShowPlayable
import com.belvarex.mole.blocks.ui.components.BlockSubtitle
import com.belvarex.mole.blocks.ui.components.Logo
import com.belvarex.mole.blocks.ui.components.ShowPlayableIcon
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.clickableSingle
import com.belvarex.mole.extensions.get
import com.belvarex.mole.extensions.url
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import java.util.UUID
import timber.log.Timber

@Composable
fun SmallCardUi(
    content: Block,
    modifier: Modifier = Modifier
) {
    // For any other data type, this only logs an error and draws nothing, so the block takes no
    // space.
    when(val data = content.data) {
        is SmallCard -> BalanceSmallCardUi(modifier, data, content.id)
        else -> Timber.e("${SmallCard::class.java.simpleName} casting failed")
    }
}

@Composable
private fun BalanceSmallCardUi(modifier: Modifier, card: SmallCard, blockId: UUID) {
    val context = LocalContext.current
    val screenData = LocalAnalyticsScreenData.current
    val coroutineScope = rememberCoroutineScope()
    val requestId = LocalRequestId.current
    // remember keeps the instance from the first composition across recompositions, so any state
    // inside it lasts between taps.
    val eventsCutter: MultipleEventsCutter = remember { MultipleEventsCutter.get() }

    Row(
        modifier
            .fillMaxWidth()
            .clickableSingle {
                // The click handler runs in the composition's coroutine scope. That scope is
                // cancelled when the card leaves composition.
                eventsCutter.processEventInScope(coroutineScope) {
                    ActionHandler.handleClick(
                        card.action,
                        context,
                        blockId,
                        requestId,
                        screenData,
                        card
                    )
                }
            }
            .padding(Spacing16.dimen),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BalanceSmallCardLabel(
            title = card.title,
            logo = card.logo,
            subtitle = card.subtitle
        )
        // Because it comes second in the row, the image sits at the end. The label gets the width
        // left after the image's 16dp start padding and 104dp size.
        BalanceSmallCardImage(card.image, card.showPlayable)
    }
}

@Composable
private fun BalanceSmallCardImage(image: BlockImage, playable: BlockShowPlayable?) {
    Box(
        Modifier
            .padding(start = Spacing16.dimen)
            .size(104.dp)
            .clip(BlockDefaults.Shape.small),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image.url())
                .placeholder(R.drawable.image_placeholder_square)
                .build(),
            contentDescription = image.altText,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        if (playable != null) {
            // The overlay fills the clipped square and tints the image. It centres a 32dp icon on
            // top.
            Box(Modifier.fillMaxSize().background(BlockDefaults.Overlay.default), Alignment.Center) {
                ShowPlayableIcon(
                    showPlayable = playable,
                    modifier = Modifier.size(Spacing32.dimen),
                )
            }
        }
    }
}

@Composable
private fun RowScope.BalanceSmallCardLabel(
    title: String,
    logo: BlockLogo?,
    subtitle: String?
) {
    Column(
        Modifier.weight(1f).fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is capped at two lines, so a long title cannot push the logo or subtitle out
        // of the column.
        WWText(
            title,
            Modifier.fillMaxWidth(),
            style = WWTextStyle.headerLarge,
            overflow = BlockDefaults.Text.overflow,
            maxLines = 2
        )
        // A named logo takes the place of the subtitle
        when {
            // A logo whose name is null falls through to the subtitle. If the subtitle is also
            // null, nothing is drawn under the title.
            logo?.name != null -> Logo(logo, Modifier.padding(vertical = Spacing16.dimen))
            subtitle != null -> BlockSubtitle(subtitle, Modifier.padding(top= Spacing4.dimen, bottom = Spacing16.dimen))
        }
    }
}
