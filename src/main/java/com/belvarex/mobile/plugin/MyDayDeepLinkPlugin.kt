/*
 * Routes any of five deep-link paths to the My Day screen of the main activity. getIntents may
 * first set the shared DateRepository current date from a date query parameter. It then copies
 * selected query parameters into intent extras and returns exactly one intent, whatever the value
 * of isBeforeMainActivity.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.parseOrNull
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.mobile.R
import kotlinx.datetime.LocalDate

class MyDayDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(
        context: Context,
        input: Uri
    ): Boolean {
        // Each alternative compares the path, ignoring case, against a different string resource.
        // A null path makes every alternative false, so the check is false.
        return input.path?.equals(context.getString(R.string.deeplink_ww_myday), ignoreCase = true) ?: false ||
            input.path?.equals(context.getString(R.string.deeplink_to_food), ignoreCase = true) ?: false ||
            input.path?.equals(context.getString(R.string.deeplink_to_myday), ignoreCase = true) ?: false ||
            input.path?.equals(context.getString(R.string.deeplink_to_myday_react_native), ignoreCase = true) ?: false ||
            input.path?.equals(context.getString(R.string.deeplink_to_myday_compat), ignoreCase = true) ?: false
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        // This changes shared state before the screen opens. A missing or unparseable date leaves
        // the current date unchanged.
        input.getQueryParameter("date")
            ?.let { LocalDate.parseOrNull(it.toString()) }
            ?.let { DateRepository.currentDate.value = it }

        // The My Day screen id is passed so the main activity intent targets that screen directly.
        return getMainActivityIntent(context, ScreenId.myDay).apply {
            // Each extra is added only when its query parameter is present, and the raw string
            // value is passed through. The query names differ from the extra keys they map to.
            input.getQueryParameter("QUERY_PARAM_MEAL_TIME")?.let { putExtra("KEY_MEAL_TIME", it) }
            input.getQueryParameter("QUERY_PARAM_MEAL_DATE")?.let { putExtra("KEY_MEAL_DATE", it) }
            input.getQueryParameter("QUERY_PARAM_TRENDS_WEEKLY_DATE")?.let { putExtra("KEY_TRENDS_WEEKLY_DATE", it) }
            input.getQueryParameter("meetingId")?.let { putExtra("KEY_MEETING_ID", it) }
        }.let { arrayOf(it) }
    }
}
