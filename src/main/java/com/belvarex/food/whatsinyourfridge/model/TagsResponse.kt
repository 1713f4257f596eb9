/*
 * Holds the string list read from a JSON object's "tags" key.
 */
package com.belvarex.food.whatsinyourfridge.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagsResponse(
    val tags: List<String>
    )
