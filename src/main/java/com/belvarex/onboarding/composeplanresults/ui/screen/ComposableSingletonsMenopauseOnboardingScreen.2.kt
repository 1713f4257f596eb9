package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.runtime.Composable

/**
 * Composable lambdas of the menopause onboarding screen, kept as shared single instances.
 */
internal object ComposableSingletonsMenopauseOnboardingScreen {

    /**
     * Each lambda is built once when the object loads, so every caller shares the same instance
     * and recomposition sees an unchanged parameter.
     */
    @JvmField
    internal val lambda1: @Composable () -> Unit = { MenopauseOnboardingScreen() }

    @JvmField
    internal val lambda2: @Composable () -> Unit = {
        OverlappingThreeCardLayout()
    }

    @JvmField
    internal val lambda3: @Composable () -> Unit = { MenopauseOnboardingWorkshopContainer() }
}
