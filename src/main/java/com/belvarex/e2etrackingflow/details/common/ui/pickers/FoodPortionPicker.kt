/*
 * Multiplies per-serving points by the servings, then rounds the product with
 * PointUtil.WWMathRound using the device's default locale.
 */
package com.belvarex.e2etrackingflow.details.common.ui.pickers

import com.belvarex.food.common.util.PointUtil
import java.util.Locale

fun calculatePoints(pointsPerSingleServing: Float, servings: Float): Int {
    return PointUtil.WWMathRound(Locale.getDefault(), (pointsPerSingleServing * servings).toDouble())
}
