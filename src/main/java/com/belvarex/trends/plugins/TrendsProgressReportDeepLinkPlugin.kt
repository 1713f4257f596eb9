/*
 * Opens the trends weekly progress report from a deep link after login and passes along the
 * requested report date.
 */
package com.belvarex.trends.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.trends.R

object TrendsProgressReportDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // When the global tracking experiment is on, this route declines every link.
        if (GlobalTrackingExperiment.isEnabled(context)) return false
        val path: String? = input.path
        return if (path != null) {
            val planPlansPath = context.getString(R.string.deeplink_trends_progress_report)
            // This is a case-insensitive prefix match, so any path that begins with the resource
            // string qualifies, including longer sub-paths.
            path.startsWith(planPlansPath, ignoreCase = true)
        } else false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // The date is forwarded as raw text. If the link has no targetDate, the extra is put as
        // null.
        val targetDate : String? = input.getQueryParameter("targetDate")
        return arrayOf(
            getMainActivityIntent(context, ScreenId.journey).putExtra("trends_weekly_report_date", targetDate)
        )
    }
}
