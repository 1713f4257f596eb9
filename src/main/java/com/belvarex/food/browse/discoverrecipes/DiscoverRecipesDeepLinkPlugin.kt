/*
 * Routes a deep link whose path matches the explore-recipes string. When the app config has a
 * recipes tab, only a main-activity intent for that tab is returned. Otherwise the
 * discover-recipes activity is opened. It is preceded by a plain main-activity intent when the
 * link arrives before the main activity exists.
 */
package com.belvarex.food.browse.discoverrecipes

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mole.di.MoleAppConfigProvider

object DiscoverRecipesDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        // This cast throws if the application object does not implement MoleAppConfigProvider.
        val moleAppConfigProvider = context.applicationContext as MoleAppConfigProvider
        return if (moleAppConfigProvider.provideMoleAppConfig().hasTabItem(ScreenId.recipes, context)) {
            arrayOf(
                getMainActivityIntent(
                    context,
                    ScreenId.recipes
                )
            )
        } else {
            val intent = DiscoverRecipesActivity.newIntent(context)
            if (isBeforeMainActivity) {
                arrayOf(getMainActivityIntent(context), intent)
            } else {
                arrayOf(intent)
            }
        }
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A null path gives false, and the path is compared with the resource string ignoring
        // case.
        return input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_explore_recipes),
            ignoreCase = true
        ) == true
    }
}
