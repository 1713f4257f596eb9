/*
 * Draws a browse-results section heading as H2 text in the theme's ww000 color. It adds 16dp side
 * padding and 24dp top padding, with no bottom padding, on top of the caller's modifier.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.theme.WWTheme

@Composable
fun BrowseResultSectionHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    H2Text(
        text = text,
        modifier = modifier.padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp
        ),
        color = WWTheme.wwColors.ww000
    )
}
