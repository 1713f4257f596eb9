/*
 * Sends a deep link whose path matches the photo-tracking string resource, ignoring case, to
 * PlateIQActivity with the link's mealTime and fromFoodSearch query values. shouldRoute decides
 * whether this route applies, and getIntents builds the activity stack. When the link arrives
 * before the main activity exists, the main activity on My Day is placed below PlateIQ.
 */
package com.belvarex.plateiq.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.plateiq.R
import com.belvarex.plateiq.ui.PlateIQActivity

internal object CaptureFoodDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A null path makes the comparison null, and `== true` turns that into false.
        return input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_photo_tracking), true) == true
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        // This may be null when the link has no mealTime, and it is passed on unchanged.
        val mealTimeQueryParam = input.getQueryParameter("mealTime")

        // parseBoolean returns true only for "true" in any letter case, so a missing or null
        // parameter gives false.
        val fromFoodSearch =
            java.lang.Boolean.parseBoolean(input.getQueryParameter("fromFoodSearch"))

        val plateIQIntent = PlateIQActivity.getIntent(
            context = context,
            mealTime = mealTimeQueryParam,
            isFromFoodSearch = fromFoodSearch
        )

        return if (isBeforeMainActivity)
            arrayOf(
                // Main activity on My Day sits underneath PlateIQ
                getMainActivityIntent(
                    context,
                    ScreenId.myDay
                ),
                plateIQIntent)
        else arrayOf(plateIQIntent)
    }
}
