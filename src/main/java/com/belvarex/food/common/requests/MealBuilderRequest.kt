/*
 * Describes a meal to build: a required name and item list, with an optional description and note.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.model.BuilderItems

@JsonClass(generateAdapter = true)
data class MealBuilderRequest(
    val name: String,
    val description: String? = null,
    val note: String? = null,
    val items: List<BuilderItems>
) : Request
