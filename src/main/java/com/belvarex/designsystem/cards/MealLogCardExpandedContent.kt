/*
 * Lays out caller-supplied composable content at full width and top-start, inside a Row that wraps
 * a Column, so it can serve as the body of an AnimatedVisibility.
 */
package com.belvarex.designsystem.cards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Expandable content (optional, shown below card)
 */
internal class MealLogCardExpandedContent(
    private val expandedContent: (@Composable ColumnScope.() -> Unit)
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The AnimatedVisibilityScope parameter is only there to match the function type and is not
     * read.
     */
    @Composable
    override fun invoke(sharedTransitionScope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The content runs with the inner Column as its ColumnScope receiver, so its
                // children stack vertically at full width.
                expandedContent()
            }
        }
    }
}
