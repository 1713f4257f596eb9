/*
 * Groups four tracked meals and the water log into a read-only Map keyed by MealTime. Every Map
 * member delegates to one lazily built map, so iteration follows MealTime.entries order, and
 * isTrackable separates item lists from water.
 */
package com.belvarex.glp1.nutrition.log

import com.belvarex.glp1.nutrition.log.MealLog.TrackedItems
import com.belvarex.glp1.nutrition.log.MealLog.WaterLog
import com.belvarex.glp1.nutrition.timetabs.MealTime

data class MealLogs(
    val breakfast: TrackedItems = TrackedItems(),
    val dinner: TrackedItems = TrackedItems(),
    val lunch: TrackedItems = TrackedItems(),
    val snacks: TrackedItems = TrackedItems(),
    val water: WaterLog = WaterLog()
) : Map<MealTime, MealLog> {

    private val map by lazy {
        // The exhaustive when gives every MealTime a value, so get never returns null here and
        // getValue in isTrackable cannot throw.
        MealTime.entries.associateWith {
            when (it) {
                MealTime.BREAKFAST -> breakfast
                MealTime.LUNCH -> lunch
                MealTime.DINNER -> dinner
                MealTime.SNACKS -> snacks
                MealTime.WATER -> water
            }
        }
    }

    override val entries: Set<Map.Entry<MealTime, MealLog>> by map::entries
    override val keys: Set<MealTime> by map::keys
    override val size: Int by map::size
    override val values: Collection<MealLog> by map::values
    override fun containsKey(key: MealTime): Boolean = map.containsKey(key)
    override fun containsValue(value: MealLog): Boolean = map.containsValue(value)
    override fun get(key: MealTime): MealLog? = map[key]
    override fun isEmpty(): Boolean = map.isEmpty()

    /**
     * True for the four TrackedItems meals and false for WATER, whose value is a WaterLog.
     */
    fun isTrackable(mealTime: MealTime): Boolean = when (map.getValue(mealTime)) {
        is TrackedItems -> true
        else -> false
    }
}
