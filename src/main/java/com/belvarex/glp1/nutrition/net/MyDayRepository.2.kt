package com.belvarex.glp1.nutrition.net

import com.belvarex.foundation_data.Water
import com.belvarex.glp1.nutrition.log.MealLog
import com.belvarex.glp1.nutrition.log.MealLogs
import com.belvarex.glp1.nutrition.net.model.MyDaySummary

/**
 * A missing meal section becomes an empty set. Present items are sorted by their own ordering, so
 * items that compare equal collapse into one.
 */
internal fun MyDaySummary.toMealLogs(): MealLogs = MealLogs(
    breakfast = MealLog.TrackedItems(trackedSummary.morning?.items?.toSortedSet() ?: emptySet()),
    lunch = MealLog.TrackedItems(trackedSummary.midday?.items?.toSortedSet() ?: emptySet()),
    dinner = MealLog.TrackedItems(trackedSummary.evening?.items?.toSortedSet() ?: emptySet()),
    snacks = MealLog.TrackedItems(trackedSummary.anytime?.items?.toSortedSet() ?: emptySet()),
    water = MealLog.WaterLog(value = Water(pointsDetails.glp.waterConsumed)),
)
