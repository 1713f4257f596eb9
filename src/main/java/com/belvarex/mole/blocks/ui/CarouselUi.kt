/*
 * Renders a carousel block as an optional title and subtitle header above a horizontally scrolling
 * row of child blocks, and reports which children are seen. CarouselUi turns the block data into a
 * Carousel and builds a click handler that runs ActionHandler.handleClick in a coroutine. It then
 * picks an eager Row for up to 16 blocks or a LazyRow for more. Both row variants keep the tallest
 * measured child height in a MaxHeightState, size children against it, and post the ids of at
 * least half-visible blocks to a shared impression bus whenever that set changes. CarouselSubtitle
 * adds the CTA text to the subtitle in bold, and moves it to its own line when the combined text
 * overflows two lines.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.button.legacy.WWButtonDefaults
import com.belvarex.designsystem.typography.legacy.H4Text
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.Carousel
import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText
import com.belvarex.mole.content.BlockImpressionTrackBus
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.content.rememberLifecycleAwareBlockImpressionTrackBus
import com.belvarex.mole.content.visibleItemsWithThreshold
import com.belvarex.mole.content.isItemVisibleInParentHorizontalBoundsWithThreshold
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.extensions.clickableSingle
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun CarouselUi(
    content: Block,
    modifier: Modifier = Modifier,
) {
    // When the data is not a Carousel, the function logs an error and returns early, so nothing is
    // drawn for this block.
    val carousel = content.data as? Carousel ?: run {
        Timber.e("${Carousel::class.java.simpleName} casting failed")
        return
    }
    val requestId = LocalRequestId.current
    // The handler captures this composition's scope, context, analytics screen data and request
    // id, plus the block's own id. Each action launches its own coroutine, so plain click lambdas
    // can call it.
    val handleAction = rememberCoroutineScope().let { scope ->
        val context = LocalContext.current
        val analyticsData = LocalAnalyticsScreenData.current
        val onAction: (BlockAction) -> Unit = { action: BlockAction ->
            scope.launch {
                ActionHandler.handleClick(action, context, content.id, requestId, analyticsData)
            }
        }
        onAction
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is drawn only when the title or the subtitle has non-blank text.
        if (carousel.title.isNotBlank() || carousel.subtitle.isNotBlank()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = BlockDefaults.Padding.horizontal,
                        vertical = BlockDefaults.Padding.vertical,
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                NonNullOrEmptyText(text = carousel.title) {
                    H4Text(text = it, textAlign = TextAlign.Start)
                }
                CarouselSubtitle(carousel, handleAction)
            }
        }
        // One bus is remembered here and shared by whichever row variant is chosen below.
        val bus = rememberLifecycleAwareBlockImpressionTrackBus()
        // CarouselContent provides the CarouselScope receiver, which both row variants need as
        // extension functions.
        CarouselContent {
            // Small carousels lay out every block; larger ones use a lazy row.
            if (carousel.blocks.size <= 16) {
                RowCarousel(
                    carousel = carousel,
                    bus = bus,
                )
            } else {
                LazyRowCarousel(
                    carousel = carousel,
                    bus = bus,
                )
            }
        }
    }
}

@Composable
private fun CarouselScope.LazyRowCarousel(carousel: Carousel, bus: BlockImpressionTrackBus) {
    val density = LocalDensity.current
    val state = rememberLazyListState()

    // Holds the ids of items that have reported a size at least once. It is a plain remembered
    // set, so adding to it does not trigger recomposition by itself.
    val didMeasureSizeSet = remember { mutableSetOf<String>() }
    val maxHeightState = remember { MaxHeightState() }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(horizontal = BlockDefaults.Padding.horizontal),
        horizontalArrangement = Arrangement.spacedBy(BlockDefaults.Padding.horizontal),
    ) {
        items(
            items = carousel.blocks,
            key = { it.id.toString() },
        ) { block ->
            val maxHeight = maxHeightState.maxHeight
            // A measured item is capped at the tallest height and filled to it. An item not yet
            // measured gets at least that height instead. Example: the first item measures 120dp,
            // so an item scrolled in later starts at 120dp or more; if it measures 150dp, the
            // maximum rises to 150dp.
            val maxHeightModifier = if (didMeasureSizeSet.contains(block.id.toString())) {
                Modifier
                    .requiredHeightIn(max = maxHeight ?: Dp.Unspecified)
                    .fillMaxHeight()
            } else {
                Modifier.requiredHeightIn(min = maxHeight ?: Dp.Unspecified)
            }
            block.compose(
                modifier = Modifier
                    .onSizeChanged {
                        // The height is converted from pixels with the current density. The
                        // maximum only grows, and a null maximum counts as 0.dp.
                        val measuredHeight = with(density) { it.height.toDp() }
                        if (measuredHeight > (maxHeightState.maxHeight ?: 0.dp)) {
                            maxHeightState.maxHeight = measuredHeight
                        }
                        // Marking the id switches this item to the capped modifier on its next
                        // composition.
                        didMeasureSizeSet += block.id.toString()
                    }
                    .then(maxHeightModifier),
            )
        }
    }

    // Reports impressions for blocks that are at least half visible.
    val visibleItems = state.visibleItemsWithThreshold(threshold = .5f)
    // Restarts whenever the visible index list changes, and maps each index into carousel.blocks
    // to get the ids it posts.
    LaunchedEffect(visibleItems) {
        bus.postViewEvent(visibleItems.map { carousel.blocks[it].id.toString() })
    }
}

@Composable
private fun CarouselScope.RowCarousel(carousel: Carousel, bus: BlockImpressionTrackBus) {
    val density = LocalDensity.current
    // Every block is composed at once, so a plain scroll state is enough here.
    val state = rememberScrollState()
    val maxHeightState = remember { MaxHeightState() }
    // Each update replaces the set with a new instance, so the state value and the effect key
    // actually change.
    var visibleBlockIdSet by remember { mutableStateOf(emptySet<String>()) }

    // Blocks are limited to the tallest height measured so far.
    val maxHeightModifier = Modifier
        .onSizeChanged {
            val measuredHeight = with(density) { it.height.toDp() }
            // As in the lazy variant, the first measurement replaces null and later ones can only
            // raise the maximum.
            if (measuredHeight > (maxHeightState.maxHeight ?: 0.dp)) {
                maxHeightState.maxHeight = measuredHeight
            }
        }
        .requiredHeightIn(max = maxHeightState.maxHeight ?: Dp.Unspecified)
        .fillMaxHeight()
    // Padding comes after horizontalScroll, so it sits inside the scrolled content and moves with
    // the first and last blocks.
    Row(
        modifier = Modifier
            .horizontalScroll(state)
            .padding(horizontal = BlockDefaults.Padding.horizontal)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(BlockDefaults.Padding.horizontal),
        verticalAlignment = Alignment.Top,
    ) {
        // Every block gets the same height modifier instance, so a size from any block can raise
        // the shared maximum.
        carousel.blocks.forEachIndexed { _, block ->
            block.compose(
                modifier = maxHeightModifier
                    .isItemVisibleInParentHorizontalBoundsWithThreshold(threshold = 0.5f) { isVisible ->
                        visibleBlockIdSet = visibleBlockIdSet
                            .toMutableSet()
                            .apply {
                                // The visibility callback adds or removes only this block's id and
                                // leaves the other entries as they were.
                                val id = block.id.toString()
                                if (isVisible) {
                                    add(id)
                                } else {
                                    remove(id)
                                }
                            }
                    },
            )
        }
    }

    // Each change reposts the full list of currently visible ids, not only the ones that just
    // appeared.
    LaunchedEffect(visibleBlockIdSet) {
        bus.postViewEvent(visibleBlockIdSet.toList())
    }
}

@Composable
private fun CarouselSubtitle(
    carousel: Carousel,
    onCtaClick: (BlockAction) -> Unit,
) {
    // A subtitle of only whitespace counts as absent.
    val hasSubtitle = carousel.subtitle.trim().isNotEmpty()

    // With no subtitle, the CTA is shown on its own line from the start.
    var showCtaTextSeparately by remember { mutableStateOf(!hasSubtitle) }
    val ctaColor = WWButtonDefaults.textButtonColors().content
    // The CTA text is merged in only when a CTA action exists. The value is remembered without
    // keys, so it is built once for this composition.
    var subtitleWithLink by remember {
        mutableStateOf(buildSubtitleWithLink(carousel.subtitle, carousel.ctaText.takeIf { carousel.ctaAction != null }, ctaColor))
    }

    val ctaAction = carousel.ctaAction
    // The combined text is drawn only when there is a subtitle.
    if (hasSubtitle && subtitleWithLink.text.trim().isNotEmpty()) {
        // The whole subtitle is clickable only while the CTA is embedded in it.
        val clickableModifier = if (ctaAction != null && !showCtaTextSeparately) {
            Modifier.clickableSingle(
                onClick = {
                    onCtaClick(ctaAction)
                },
            )
        } else {
            Modifier
        }
        BodyText2(
            subtitleWithLink,
            modifier = Modifier
                .fillMaxWidth()
                .then(clickableModifier),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        ) { textLayoutResult ->
            if (textLayoutResult.hasVisualOverflow) {
                // Overflowing two lines switches permanently to a plain subtitle with a separate
                // CTA line. These state writes recompose the text without the click modifier.
                showCtaTextSeparately = true
                subtitleWithLink = AnnotatedString(carousel.subtitle)
            }
        }
    }

    if (showCtaTextSeparately) {
        // The separate CTA line needs both non-empty text and a non-null action.
        NonNullOrEmptyText(carousel.ctaText) { ctaText ->
            if (ctaAction != null) {
                BodyText2(
                    ctaText,
                    Modifier
                        .fillMaxWidth()
                        .clickableSingle(onClick = { onCtaClick(ctaAction) }),
                    color = ctaColor,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Composable
private fun CarouselContent(
    content: @Composable CarouselScope.() -> Unit,
) {
    // Every carousel uses the single CarouselScopeInstance as the receiver.
    CarouselScopeInstance.content()
}

private fun buildSubtitleWithLink(
    subtitle: String,
    ctaText: String?,
    ctaColor: Color,
): AnnotatedString = if (ctaText != null && ctaText.trim().isNotEmpty()) {
    // Example: subtitle "New picks" and CTA "See all" give "New picks See all", with bold from
    // index 10 to 17. An empty subtitle loses the leading space to trim, so the span starts at 0.
    // indexOf finds the first match, so the span starts earlier if the subtitle already contains
    // the CTA text.
    with((subtitle + " " + ctaText).trim()) {
        AnnotatedString(
            this,
            spanStyles = listOf(
                AnnotatedString.Range(
                    SpanStyle(color = ctaColor, fontWeight = FontWeight.Bold),
                    start = indexOf(ctaText),
                    end = length,
                ),
            ),
        )
    }
} else {
    // Without a usable CTA, the subtitle is returned as plain text.
    AnnotatedString(subtitle)
}
