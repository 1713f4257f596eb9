package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavHostController
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior

/**
 * Back handler for the menopause step, using the controller's default back behavior.
 */
class MenopauseBackAction(private val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.getDefaultBackBehavior().onBackPressed()
    }
}
