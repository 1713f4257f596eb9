package com.belvarex.food.common.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay

/**
 * Model used to track a food item by making an active selection from a search result list.
 */
@JsonClass(generateAdapter = true)
data class  TrackItemRequest(
        @param:Json(name = "_id") val id: String?,
        val versionId: String?,
        val sourceType: FoodSourceType?,
        val timeOfDay: TimeOfDay?,
        val portionSize: Float?,

        val portionId: String?,
        val mealId: String?,
        val mealVersionId: String?,
        val mealType: FoodSourceType?,
        val entryId: String?,
        val isQuickAdd: Boolean?
): Request {

    /**
     * Carries only entryId and isQuickAdd, the two fields a delete request fills; every other
     * field is null.
     */
    constructor(entryId: String?, isQuickAdd: Boolean?): this(null, null, null,
            null, null, null,
            null, null, null, entryId, isQuickAdd)

}
