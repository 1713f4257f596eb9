/*
 * Saves the most recently tracked food item and a time of day in temporary preferences, with each
 * item field under its own key. A caller hands over a whole JustTrackedItem, which
 * saveJustTrackedItem splits into separate string and float entries; nothing here reads the item
 * back. The time of day is read from one key by the timeOfDay getter and written under a separate
 * key by setTrackingTimeOfDay.
 */
package com.belvarex.food.common.manager

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.manager.TempPreferencesManager
import java.lang.reflect.Type

class ConsolidatedTrackingFlowManager(
    private val tempPreferencesManager: TempPreferencesManager, private val moshi: Moshi
) {
    /**
     * Item shape handed in by callers; the annotation lets Moshi use the generated adapter for it,
     * and points is held as text rather than a number.
     */
    @JsonClass(generateAdapter = true)
    data class JustTrackedItem(
        val name: String,
        val points: String,
        val servings: String? = null,
        val sourceType: FoodSourceType? = null,
        val vegetableServings: Float? = null
    )

    val timeOfDay: TimeOfDay
        get() {
            // A missing or null stored value becomes an empty string before lookup, so
            // getTimeOfDay always receives a non-null name.
            val timeOfDayName = this.tempPreferencesManager.getString(KEY_CONSOLIDATED_TRACKING_LAST_TIME_OF_DAY, "")
            return TimeOfDay.getTimeOfDay(timeOfDayName ?: "")
        }

    fun setTrackingTimeOfDay(value: TimeOfDay) {
        // Stores only the value's name as a string, under the modification key rather than the key
        // the getter reads.
        this.tempPreferencesManager.putString(KEY_CONSOLIDATED_TRACKING_LAST_TIME_OF_DAY_MODIFICATION, value.name)
    }

    fun setJustTrackedItem(value: JustTrackedItem?) {
        // A null item is ignored, leaving any earlier saved item in preferences untouched.
        if (value != null) {
            this.saveJustTrackedItem(value)
        }
    }

    /**
     * All five item keys are written on every save, so each field of the new item replaces the
     * earlier item's entry for that key.
     */
    private fun saveJustTrackedItem(justTrackedItem: JustTrackedItem) {
        with(this.tempPreferencesManager) {
            putString(KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_ITEM_NAME, justTrackedItem.name)
            putString(KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_ITEM_POINTS, justTrackedItem.points)
            putString(
                KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_ITEM_NAME_SERVINGS,
                justTrackedItem.servings
            )
            // A null sourceType is saved as an empty string, overwriting any earlier item's type.
            justTrackedItem.sourceType?.let {
                putString(KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_ITEM_FOOD_SOURCE_TYPE, it.toString())
            } ?: putString(KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_ITEM_FOOD_SOURCE_TYPE, "")

            // A null vegetableServings is saved as 0.0f, so a stored zero can mean either no value
            // or zero servings.
            justTrackedItem.vegetableServings?.let {
                putFloat(KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_VEGETABLE_SERVINGS, it)
            } ?: putFloat(KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_VEGETABLE_SERVINGS, 0.0f)
        }
    }

    /**
     * Preference keys; changing any string leaves values already stored under the old key
     * unreachable.
     */
    companion object {
        private const val KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_ITEM_NAME =
            "consolidatedTrackingFlowJustTrackedItemName"
        private const val KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_ITEM_POINTS =
            "consolidatedTrackingFlowJustTrackedItemPoints"
        private const val KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_ITEM_NAME_SERVINGS =
            "consolidatedTrackingFlowJustTrackedItemNameServings"
        private const val KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_ITEM_FOOD_SOURCE_TYPE =
            "consolidatedTrackingFlowJustTrackedItemSourceType"
        private const val KEY_CONSOLIDATED_TRACKING_MODIFIED_JUST_TRACKED_VEGETABLE_SERVINGS = "consolidatedTrackingFlowJustTrackedItemVegetableServingsPoints"
        private const val KEY_CONSOLIDATED_TRACKING_LAST_TIME_OF_DAY_MODIFICATION =
            "consolidatedTrackingFlowJustTrackedTimeOfDay"
        private const val KEY_CONSOLIDATED_TRACKING_LAST_TIME_OF_DAY = "consolidatedTrackingFlowTimeOfDay"
    }

    private val type: Type = Types.newParameterizedType(List::class.java, JustTrackedItem::class.java)

}
