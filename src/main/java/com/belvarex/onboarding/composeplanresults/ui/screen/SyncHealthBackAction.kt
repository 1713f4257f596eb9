/*
 * Back-press handler held as a plain function object. Each call asks the nav controller for its
 * default back behavior and triggers it.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavHostController
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior

internal class SyncHealthBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.getDefaultBackBehavior().onBackPressed()
    }
}
