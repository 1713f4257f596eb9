package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.typography.legacy.H4Text
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.ContentLayoutData
import com.belvarex.mole.blocks.SmallMediaCard
import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.ui.components.Grid
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.compose
import com.belvarex.mole.extensions.get

import timber.log.Timber

/**
 * Composable that renders the layout for a block with content layout type.
 *
 * Renders a particular set of blocks within a column. Blocks are rendered in
 * the same vertical order given.
 *
 * Blocks with a consecutive number of small media cards are grouped into a grid.
 *
 * @param content Block to render a Smart Blocks layout for.
 * @param modifier Optional [Modifier] to be used for the layout of the content
 */
@Composable
fun ContentLayout(
    content: Block,
    modifier: Modifier = Modifier,
) {
    // If the data is not a ContentLayoutData, the failure is logged and nothing at all is drawn
    // for this block, not even the title or the CTA.
    val parent = content.data as? ContentLayoutData ?: run {
        Timber.e("${ContentLayoutData::class.java.simpleName} casting failed")
        return
    }
    val context = LocalContext.current
    val requestId = LocalRequestId.current
    val coroutineScope = rememberCoroutineScope()
    val analyticsScreenData = LocalAnalyticsScreenData.current
    // This is remembered so the same cutter survives recomposition and can filter repeated CTA
    // taps across frames.
    val blockClickCutter = remember { MultipleEventsCutter.get() }

    Column(
        modifier = modifier.padding(
            top = 12.dp,
            bottom = BlockDefaults.Padding.vertical,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val ctaAction = parent.ctaAction

        val contentPadding = BlockDefaults.Padding.horizontal

        parent.title?.let {
            H4Text(
                text = it,
                modifier = Modifier.padding(horizontal = contentPadding),
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = BlockDefaults.Text.overflow
            )
        }
        // Render runs of two or more consecutive small media cards in a grid.
        var startIndex: Int? = null
        parent.blocks.forEachIndexed { index, block ->
            when (block.data) {
                is SmallMediaCard -> {
                    // Only the first card of a run sets the start. Later cards in the same run
                    // keep it, so the sublist covers the whole run.
                    if (startIndex == null) {
                        startIndex = index
                    }

                    // If the current block is the last block, or the next block is not a small media card,
                    // create a grid with the buffered small media cards.
                    if (index == parent.blocks.lastIndex || parent.blocks[index + 1].data !is SmallMediaCard) {
                        // Runs from the first buffered card through the current one inclusive.
                        // With cards at indices 3, 4 and 5, this gives fromIndex 3 and toIndex 6,
                        // so three cards.
                        val smallMediaCards = parent.blocks.subList(
                            fromIndex = startIndex!!,
                            toIndex = index + 1,
                        )

                        // A run of exactly one small media card fails this check and is drawn
                        // on its own, because only runs of two or more go into the grid.
                        if (smallMediaCards.size >= 2) {
                            // The grid has two columns and a cell for each card of the run.
                            Grid(
                                columns = 2,
                                itemCount = smallMediaCards.size,
                                modifier = Modifier.padding(horizontal = contentPadding),
                            ) { i ->
                                val innerBlock = smallMediaCards[i]
                                innerBlock.compose(2, Modifier)
                            }
                        } else {
                            block.compose(modifier = Modifier.fillMaxWidth())
                        }

                        // Resetting here lets a later run of small media cards, after some other
                        // block, start its own buffer instead of reusing this start index.
                        startIndex = null
                    }
                }
                else -> block.compose(modifier = Modifier.fillMaxWidth())
            }
        }

        ctaAction?.let {
            ContentLayoutCta(
                ctaText = parent.ctaText,
                onClick = {
                    blockClickCutter.processEventInScope(coroutineScope) {
                        // The action handed on is the non-null ctaAction captured by the enclosing
                        // let.
                        ActionHandler.handleClick(
                            action = it,
                            context = context,
                            contentId = content.id,
                            requestId = requestId,
                            screenData = analyticsScreenData,
                        )
                    }
                },
            )
        }
    }
}

@Composable
private fun ContentLayoutCta(
    ctaText: String?,
    onClick: () -> Unit,
) {
    // A CTA action with no text draws no button. A blank text also draws nothing, because of the
    // check below.
    if (ctaText == null) return

    val defaultTextButtonPadding = ButtonDefaults.TextButtonContentPadding
    val contentPadding = BlockDefaults.Padding.horizontal

    if (ctaText.isNotBlank()) {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp), // magic number - sync w/ design system
        ) {
            TextButton(
                onClick = onClick,
                contentPadding = PaddingValues(
                    start = contentPadding,
                    top = defaultTextButtonPadding.calculateTopPadding(),
                    end = contentPadding,
                    bottom = defaultTextButtonPadding.calculateBottomPadding(),
                ),
            ) {
                Text(
                    text = ctaText,
                    modifier = Modifier.defaultMinSize(
                        minWidth = ButtonDefaults.MinWidth - contentPadding * 2,
                    ),
                    fontSize = 16.sp, // magic number - sync w/ design system
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
