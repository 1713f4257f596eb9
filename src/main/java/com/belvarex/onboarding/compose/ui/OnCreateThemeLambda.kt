/*
 * Wraps the welcome screen composable in WWTheme, so the screen and its start-plan button render
 * under that theme.
 */
package com.belvarex.onboarding.compose.ui

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

class OnCreateThemeLambda(private val activity: ProgramPlanWelcomeActivity) {

  @Composable
  operator fun invoke() {
    WWTheme() {
      val getBalancedDesignOnCreateScreenLambda = OnCreateScreenLambda(activity)

      getBalancedDesignOnCreateScreenLambda()
    }
  }
}
