/*
 * Lays out the upper content blocks top to bottom in a full-width column and records which block
 * ids are at least half visible at each scroll-over offset. Each block gets a modifier that
 * reports visibility changes. Its callback rebuilds the shared offset-to-ids map and writes it
 * back into the MutableState, where callers can read what was visible at each offset.
 */
package com.belvarex.mole.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.extensions.compose

@Composable
internal fun ScrollOverUpperContent(
    upperContent: BlockList,
    bodyScrollOverOffset: MutableIntState,
    visibleUpperContentItemsByOffset: MutableState<Map<Int, Set<String>>>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        upperContent.forEach { block ->
            // Records which upper blocks are visible at the current scroll-over offset
            val modifier = Modifier.fillMaxWidth().onScrollOffsetOrVisibilityUpdated(
                bodyScrollOverOffset = bodyScrollOverOffset.intValue,
                percentVisibilityThreshold = 0.5f,
            ) { visible ->
                val scrollOverOffset = bodyScrollOverOffset.intValue
                // Copies the map and each of its sets into mutable ones, so the update helper can
                // change them without altering the map still held in state. Assigning the new map
                // then counts as a state change.
                val existingItems = visibleUpperContentItemsByOffset.value.mapValues { it.value.toMutableSet() }.toMutableMap()
                // Ids are keyed as strings to match the map's Set<String> values.
                val idAsString = block.id.toString()
                visibleUpperContentItemsByOffset.value =
                    createUpdatedVisibleUpperContentItemsByOffsetMap(
                        visible,
                        scrollOverOffset,
                        existingItems,
                        idAsString,
                    )
            }
            block.compose(modifier = modifier)
        }
    }
}
