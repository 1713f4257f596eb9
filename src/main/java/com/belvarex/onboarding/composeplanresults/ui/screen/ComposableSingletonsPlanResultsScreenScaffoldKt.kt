/*
 * Holds four composable lambdas for a top bar, padded content, preview content and a preview, each
 * with an empty body that emits nothing.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsPlanResultsScreenScaffoldKt {
    internal val topBar: @Composable () -> Unit = {}

    /**
     * Takes the PaddingValues a scaffold content slot supplies but does not use them.
     */
    internal val content: @Composable (PaddingValues) -> Unit = {}

    internal val previewContent: @Composable () -> Unit = {}

    internal val preview: @Composable () -> Unit = {}
}
