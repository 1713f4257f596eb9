/*
 * Composable function object that renders the activity's food search screen wrapped in WWTheme.
 */
package com.belvarex.bdstrackingflow.presentation

import androidx.compose.runtime.Composable

import com.belvarex.theme.WWTheme

class OnCreateContent(val activity: BDSTrackingActivity) : @Composable () -> Unit{

    @Composable
    override fun invoke() {
        content()
    }

    @Composable
    private fun content() {
        // OnCreateFoodSearch is built and invoked again inside the theme on each recomposition.
        WWTheme {
            OnCreateFoodSearch(activity)()
        }
    }
}
