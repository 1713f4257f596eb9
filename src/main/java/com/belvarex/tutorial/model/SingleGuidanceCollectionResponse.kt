/*
 * Response body holding a status string and an optional guidance collection.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class SingleGuidanceCollectionResponse(
        val status: String,
        val collection: GuidanceCollection?)
