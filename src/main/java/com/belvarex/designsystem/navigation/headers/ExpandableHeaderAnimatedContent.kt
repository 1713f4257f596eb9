/*
 * Wraps a composable lambda so it can be called as content inside an AnimatedVisibilityScope,
 * which it does not use.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class ExpandableHeaderAnimatedContent(
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        content()
    }
}
