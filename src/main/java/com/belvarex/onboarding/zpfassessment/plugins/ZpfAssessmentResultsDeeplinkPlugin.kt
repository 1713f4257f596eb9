/*
 * Deep link route that opens the ZPF program results screen. shouldRoute compares the link path
 * case-insensitively with a string resource. It also requires that the last assessment attempt did
 * not error and that the current user has completed the food program assessment. getIntents then
 * returns a single intent for the results activity.
 */
package com.belvarex.onboarding.zpfassessment.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.getSignUpProgramType
import com.belvarex.onboarding.common.hasCompletedFoodProgram2022Assessment
import com.belvarex.onboarding.common.lastAssessmentAttemptDidNotError
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfOnBoardingDisplayProgramResultsActivity

internal object ZpfAssessmentResultsDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
  override fun shouldRoute(context: Context, input: Uri): Boolean {
    val path = input.path
    // A null path, a missing user or a null completion flag all reject the link. The user is
    // fetched with a blocking call on the calling thread.
    return (
      path != null &&
        path.equals(
          `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_zpf_program_result),
          ignoreCase = true
        ) &&
        context.lastAssessmentAttemptDidNotError() &&
        context.getAppComponent().userManager().getUserBlocking()?.hasCompletedFoodProgram2022Assessment == true
      )
  }

  override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
    // Fetches the user again instead of reusing the one checked in shouldRoute. A null user counts
    // as not having diabetes when choosing the program type.
    val user = context.getAppComponent().userManager().getUserBlocking()
    return arrayOf(
      ZpfOnBoardingDisplayProgramResultsActivity.makeIntent(
        context,
        getSignUpProgramType(user?.hasDiabetes == true),
        true
      )
    )
  }
}
