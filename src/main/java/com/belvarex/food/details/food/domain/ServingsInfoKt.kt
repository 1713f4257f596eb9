/*
 * Derives whole total points from a servings info, rounded using the default locale.
 */
@file:JvmName("ServingsInfoKt")

package com.belvarex.food.details.food.domain

import com.belvarex.food.common.util.PointUtil
import java.util.Locale

/**
 * For example, 3.5 points per serving times 2 servings gives 7.0 before rounding.
 */
internal val ServingsInfo.points: Int
    get() = PointUtil.WWMathRound(
        Locale.getDefault(),
        (pointsPerServing * servings).toDouble()
    )
