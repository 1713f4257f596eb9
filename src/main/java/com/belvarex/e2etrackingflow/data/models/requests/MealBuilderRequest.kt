/*
 * Request body for a meal: a name, an optional description and note, and its numbered items.
 */
package com.belvarex.e2etrackingflow.data.models.requests

import com.squareup.moshi.JsonClass
import com.belvarex.e2etrackingflow.data.models.BuilderItems

@JsonClass(generateAdapter = true)
data class MealBuilderRequest(
    val name: String,
    val description: String? = null,
    val note: String? = null,
    val items: List<BuilderItems>
): Request
