/*
 * Routes the activity-tab deep link, matched by exact path ignoring case, to the main activity
 * opened on the activity screen. Before doing so, it stores any parseable DATE_SELECTED query date
 * under CALENDAR_DATE_SELECTED_KEY in user preferences.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.activity
import com.belvarex.mobile.R
import java.text.DateFormat
import java.text.ParsePosition

class OpenActivityTabDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri) : Boolean {
        return input.path != null &&
                input.path.equals(context.getString(R.string.deeplink_activity_tab), true)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {

        // If the parameter is absent or fails to parse, the previously stored date is left
        // untouched.
        input.getQueryParameter("DATE_SELECTED")?.let{
            // Parsed with the device locale's default date style, so the accepted text changes
            // with locale; unparseable text yields null.
            val date = DateFormat.getDateInstance().parse(it, ParsePosition(0))
            if(date != null) {
                context.getAppComponent().userPreferencesManager().putDate("CALENDAR_DATE_SELECTED_KEY", date)
            }
        }

        // isBeforeMainActivity is not consulted here, so exactly one intent is returned in every
        // case.
        return arrayOf(LoginPlugin.Route.DeepLink.getMainActivityIntent(context, ScreenId.activity))
    }
}
