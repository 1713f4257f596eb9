/*
 * Accepts deep links whose path matches any of four resource strings, ignoring case, and opens the
 * track-weight screen. getIntents builds the intent array: first the main activity intent when it
 * is requested, then the TrackWeightRouter intent. That intent carries an optional prefilled
 * weight item, read from query parameters, and a flag for the global-tracking path.
 */
package com.belvarex.weight.common.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.weight.R
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.trackweight.ui.TrackWeightRouter
import java.util.ArrayList

object TrackWeightDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return when {
            // A null path makes every branch false, so the link is not routed.
            input.path?.equals(context.getString(R.string.deeplink_weight_reflection_path), ignoreCase = true) == true -> true
            input.path?.equals(context.getString(R.string.deeplink_weight_reflection_path_compat), ignoreCase = true) == true -> true
            input.path?.equals(context.getString(R.string.deeplink_weight_reflection_track_weight), ignoreCase = true) == true -> true
            input.path?.equals(context.getString(R.string.deeplink_track_weight_global_tracking), ignoreCase = true) == true -> true
            else -> false
        }
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val arrayList = ArrayList<Intent>()

        // see if there's a weight value query param and a date query param
        val weightItem = weightItemFromDeepLink(input, context)

        // check if this deep link is to the global tracking path
        val isGlobalTracking = input.path?.equals(context.getString(R.string.deeplink_track_weight_global_tracking), ignoreCase = true)

        // The main activity intent is placed ahead of the track-weight intent only in this case.
        if (isBeforeMainActivity) {
            arrayList.add(getMainActivityIntent(context))
        }

        // isGlobalTracking is null when the path is null, and "== true" turns that into false.
        arrayList.add(TrackWeightRouter.getIntent(context, weightItem, isGlobalTracking == true))

        return arrayList.toTypedArray()
    }

    /**
     *  Gets the query params from the input deep link and parses
     *  them (if they're present).
     *
     *  @return CmxWeightItem passed to the TrackWeightRouter
     */
    private fun weightItemFromDeepLink(input: Uri, context: Context): CmxWeightItem? =
        if (input.queryParameterNames.contains(context.getString(R.string.param_track_weight_value))
            && input.queryParameterNames.contains(context.getString(R.string.deeplink_weight_date_value))
        ) {
            // This branch runs when both the weight and the date are present. The date string is
            // used as given, and the weight is parsed with a fallback. For example, "72.5" gives
            // 72.5f, while "abc" or an empty value gives 0f.
            CmxWeightItem(
                weighDate = input.getQueryParameter(context.getString(R.string.deeplink_weight_date_value))
                    ?: "",
                weight = input.getQueryParameter(context.getString(R.string.param_track_weight_value))
                    ?.toFloatOrNull() ?: 0f
            )
        } else if (input.queryParameterNames.contains(context.getString(R.string.param_track_weight_value))) {
            // With only the weight present, the date keeps CmxWeightItem's default.
            CmxWeightItem(
                weight = input.getQueryParameter(context.getString(R.string.param_track_weight_value))?.toFloatOrNull() ?: 0f
            )
        } else {
            // Without a weight parameter there is no item, even if a date parameter is present.
            null
        }
}
