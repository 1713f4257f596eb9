/*
 * Deep-link route that opens the activity assessment screen when the incoming URI's path matches a
 * string resource, ignoring case.
 */
package com.belvarex.activityassessment.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activityassessment.ActivityAssessmentActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.onboarding.R

object ActivityAssessmentDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

  override suspend fun getIntents(
      context: Context,
      input: Uri,
      isBeforeMainActivity: Boolean
  ): Array<Intent> {
    // Always returns this single intent; the URI and isBeforeMainActivity are not consulted.
    return arrayOf(Intent(context, ActivityAssessmentActivity::class.java))
  }

  override fun shouldRoute(context: Context, input: Uri): Boolean {
    // A URI with no path yields false, so it is never routed here.
    return input.path?.equals(
        `$InternalALPlugin`.getStringNoDefaultValue(
            context, R.string.deeplink_assessment_activity),
        ignoreCase = true) ?: false
  }
}
