/*
 * Wraps a navigation controller as a no-argument callback that runs the controller's default back
 * behavior each time it is invoked.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavHostController
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior

internal class DefaultBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.getDefaultBackBehavior().onBackPressed()
    }
}
