/*
 * Renders a block whose data is a SmallMediaCard as a column: a tappable image surface in a 10:13
 * ratio, then an optional badge, then a title. The public entry point casts the block's data and
 * passes the card and the block id to the private renderer. If the cast fails, it logs an error
 * and draws nothing. Taps go through a remembered MultipleEventsCutter before reaching
 * ActionHandler, which also gets the context, request id and analytics data.
 */
package com.belvarex.mole.blocks.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.SmallMediaCard
import com.belvarex.mole.blocks.ui.components.BadgeUi
import com.belvarex.mole.blocks.ui.components.CardImage
import com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText
import com.belvarex.mole.blocks.ui.components.ShowPlayableWithDescription
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.get
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.typography.WWTextStyle
import java.util.UUID
import timber.log.Timber

@Composable
fun SmallMediaCardUi(content: Block, modifier: Modifier = Modifier) {
    // The safe cast yields null for any other data type. The early return then leaves this
    // composable empty instead of throwing.
    val card = content.data as? SmallMediaCard ?: run {
        // The message string is built inside this check, so it is only formatted when error
        // logging is enabled.
        if (Timber.isLoggable(Log.ERROR, null)) {
            Timber.rawLog(Log.ERROR, null, null, "${SmallMediaCard::class.java.simpleName} casting failed")
        }
        return
    }
    BalanceSmallMediaCardUi(modifier, card, content.id)
}

@Composable
private fun BalanceSmallMediaCardUi(
    modifier: Modifier,
    card: SmallMediaCard,
    contentId: UUID,
) {
    // These values are read here because CompositionLocal.current is only readable during
    // composition, not inside the onClick lambda that runs later.
    val coroutineScope = rememberCoroutineScope()
    val localAnalyticsScreenData = LocalAnalyticsScreenData.current
    val localContext = LocalContext.current
    val localRequestId = LocalRequestId.current
    // Because of remember, the same cutter instance survives recomposition and sees every
    // successive tap on this card.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }

    Column(
        modifier = modifier.padding(0.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SmallMediaCardDefaults.verticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            modifier = Modifier
                .testTag("smallMediaCardImage")
                .fillMaxWidth()
                // 10:13 image aspect ratio
                .aspectRatio(10f / 13f),
            onClick = {
                multipleEventsCutter.processEventInScope(coroutineScope) {
                    // The card itself is passed along with its action, so the handler gets both
                    // the action and the card.
                    ActionHandler.handleClick(
                        card.action,
                        localContext,
                        contentId,
                        localRequestId,
                        localAnalyticsScreenData,
                        card
                    )
                }
            },
            shape = WWTheme.shapes.small,
        ) {
            CardImage(image = card.image)
            // Copying the property to a local val lets the null check smart-cast it for the call
            // below.
            val showPlayable = card.showPlayable
            if (showPlayable != null) {
                // The gradient overlay and the playable description are drawn over the image only
                // when showPlayable is present, and they are anchored to the bottom start corner.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Brush.verticalGradient(WWGradients.blackLinearFadeVertical.colors)),
                    contentAlignment = Alignment.BottomStart,
                ) {
                    ShowPlayableWithDescription(
                        showPlayable,
                        Modifier.padding(SmallMediaCardDefaults.showPlayableInset),
                    )
                }
            }
        }
        // The badge is skipped entirely when it is null.
        card.badge?.let { BadgeUi(it) }
        // The title is capped at three lines, with the shared BlockDefaults overflow handling.
        NonNullOrEmptyText(card.title) {
            WWText(
                text = card.title,
                style = WWTextStyle.headerLarge,
                maxLines = 3,
                overflow = BlockDefaults.Text.overflow,
            )
        }
    }
}
