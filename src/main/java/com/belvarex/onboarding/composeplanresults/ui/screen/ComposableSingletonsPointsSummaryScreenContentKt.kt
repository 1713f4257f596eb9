/*
 * Holds prebuilt composable lambdas for the points summary screen: three loading list rows and two
 * previews. Each row lambda has AnimatedVisibilityScope as its receiver, so it can only run inside
 * such a scope, for example the content block of AnimatedVisibility. Each row shows one localized
 * string in a LoadingListItem with Spacing32 horizontal padding.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.onboarding.R
import com.belvarex.theme.spacing.Spacing32

object ComposableSingletonsPointsSummaryScreenContentKt {
    /**
     * The three row lambdas differ only in their string resource, so a new row follows the same
     * pattern with its own resource.
     */
    internal val loadingListOne: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingListItem(
            Modifier.padding(horizontal = Spacing32.dimen),
            stringResource(R.string.onboarding_day1_points_summary_loading_list_one)
        )
    }

    internal val loadingListTwo: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingListItem(
            Modifier.padding(horizontal = Spacing32.dimen),
            stringResource(R.string.onboarding_day1_points_summary_loading_list_two)
        )
    }

    internal val loadingListThree: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingListItem(
            Modifier.padding(horizontal = Spacing32.dimen),
            stringResource(R.string.onboarding_day1_points_summary_loading_list_three)
        )
    }

    /**
     * Fills the title resource's format argument with a fixed sample name, so the preview shows a
     * complete title.
     */
    internal val previewContent: @Composable () -> Unit = {
        PointsSummaryScreenContent(
            Modifier,
            stringResource(R.string.onboarding_day1_points_summary_title, "John")
        )
    }

    // Wraps the preview content in a default Material surface.
    internal val previewSurface: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
