/*
 * Decides whether a deep link belongs to the points budget calendar and builds the intents that
 * open it. A URI matches when its path starts with the deeplink_points_budget_calendar string.
 * When isBeforeMainActivity is true, the result lists the main activity intent for the journey
 * screen first and then the calendar intent; otherwise it holds just the calendar intent.
 */
package com.belvarex.trends.ui.pointsbudget.calendar

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.trends.R

object PointsBudgetCalendarDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
  override suspend fun getIntents(
    context: Context,
    input: Uri,
    isBeforeMainActivity: Boolean,
  ): Array<Intent> {
    val trendsIntent: Intent = PointsBudgetCalendarActivity.getIntent(context = context)
    return if (isBeforeMainActivity == true) {
      val mainActivityIntent: Intent =
        LoginPlugin.Route.DeepLink.getMainActivityIntent(context, ScreenId.journey)
      arrayOf(mainActivityIntent, trendsIntent)
    } else {
      arrayOf(trendsIntent)
    }
  }

  override fun shouldRoute(context: Context, input: Uri): Boolean {
    val pathValue: String? = input.path
    val deeplink: String = context.getString(R.string.deeplink_points_budget_calendar)
    // A URI with no path never matches.
    return pathValue?.startsWith(prefix = deeplink) ?: false
  }
}
