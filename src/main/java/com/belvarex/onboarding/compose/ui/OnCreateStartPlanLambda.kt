/*
 * Plain-function click callback; each invocation launches the plan results activity from the held
 * activity.
 */
package com.belvarex.onboarding.compose.ui

import com.belvarex.onboarding.composeplanresults.PlanResultsActivity

class OnCreateStartPlanLambda(private val activity: ProgramPlanWelcomeActivity) : () -> Unit {

  override fun invoke() {
    activity.startActivity(PlanResultsActivity.getIntent(activity))
  }
}
