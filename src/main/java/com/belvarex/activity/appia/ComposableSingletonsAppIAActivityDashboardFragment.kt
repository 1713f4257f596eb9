/*
 * Exposes the overlay-loader composable and the empty composable from their holder objects as two
 * singleton fields.
 */
package com.belvarex.activity.appia

import androidx.compose.runtime.Composable

object ComposableSingletonsAppIAActivityDashboardFragment {
    internal val lambda1: @Composable () -> Unit = ComposableSingletonsAppIAActivityDashboardFragmentLambda1.content

    internal val lambda2: @Composable () -> Unit = ComposableSingletonsAppIAActivityDashboardFragmentLambda2.content
}
