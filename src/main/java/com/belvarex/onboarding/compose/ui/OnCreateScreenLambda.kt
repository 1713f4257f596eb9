/*
 * Renders the welcome screen, whose call-to-action opens the plan results screen from the held
 * activity.
 */
package com.belvarex.onboarding.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belvarex.onboarding.compose.ui.screen.BalancedDesignProgramPlanWelcomeScreen

class OnCreateScreenLambda(private val activity: ProgramPlanWelcomeActivity) {

  @Composable
  operator fun invoke() {
    // Remembered per activity, so recompositions reuse one click callback.
    val getBalancedDesignOnCreateStartPlanLambda = remember(activity) { OnCreateStartPlanLambda(activity) }

    BalancedDesignProgramPlanWelcomeScreen(onCtaClick = getBalancedDesignOnCreateStartPlanLambda)
  }
}
