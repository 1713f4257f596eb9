/*
 * Returns a callback that forwards a back press to the nav controller's default back behavior.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavHostController
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior

internal fun planResultsBackAction(
    navController: NavHostController,
): () -> Unit = { navController.getDefaultBackBehavior().onBackPressed() }
