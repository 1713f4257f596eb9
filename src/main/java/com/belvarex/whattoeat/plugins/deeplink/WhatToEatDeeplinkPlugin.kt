/*
 * Routes deep links whose path equals the configured what-to-eat path, ignoring case, to the main
 * activity opened on the what-to-eat screen. The URI fragment is passed along as the tab to
 * select. When the link arrives before the main activity exists, a main-activity intent built
 * without a screen id comes first in the returned array.
 */
package com.belvarex.whattoeat.plugins.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.whattoeat.R
import com.belvarex.whattoeat.ui.whatToEat

object WhatToEatDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * A null path never routes.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
        input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_what_to_eat_path), ignoreCase = true) == true


    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val launchScreen = LoginPlugin.Route.DeepLink.getMainActivityIntent(context, ScreenId.whatToEat)
        // An empty or absent fragment leaves the tab extra unset.
        val tab = input.fragment.orEmpty()
        if (tab.isNotEmpty()) {
            launchScreen.putExtra("WHAT_TO_EAT_TAB_KEY", tab)
        }

        return if (isBeforeMainActivity) {
            arrayOf(
                getMainActivityIntent(context = context),
                launchScreen
            )
        } else {
            arrayOf(launchScreen)
        }
    }

}
