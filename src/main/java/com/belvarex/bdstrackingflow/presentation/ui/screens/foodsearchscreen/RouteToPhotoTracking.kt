/*
 * Routes to photo tracking by appending mealTime (the lowercased TimeOfDay name) and
 * fromFoodSearch=true to a deep link read from resources, then passing the URI to routeToScreen.
 * If the name were BREAKFAST, the query would read ?mealTime=breakfast&fromFoodSearch=true.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import android.content.Context
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.R
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.util.routeToScreen

internal class RouteToPhotoTracking(
    private val context: Context,
    private val selectedTimeOfDay: TimeOfDay
) {
    suspend operator fun invoke() {
        // The deep link base is read from localized resources through the Sydalio plugin.
        val deepLink = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_photo_tracking)
        context.routeToScreen(
            Uri.parse("$deepLink?mealTime=${selectedTimeOfDay.name.lowercase()}&fromFoodSearch=${true}")
        )
    }
}
