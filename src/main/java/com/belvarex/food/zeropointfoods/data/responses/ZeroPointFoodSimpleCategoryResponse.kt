/*
 * Holds one category entry's name, filter, image list and count text, with defaults for the last
 * two; getCategory maps name to ZpfCategory.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.JsonClass
import com.belvarex.zpf.domain.ZpfCategory

@JsonClass(generateAdapter = true)
data class ZeroPointFoodSimpleCategoryResponse(
    val name: String,
    val filter: String,
    val images: List<String> = listOf(),
    val estimatedCount: String = "") {
    fun getCategory(): ZpfCategory = ZpfCategory.fromString(name)
}
