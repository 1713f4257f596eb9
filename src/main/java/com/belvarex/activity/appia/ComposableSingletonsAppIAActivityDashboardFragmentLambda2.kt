/*
 * Holds one composable lambda whose body emits no UI.
 */
package com.belvarex.activity.appia

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAppIAActivityDashboardFragmentLambda2 {
    // Empty content.
    val content: @Composable () -> Unit = {
    }
}
