/*
 * Wraps a NavHostController as a no-argument callback that, when invoked, runs the default back
 * behavior from getDefaultBackBehavior.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavHostController
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior

class FoodPlanBackAction(private val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.getDefaultBackBehavior().onBackPressed()
    }
}
