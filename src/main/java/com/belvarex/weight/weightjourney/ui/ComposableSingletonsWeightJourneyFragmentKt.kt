/*
 * Holds three shared composable lambdas: a section header from a string resource, the generic
 * error view, and that error view wrapped in the app theme.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.weight.R
import com.belvarex.weight.weightlog.ui.compose.SectionHeaderBDS

@Suppress("ClassName", "FunctionName")
object ComposableSingletonsWeightJourneyFragmentKt {
    internal val lambda1: @Composable () -> Unit = {
        SectionHeaderBDS(R.string.conair_progress_details_header)
    }
    internal val lambda2: @Composable () -> Unit = {
        GenericErrorView()
    }
    /**
     * Passes lambda2 as the theme's content, so the bare and the themed error view draw the same
     * composable.
     */
    internal val lambda3: @Composable () -> Unit = {
        WWTheme(content = lambda2)
    }
}
