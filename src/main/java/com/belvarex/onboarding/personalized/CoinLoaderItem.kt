/*
 * Holds a composable lambda for an AnimatedVisibilityScope that draws the coin loader, then a
 * Spacing24 spacer.
 */
package com.belvarex.onboarding.personalized

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.spacing.Spacing24

/**
 * The "coinLoader" test tag lets UI tests find the loader.
 */
val coinLoaderItem: @Composable AnimatedVisibilityScope.() -> Unit = {
    CoinLoader(modifier = Modifier.testTag("coinLoader"))
    Spacer(Spacing24)
}
