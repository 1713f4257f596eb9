/*
 * Holds a single composable lambda that covers the full space it is given with the theme's overlay
 * fill color and shows a coin loader in the center.
 */
package com.belvarex.activity.appia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.theme.WWTheme

/**
 * Kept in an object so the lambda is created once and every reader gets the same instance.
 */
internal object ComposableSingletonsAppIAActivityDashboardFragmentLambda1 {
    // Full-screen overlay with a centered coin loader.
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(WWTheme.systemTokens.fillOverlay.colorRef),
            contentAlignment = Alignment.Center
        ) {
            CoinLoader()
        }
    }
}
