/*
 * Holds a single shared composable lambda that takes PaddingValues and draws nothing.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Suppress("PropertyName", "ObjectPropertyName")
object ComposableSingletonsCommentBottomSheetActivity {
    internal val `lambda-1`: @Composable (PaddingValues) -> Unit = {}
}
