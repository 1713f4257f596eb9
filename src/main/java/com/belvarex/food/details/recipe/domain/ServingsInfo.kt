/*
 * Points equal pointsPerServing times servings, rounded by WWMathRound in the default locale.
 */
package com.belvarex.food.details.recipe.domain

import com.belvarex.food.common.util.PointUtil
import java.util.Locale

data class ServingsInfo(val pointsPerServing: Float, val servings: Float) {
    val points = PointUtil.WWMathRound(Locale.getDefault(), (pointsPerServing * servings).toDouble())
}
