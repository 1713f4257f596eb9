/*
 * Holds one stored composable lambda drawing a white Material Divider, with its other parameters
 * left at their defaults.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsWSFHeaderTabsKt {

    internal val tabDivider: @Composable () -> Unit = {
        Divider(color = Color.White)
    }
}
