/*
 * Request body for adding or removing a favorite food; Gson writes id under the key "_id", while
 * portionId and quantity are private yet still serialized.
 */
package com.belvarex.food.favorites.data.model

import com.google.gson.annotations.SerializedName
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.requests.Request

data class FavoriteFoodRequest(@SerializedName("_id") val id: String,
                               val entryId: String? = null,
                               val versionId: String,
                               private val portionId: String? = null,
                               val sourceType: FoodSourceType,
                               private val quantity: Float) : Request
