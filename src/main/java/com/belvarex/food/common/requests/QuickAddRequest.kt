/*
 * Request carrying a name, points and time of day; when these two are omitted, entryId is null and
 * sourceType is FoodSourceType.QUICKADD.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay

@JsonClass(generateAdapter = true)
data class QuickAddRequest(
        val name: String,
        val points: Int,
        val timeOfDay: TimeOfDay,
        val entryId: String? = null,
        val sourceType: FoodSourceType = FoodSourceType.QUICKADD
) : Request
