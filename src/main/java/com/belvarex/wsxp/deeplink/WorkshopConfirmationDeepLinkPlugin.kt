/*
 * Opens a workshop event-confirmation web page from a find-a-workshop deep link. shouldRoute
 * accepts the link only when its path matches the configured string, ignoring case, and all six
 * query parameters are non-empty. getIntents then reads those parameters and builds the page URL
 * on the production or test host. It wraps that URL in a web view intent with the header and
 * footer hidden. When routing happens before the main activity, the main activity intent comes
 * first in the returned array.
 */
package com.belvarex.wsxp.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.CustomWebViewActivity

object WorkshopConfirmationDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // getBooleanQueryParameter treats "false" or "0", in any letter case, as false, and any
        // other present value as true.
        val isPremium = input.getBooleanQueryParameter("isPremium", false)
        val dateTime = input.getQueryParameter("dateTime")
        val webViewUrl = constructWebViewLink(input.getQueryParameter("locale"), input.getQueryParameter("locationId"), dateTime, isPremium, input.getQueryParameter("coachName"), input.getQueryParameter("appointmentId"), context.getAppComponent().env().isProd())
        val webViewIntent = CustomWebViewActivity.getIntent(context, webViewUrl, hideHeaderAndFooter = true)
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), webViewIntent)
        } else {
            arrayOf(webViewIntent)
        }
    }

    fun constructWebViewLink(locale: String?, locationId: String?, dateTime: String?, isPremium: Boolean, coachName: String?, appointmentId: String?, isProd: Boolean): String {
        val baseUrl = if (isProd) {
            "https://www.app.example"
        } else {
            "https://www.qat2.app.example"
        }
        // Uri.encode percent-escapes each value, so a slash or space inside a value cannot split
        // the path.
        val url = "$baseUrl/${Uri.encode(locale)}/find-a-workshop"
        return "$url/event-confirmation/${Uri.encode(locationId)}/${Uri.encode(dateTime)}/$isPremium?coachName=${Uri.encode(coachName)}?appointmentId=${Uri.encode(appointmentId)}"

    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path

        if (path != null && path.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_find_a_workshop), true) &&
                !input.getQueryParameter("dateTime").isNullOrEmpty() &&
                !input.getQueryParameter("locale").isNullOrEmpty() &&
                !input.getQueryParameter("locationId").isNullOrEmpty() &&
                !input.getQueryParameter("coachName").isNullOrEmpty() &&
                !input.getQueryParameter("isPremium").isNullOrEmpty() &&
                !input.getQueryParameter("appointmentId").isNullOrEmpty()) {
            return true
        }
        return false
    }
}
