/*
 * Shows emotional tags in a horizontally scrolling lazy row, with Spacing8 gaps between them and
 * Spacing12 padding at both ends, and passes each tag's click to onTagClick along with that tag.
 */
package com.belvarex.explore.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing8

@Composable
internal fun EmotionalTagCarousel(
    modifier: Modifier = Modifier,
    tags: List<EmotionalTagUiModel>,
    onTagClick: (EmotionalTagUiModel) -> Unit = {},
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = Spacing12.dimen,
            end = Spacing12.dimen,
        ),
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
    ) {
        // Every tag gets a non-null onClick here, so each chip is clickable even when onTagClick
        // is left as the default no-op.
        items(tags.size) { index ->
            EmotionalTag(
                emotionalTag = tags[index],
                onClick = { onTagClick(tags[index]) },
            )
        }
    }
}
