/*
 * Renders a fixed-size, clickable card for a Squircle block. SquircleUi checks that the block's
 * data is a Squircle and passes the block id and that data to BalanceSquircleUi. That function
 * draws a rounded Surface whose shape, size and padding come from BalanceSquircleDefaults, and
 * whose elevation and border come from the remembered card type. Inside the card, an optional
 * image sits above a one-line centered title. A tap sends the squircle's action, along with the
 * block id, the content request id and the analytics screen data read from composition locals, to
 * ActionHandler on a coroutine.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.Squircle
import com.belvarex.mole.blocks.ui.components.rememberCardType
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.blocks.util.linkColor
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.data.toDisplayString
import com.belvarex.mole.extensions.clickableSingle
import com.belvarex.mole.extensions.url
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

/**
 *  Squircle background block
 *
 *  ┌─────┬──────────────────────────────────────────────┐
 *  │     │                                    ▲         │
 *  │     │      ┌────────────────────┐        │ Squircle│
 *  │     │      │                    │        ▼ width   │
 *  │     │      │                    │◄──────────────►  │
 *  │     │      │                    │                  │
 *  │     │      │                    │                  │
 *  │     │      │                    │    ▲             │
 *  │     │      └────────────────────┘    │             │
 *  │     │      ▲                         │             │
 *  │     │      │           iconHeight    │             │
 *  │     │      │                         │             │
 *  │     │      ▼                         │ height      │
 *  │     │      ┌────────────────────┐    │             │
 *  │     │      │                    │    │             │
 *  │     │      │                    │    │             │
 *  │     │      │                    │    │             │
 *  │     │      │                    │    ▼             │
 *  │     │      └────────────────────┘                  │
 *  │     │                                              │
 *  │     │                                              │
 *  └─────┴──────────────────────────────────────────────┘
 */
@Composable
fun SquircleUi(
    content: Block,
    modifier: Modifier = Modifier
) {
    (content.data as? Squircle).let { nullableSquircle ->
        if (nullableSquircle == null) {
            // When the data is null or not a Squircle, the error is logged and the lambda returns
            // early, so this block draws nothing instead of crashing.
            Timber.e(Squircle::class.java.simpleName + " casting failed")
            return@let
        }
        val squircle = nullableSquircle
        BalanceSquircleUi(content.id, squircle, modifier)
    }
}

/**
 * Draws one card from already-cast Squircle data; the block id is only used when handling a click.
 */
@Composable
private fun BalanceSquircleUi(
    blockId: UUID,
    squircle: Squircle,
    modifier: Modifier = Modifier
) {
    // The scope is tied to this composition, so a click's coroutine is cancelled if the card
    // leaves the screen before handling finishes.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val screenData = LocalAnalyticsScreenData.current
    val contentRequestId = LocalRequestId.current
    // The card type is read once here and supplies both the elevation and the border below, so the
    // two stay consistent with each other.
    val cardType = rememberCardType()

    Surface(
        shape = BalanceSquircleDefaults.radius,
        modifier = modifier
            .testTag("SquircleUi")
            .clickableSingle {
                // Each tap passes the same squircle action, together with the ids and screen data
                // captured when this function composed, to ActionHandler.
                scope.launch {
                    ActionHandler.handleClick(squircle.action, context, blockId, contentRequestId, screenData)
                }
            }
            .width(BalanceSquircleDefaults.width)
            .height(BalanceSquircleDefaults.height),
        color = WWTheme.systemTokens.fillCard,
        elevation = cardType.elevation,
        border = cardType.border,
    ) {
        // The spacing is applied only between children and the group is centered vertically, so a
        // card without an image shows just the title in the middle.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = BalanceSquircleDefaults.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(BalanceSquircleDefaults.contentSpacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is optional; when it is null, nothing is reserved for it and only the
            // title remains.
            squircle.image?.let { image ->
                val context = LocalContext.current
                val imageRequest = ImageRequest.Builder(context)
                    .data(image.url())
                    .build()

                // The height is fixed to iconHeight and ContentScale.Fit keeps the aspect ratio,
                // so wide images get narrower rather than taller.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = image.altText,
                    modifier = Modifier
                        .testTag("squircleImage")
                        .height(BalanceSquircleDefaults.iconHeight),
                    contentScale = ContentScale.Fit
                )
            }

            // The title is limited to one line with the shared block overflow, and any link spans
            // in it are colored with the theme link color.
            WWText(
                text = squircle.title.toDisplayString(linkColor().colorRef),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.labelMedium,
                overflow = BlockDefaults.Text.overflow,
                maxLines = 1,
                textAlign = TextAlign.Center
            )
        }
    }
}
