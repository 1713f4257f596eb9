package com.belvarex.uicomponents.views.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

/**
 * This is a semantics wrapper for UI groups. It has three main functions.
 *
 * It provides a column layout which should be used for when accessibility groups are utilized.
 * It consolidates the content of the child views into one selectable item with TalkBack
 * It allows custom content descriptions to be called out at the parent level.
 *
 * The custom content description can be added with the contentDescription Modifier
 */
@Composable
fun AccessibilityGroup(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Merging descendants makes TalkBack read the whole column as one focusable item; a
    // contentDescription passed in the modifier applies to that merged node. The column fills the
    // full width regardless of the caller's modifier.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) { content() }
}
