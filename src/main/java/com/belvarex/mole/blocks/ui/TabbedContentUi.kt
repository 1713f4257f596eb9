/*
 * Renders a tabbed block as a segmented picker of tab titles, with the child blocks of the
 * selected tab shown beneath it. Picking a tab sends a click analytics event tagged with the block
 * id and request id, then writes a remembered index that decides which tab's blocks are composed.
 * Each child block gets a visibility modifier, and every change posts the whole list of currently
 * shown ids to an impression bus.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPicker
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.designsystem.navigation.segmentedpicker.toSegmentedPickerType
import com.belvarex.foundation.getAppComponent
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.TabbedContent
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.content.isItemVisibleInParentVerticalBoundsWithThreshold
import com.belvarex.mole.content.rememberLifecycleAwareBlockImpressionTrackBus
import com.belvarex.mole.extensions.compose
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WithColorScheme

import java.util.UUID

import kotlinx.collections.immutable.toImmutableList

import timber.log.Timber

@Composable
fun TabbedContentUi(block: Block, modifier: Modifier = Modifier) {
    // When the block data is not a TabbedContent, the function logs an error and returns before
    // composing anything, so nothing is drawn.
    val tabbedContent = block.data as? TabbedContent
    if (tabbedContent == null) {
        Timber.e { "${TabbedContent::class.java.simpleName} casting failed" }
        return
    }
    val appComponent = getAppComponent(LocalContext.current)
    val analytics: Analytics = appComponent.analytics()
    val analyticsScreenData = LocalAnalyticsScreenData.current
    val requestId = LocalRequestId.current
    // Keyed on block.id, so a different block starts again at the first tab (index 0), while
    // recompositions of the same block keep the current selection.
    val selectedItemIndex = remember(block.id) { mutableIntStateOf(0) }
    // The picker passes two ints and only the first is used, as the new selected index; the second
    // is ignored.
    val onItemClicked = remember(block.id, requestId, selectedItemIndex) {
        { selectedIndex: Int, _: Int ->
            analytics.track(
                AnalyticsEvent.ScreenBlockAction(
                    blockAction = AnalyticsEvent.ScreenBlockAction.BlockActionType.CLICK,
                    blockId = block.id.toString(),
                    requestId = requestId.toString()
                ),
                analyticsScreenData
            )
            // The state is written after the event is tracked, and this write triggers the
            // recomposition that swaps in the new tab's blocks.
            selectedItemIndex.intValue = selectedIndex
        }
    }

    // Create a persistent list to track visible items
    val visibleItemsList = remember { mutableListOf<UUID>() }

    // Create and initialize the bus
    val impressionTrackBus = rememberLifecycleAwareBlockImpressionTrackBus()

    // The picker only receives titles, since tab bodies are composed by the loop below; this list
    // is rebuilt only when block.id changes.
    val tabs = remember(block.id) {
        tabbedContent.tabs.map { tab ->
            Tab(
                title = tab.title,
                screen = {
                    // Empty composable to satisfy the content parameter
                }
            )
        }.toImmutableList()
    }

    WithColorScheme(WWTheme.localColorScheme.current) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(BlockDefaults.Padding.vertical),
            horizontalAlignment = Alignment.Start,
        ) {
            // The picker style follows the current color scheme, the same one applied by the
            // surrounding WithColorScheme.
            SegmentedPicker(
                tabs = tabs,
                onSelectedTabChanged = onItemClicked,
                type = WWTheme.localColorScheme.current.toSegmentedPickerType(),
            )

            // getOrNull makes an out-of-range index render no blocks instead of throwing, for
            // example index 2 with two tabs, and a tab whose blocks are null also renders nothing.
            tabbedContent.tabs.getOrNull(selectedItemIndex.intValue)?.blocks?.forEach { block ->
                // Modifier that reports visibility changes of the block
                val modifierWithImpressionTracking = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .isItemVisibleInParentVerticalBoundsWithThreshold(50) { isDisplayed ->
                        // Update the visible items list whenever an item's visibility changes
                        if (isDisplayed) {
                            // Ids stay in this remembered list across recompositions and tab
                            // switches until their modifier reports them hidden.
                            visibleItemsList.add(block.id)
                        } else {
                            visibleItemsList.remove(block.id)
                        }
                        // Post the view event to the bus
                        impressionTrackBus.postViewEvent(visibleItemsList.map { it.toString() })
                    }
                // Each child is drawn with the tracking modifier, so its visibility changes reach
                // the bus.
                block.compose(
                    modifier = modifierWithImpressionTracking
                )
            }
        }
    }
}
