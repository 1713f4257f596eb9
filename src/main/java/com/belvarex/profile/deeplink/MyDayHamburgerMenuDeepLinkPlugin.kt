/*
 * Routes a deeplink to the main activity on the myDay screen, with start_with_hamburger_menu_open
 * set to true. The path must match the string resource ignoring case, and a Uri with no path never
 * routes.
 */
package com.belvarex.profile.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.rewards.R

object MyDayHamburgerMenuDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * Deeplinks with the following path will route to the MyDay hamburger menu (side-drawer)
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean
        = input.path?.equals(context.getString(R.string.deeplink_to_myday_hamburger_menu), true) ?: false

    /**
     * The single intent does not depend on isBeforeMainActivity.
     */
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> =
        arrayOf(
            getMainActivityIntent(context, ScreenId.myDay).putExtra("start_with_hamburger_menu_open", true)
        )
}
