/*
 * Maps deep links whose URI path matches the shop string resource, compared without case, onto the
 * intent that AuthenticatedShopExperience.getIntent returns.
 */
package com.belvarex.myday.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.authenticatedshop.presentation.AuthenticatedShopExperience
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.myday.R

object ShopDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * When isBeforeMainActivity is true, the main activity on myDay is placed first and the shop
     * intent second; otherwise the shop intent is returned alone in a one-element array.
     */
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> =
            AuthenticatedShopExperience.getIntent(context)
                    .let { intent ->
                        if (isBeforeMainActivity) {
                            arrayOf(getMainActivityIntent(context, ScreenId.myDay), intent)
                        } else {
                            arrayOf(intent)
                        }
                    }

    /**
     * A URI with no path never routes here, because the null check comes before the comparison.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path != null && input.path.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_shop), true)
    }

}
