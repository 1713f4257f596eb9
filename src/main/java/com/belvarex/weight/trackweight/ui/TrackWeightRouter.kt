/*
 * Builds the intent for the weight-reflection screen that matches a weight entry, and can start
 * it. route goes through getIntent, which picks one of three paths. Global tracking comes first.
 * An item that already has a positive weight and a non-empty date takes the update path, and
 * anything else takes the track path. The update and track paths each pick
 * BDSWeightReflectionActivity when WeightFeature.L2_WEIGHT_FF_1 is enabled and
 * WeightReflectionActivity otherwise.
 */
package com.belvarex.weight.trackweight.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_util.toLocalDateString
import com.belvarex.weight.common.greaterThanZero
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.presentation.BDSWeightReflectionActivity
import com.belvarex.weight.weightreflection.presentation.WeightReflectionActivity
import java.util.Date

/**
 * Track Weight may involve multiple screens.
 * This router is responsible for all the routing operations of these screens
 */

object TrackWeightRouter {

    /**
     * Because route calls getIntent without the third argument, isGlobalTracking is false here and
     * the global path is never taken from route.
     */
    @JvmStatic
    fun route(origin: Activity, cmxWeightItem: CmxWeightItem?) {
        navigateToReflectionFlow(origin, cmxWeightItem)
    }

    @JvmStatic
    fun getIntent(origin: Context, cmxWeightItem: CmxWeightItem?, isGlobalTracking: Boolean = false): Intent {
        return getWeightReflectionIntent(origin, cmxWeightItem, isGlobalTracking)
    }

    private fun navigateToReflectionFlow(origin: Activity, cmxWeightItem: CmxWeightItem?) {
        origin.startActivity(getIntent(origin, cmxWeightItem))
    }

    private fun getWeightReflectionIntent(origin: Context, cmxWeightItem: CmxWeightItem?, isGlobalTracking: Boolean): Intent {
        // Global tracking ignores the feature flag and any entered values, and always uses the BDS
        // activity. A null item is replaced by a new CmxWeightItem dated today as a local date
        // string.
        return if (isGlobalTracking) {
            BDSWeightReflectionActivity.getIntent(
                    origin,
                    DetailMode.TRACK,
                    WeightAction.POST,
                    cmxWeightItem ?: CmxWeightItem(weighDate = Date().toLocalDateString()))
        } else if (cmxWeightItem != null && hasEnteredValues(cmxWeightItem)) {
            getUpdateWeightIntent(origin, cmxWeightItem)
        } else {
            getTrackWeighIntent(origin, cmxWeightItem)
        }
    }

    /**
     * Both conditions must hold, so a weight alone without a date does not count as an existing
     * entry.
     */
    private fun hasEnteredValues(cmxWeightItem: CmxWeightItem) = cmxWeightItem.weight.greaterThanZero() && !cmxWeightItem.weighDate.isEmpty()

    /**
     * The item may be null here and is passed on unchanged.
     */
    private fun getTrackWeighIntent(origin: Context, cmxWeightItem: CmxWeightItem?): Intent =
            if (isEnabled(WeightFeature.L2_WEIGHT_FF_1)) {
                BDSWeightReflectionActivity.getIntent(origin, DetailMode.TRACK, WeightAction.POST, cmxWeightItem)
            } else {
                WeightReflectionActivity.getIntent(origin, DetailMode.TRACK, WeightAction.POST, cmxWeightItem)
            }

    /**
     * Although the parameter is nullable, the only caller passes an item that has already been
     * checked as non-null.
     */
    private fun getUpdateWeightIntent(origin: Context, cmxWeightItem: CmxWeightItem?): Intent =
            if (isEnabled(WeightFeature.L2_WEIGHT_FF_1)) {
                BDSWeightReflectionActivity.getIntent(origin, DetailMode.UPDATE, WeightAction.UPDATE, cmxWeightItem)
            } else {
                WeightReflectionActivity.getIntent(origin, DetailMode.UPDATE, WeightAction.UPDATE, cmxWeightItem)
            }
}
