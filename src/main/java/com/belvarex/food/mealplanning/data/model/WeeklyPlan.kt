/*
 * Holds one DailyPlan for each weekday plus a list of aggregated ingredients, and is read and
 * written as JSON through a Moshi-generated adapter. Edits never change the instance in place:
 * they walk allPlans in Monday-to-Sunday order, copy only the DailyPlan whose weekDay string
 * equals the WeekDay enum name, and rebuild through fromDailyPlans, which carries
 * aggregatedIngredients over unchanged. DailyPlan.weekDay is a string, so for lookups to match it
 * must hold the uppercase enum name such as "MONDAY".
 */
package com.belvarex.food.mealplanning.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.service.models.AggregatedIngredient

@JsonClass(generateAdapter = true)
data class WeeklyPlan(
    val aggregatedIngredients: List<AggregatedIngredient> = listOf(),
    val mondayPlan: DailyPlan,
    val tuesdayPlan: DailyPlan,
    val wednesdayPlan: DailyPlan,
    val thursdayPlan: DailyPlan,
    val fridayPlan: DailyPlan,
    val saturdayPlan: DailyPlan,
    val sundayPlan: DailyPlan
) {

    fun toJsonString(moshi: Moshi): String? = moshi.adapter(WeeklyPlan::class.java).toJson(this)

    /**
     * The when has no else branch, so adding a WeekDay constant makes this fail to compile until
     * it is handled.
     */
    fun getDailyPlan(weekDay: WeekDay): DailyPlan {
        return when (weekDay) {
            WeekDay.MONDAY -> mondayPlan
            WeekDay.TUESDAY -> tuesdayPlan
            WeekDay.WEDNESDAY -> wednesdayPlan
            WeekDay.THURSDAY -> thursdayPlan
            WeekDay.FRIDAY -> fridayPlan
            WeekDay.SATURDAY -> saturdayPlan
            WeekDay.SUNDAY -> sundayPlan
        }
    }

    /**
     * If no plan holds the item, a new WeeklyPlan with the same contents is still returned.
     */
    fun removeItemToDailyPlan(weekDay: WeekDay, item: TrackableItem): WeeklyPlan {
        return allPlans().map { plan ->
            if (plan.weekDay == weekDay.name) {
                plan.copy(items = (plan.items.minus(item)).toMutableList())
            } else {
                plan
            }
        }.let { fromDailyPlans(this.aggregatedIngredients, it) }
    }

    /**
     * Returns a new WeeklyPlan; a negative targetPosition appends to the end of the day.
     */
    fun addItemToDailyPlan(
        weekDay: WeekDay,
        item: TrackableItem,
        targetPosition: Int
    ): WeeklyPlan {
        return allPlans().map { plan ->
            if (plan.weekDay == weekDay.name) {
                // A position above the current size makes add throw IndexOutOfBoundsException; a
                // position equal to the size appends.
                val index = if (targetPosition >= 0) targetPosition else plan.items.size
                plan.copy(items = plan.items.toMutableList().apply { add(index, item) })
            } else {
                plan
            }
        }.let { fromDailyPlans(this.aggregatedIngredients, it) }
    }

    fun allPlans(): List<DailyPlan> = listOf(
        mondayPlan,
        tuesdayPlan,
        wednesdayPlan,
        thursdayPlan,
        fridayPlan,
        saturdayPlan,
        sundayPlan
    )

    fun numberOfDishes(): Int = allPlans().sumOf { it.numberOfPlannedItems() }

    fun numberOfPlannedDays(): Int = allPlans().count { it.hasItemsPlanned() }

    /**
     * The ingredient list is rebuilt as a new list, but it holds the same element instances.
     */
    fun copyImmutable() = this.copy(
        aggregatedIngredients = aggregatedIngredients.map { it },
        mondayPlan = mondayPlan.deepCopy(),
        tuesdayPlan = tuesdayPlan.deepCopy(),
        wednesdayPlan = wednesdayPlan.deepCopy(),
        thursdayPlan = thursdayPlan.deepCopy(),
        fridayPlan = fridayPlan.deepCopy(),
        saturdayPlan = saturdayPlan.deepCopy(),
        sundayPlan = sundayPlan.deepCopy()
    )

    companion object {

        // Returns null when the JSON is the literal null; malformed JSON makes Moshi throw rather
        // than return null.
        fun fromJsonString(moshi: Moshi, json: String): WeeklyPlan? =
            moshi.adapter(WeeklyPlan::class.java).fromJson(json)

        // Each day is built from the enum name, which keeps it findable by the weekDay string
        // comparisons.
        fun empty(): WeeklyPlan = WeeklyPlan(
            mondayPlan = DailyPlan(WeekDay.MONDAY.name),
            tuesdayPlan = DailyPlan(WeekDay.TUESDAY.name),
            wednesdayPlan = DailyPlan(WeekDay.WEDNESDAY.name),
            thursdayPlan = DailyPlan(WeekDay.THURSDAY.name),
            fridayPlan = DailyPlan(WeekDay.FRIDAY.name),
            saturdayPlan = DailyPlan(WeekDay.SATURDAY.name),
            sundayPlan = DailyPlan(WeekDay.SUNDAY.name)
        )

        // For each day the first matching plan wins, so any later duplicate for that day is
        // ignored, and a day with no plan in the list gets a new empty DailyPlan.
        fun fromDailyPlans(
            aggregatedIngredients: List<AggregatedIngredient>,
            dailyPlans: List<DailyPlan>
        ): WeeklyPlan = WeeklyPlan(
            aggregatedIngredients,
            dailyPlans.find { it.weekDay == WeekDay.MONDAY.name } ?: DailyPlan(WeekDay.MONDAY.name),
            dailyPlans.find { it.weekDay == WeekDay.TUESDAY.name } ?: DailyPlan(WeekDay.TUESDAY.name),
            dailyPlans.find { it.weekDay == WeekDay.WEDNESDAY.name }
                ?: DailyPlan(WeekDay.WEDNESDAY.name),
            dailyPlans.find { it.weekDay == WeekDay.THURSDAY.name }
                ?: DailyPlan(WeekDay.THURSDAY.name),
            dailyPlans.find { it.weekDay == WeekDay.FRIDAY.name } ?: DailyPlan(WeekDay.FRIDAY.name),
            dailyPlans.find { it.weekDay == WeekDay.SATURDAY.name }
                ?: DailyPlan(WeekDay.SATURDAY.name),
            dailyPlans.find { it.weekDay == WeekDay.SUNDAY.name } ?: DailyPlan(WeekDay.SUNDAY.name)
        )
    }
}
