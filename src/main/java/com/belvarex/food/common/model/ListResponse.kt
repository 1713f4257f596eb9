/*
 * Holds returned hits plus a total count, defaulting to empty and zero.
 */
package com.belvarex.food.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ListResponse<T>(
    val hits: List<T> =  emptyList(),
    val totalHits: Int = 0
)
