/*
 * Draws a block as a fixed-size clickable card, or draws nothing and logs an error when the
 * block's data is not an ArticleCard. The card stacks an image area over a padded title and
 * subtitle column. A tap passes through a remembered MultipleEventsCutter in a composition-scoped
 * coroutine, then reaches ActionHandler.handleClick with the action, block id, request id, screen
 * analytics data and the card data. The playable overlay is drawn only when showPlayable is
 * non-null.
 */
package com.belvarex.mole.blocks.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.mole.blocks.ArticleCard
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockShowPlayable
import com.belvarex.mole.blocks.ui.components.CardImage
import com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText
import com.belvarex.mole.blocks.ui.components.ShowPlayableWithDescription
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.get
import com.belvarex.mole.blocks.util.ActionHandler
import timber.log.Timber

@Composable
fun ArticleCardUi(
    content: Block,
    modifier: Modifier = Modifier,
) {
    // A safe cast gives null instead of throwing for a different data type, so a mismatched block
    // ends here rather than crashing the screen.
    val data = content.data as? ArticleCard
    if (data == null) {
        Timber.e("${ArticleCard::class.java.simpleName} casting failed")
        return
    }
    // The composition locals are read here, during composition, because the onClick lambda runs
    // later, outside composition, where they cannot be read.
    val context = LocalContext.current
    // remember keeps the same cutter instance across recompositions instead of getting a new one
    // each time.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    val requestId = LocalRequestId.current
    // This scope is tied to the card's place in composition, so coroutines launched through it are
    // cancelled when the card leaves the screen.
    val scope = rememberCoroutineScope()
    val screenData = LocalAnalyticsScreenData.current

    Card(
        onClick = {
            // Repeated taps are filtered by the cutter before the action runs
            multipleEventsCutter.processEventInScope(scope) {
                ActionHandler.handleClick(data.action, context, content.id, requestId, screenData, data)
            }
        },
        modifier = modifier
            .size(
                width = BlockDefaults.Size.width,
                height = BlockDefaults.Size.height,
            ),
        elevation = BlockDefaults.cardElevation,
        shape = BlockDefaults.Shape.default,
    ) {
        Column {
            ArticleCardImage(data.image, data.showPlayable)
            ArticleCardLabel(data.title, data.subtitle)
        }
    }
}

@Composable
private fun ArticleCardImage(
    blockImage: BlockImage,
    showPlayable: BlockShowPlayable?,
) {
    // The height fraction is taken from the card's fixed height, so a 300dp card would give a
    // 180dp image area, with the rest left for the label.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.6f),
        contentAlignment = Alignment.TopStart,
    ) {
        CardImage(blockImage)
        // Gradient overlay with the playable info pinned to the bottom
        showPlayable?.run {
            // This Box comes after CardImage, so it is drawn on top of the image.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        BlockDefaults.Overlay.gradient,
                    ),
                contentAlignment = Alignment.BottomStart,
            ) {
                // this@run is the non-null showPlayable captured by the safe call.
                ShowPlayableWithDescription(
                    showPlayable = this@run,
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
    }
}

@Composable
private fun ArticleCardLabel(
    title: String?,
    subtitle: String?,
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The title uses h6 and the subtitle uses caption, spaced 8dp apart by the column's
        // arrangement.
        com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText(title) { Text(text = it, style = MaterialTheme.typography.h6) }
        com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText(subtitle) { Text(text = it, style = MaterialTheme.typography.caption) }
    }
}
