/*
 * Holds the composable lambdas of the onboarding completion screen content as single shared
 * instances. The first three each show one loading list item with a localized string and Spacing32
 * horizontal padding. They run as AnimatedVisibilityScope extensions, so a caller must invoke them
 * inside animated visibility content. The fourth shows the completion content with a fixed title,
 * and the fifth wraps it in a Surface.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.onboarding.R
import com.belvarex.theme.spacing.Spacing32

/**
 * Composable lambdas of the onboarding completion screen content, kept as shared single instances.
 */
internal object ComposableSingletonsOnboardingCompletionScreenContent {

    /**
     * First loading item; the three items differ only in their string resource.
     */
    @JvmField
    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingListItem(
            text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_completion_day1_loading_list_one),
            modifier = Modifier.padding(horizontal = Spacing32.dimen)
        )
    }

    @JvmField
    internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingListItem(
            text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_completion_day1_loading_list_two),
            modifier = Modifier.padding(horizontal = Spacing32.dimen)
        )
    }

    @JvmField
    internal val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingListItem(
            text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_completion_day1_loading_list_three),
            modifier = Modifier.padding(horizontal = Spacing32.dimen)
        )
    }

    @JvmField
    internal val lambda4: @Composable () -> Unit = {
        OnboardingCompletionScreenContent("Title text")
    }

    /**
     * lambda4 must already be set when this field is built, which holds because object fields
     * initialize top to bottom.
     */
    @JvmField
    internal val lambda5: @Composable () -> Unit = {
        Surface(
            content = lambda4
        )
    }
}
