/*
 * Routes clinic deep links by matching the path prefix, ignoring case, so any path that begins
 * with the clinic string qualifies. The URI's query is forwarded as the sequence_url extra on a
 * main-activity intent opened on the clinic screen.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.mobile.R

object SequenceDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input : Uri): Boolean {
        return input.path?.startsWith(context.getString(R.string.clinic_deeplink), true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val mainActivityIntent = LoginPlugin.Route.DeepLink.getMainActivityIntent(context, ScreenId.clinic)
        val query = input.query
        // The query is stored with a leading question mark, so a=1&b=2 becomes ?a=1&b=2. A URI
        // without a query stores the empty string.
        val sequenceUrl : String = if (query == null) "" else "?" + query
        mainActivityIntent.putExtra("sequence_url", sequenceUrl)

        // Before main starts, two main-activity intents are returned: a plain one first, then the
        // clinic one carrying the extra.
        return if (isBeforeMainActivity) {
            arrayOf(
                LoginPlugin.Route.DeepLink.getMainActivityIntent(context),
                mainActivityIntent
            )
        } else {
            arrayOf(
                mainActivityIntent
            )
        }
    }
}
