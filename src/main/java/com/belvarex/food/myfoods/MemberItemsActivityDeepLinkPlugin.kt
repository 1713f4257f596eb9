/*
 * Routes a deep link whose path matches the my-food deep link string to MemberItemsActivity, and
 * puts the main activity intent in front when the link opens before the main activity exists.
 */
package com.belvarex.food.myfoods

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.myfood.presentation.MemberItemsActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

/**
 * Responsible for deep linking to MemberItemsActivity
 */
object MemberItemsActivityDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A URI with no path never routes, and the path is compared with the resource string
        // ignoring case.
        return input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_my_food),
            true
        ) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val memberItemsIntent = MemberItemsActivity.getIntent(context)
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), memberItemsIntent)
        } else {
            arrayOf(memberItemsIntent)
        }
    }
}
