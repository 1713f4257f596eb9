/*
 * Routes deep links whose path starts, ignoring case, with the deeplink_WIYF string to the recipe
 * filtering screen. There is no tutorial check, so this screen opens even while a tutorial runs.
 */
package com.belvarex.food.builder

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.MainRecipesFilteringActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

object WIYFDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val wiyfIntent = getWIYFIntent(context)

        // Before the main activity exists, it is launched first and the filtering screen follows
        // it.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), wiyfIntent)
        } else {
            arrayOf(wiyfIntent)
        }
    }

    /**
     * Opens the What's in your fridge recipe filtering screen
     */
    private fun getWIYFIntent(context: Context) = MainRecipesFilteringActivity.getIntent(context, context.packageName)

    override fun shouldRoute(context: Context, input: Uri): Boolean =
            input.path?.startsWith(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_WIYF), true) ?: false
}
