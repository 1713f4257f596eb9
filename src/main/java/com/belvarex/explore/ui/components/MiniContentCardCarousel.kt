/*
 * Shows a list of MiniContentCardItem values as a horizontally scrolling row of MiniContentCard
 * views. The row uses the same spacing unit for the gap between cards and for the padding at both
 * ends.
 */
package com.belvarex.explore.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.theme.spacing.Spacing12

@Composable
fun MiniContentCardCarousel(
    modifier: Modifier = Modifier,
    items: List<MiniContentCardItem>,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = Spacing12.dimen, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(Spacing12.dimen),
    ) {
        // Items are looked up by position and given no key, so the row tracks each card by its
        // index.
        items(items.size) { index ->
            MiniContentCard(modifier = Modifier, data = items[index])
        }
    }
}
