/*
 * Mirrors the raw JSON for one category, with its localized text in wrapper objects. When the keys
 * are absent, the three tier flags default to false and categoryFilter to null.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZeroPointCategoryJson(
    val name: Name,
    val contentCategory: Content,
    val contentDesc: ContentDesc,
    val image: String,
    val tier1: Boolean = false,
    val tier2: Boolean = false,
    val tier3: Boolean = false,
    val categoryFilter: String? = null// The corresponding name for a category for filtering
)
