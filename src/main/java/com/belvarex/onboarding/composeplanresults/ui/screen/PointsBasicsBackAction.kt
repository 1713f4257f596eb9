/*
 * Back callback for the points basics screen. Each invocation asks navController for its default
 * back behavior and triggers onBackPressed on it.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavHostController
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior

class PointsBasicsBackAction(private val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.getDefaultBackBehavior().onBackPressed()
    }
}
