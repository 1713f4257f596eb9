/*
 * Holds one favorite activity as read from JSON through Moshi's generated adapter, with every
 * field defaulting to null, zero or false when the key is absent; activityId returns the `_id`
 * value.
 */
package com.belvarex.activity.favorites.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityFavorite(val coreId: String? = null, 
                            val _id: String? = null,
                            val code: String? = null,
                            val name: String? = null,
                            val descriptor: String? = null,
                            val version: Int = 0,
                            val duration: Int = 0,
                            val steps: Int = 0,
                            val isSteps: Boolean = false)
{
    val activityId: String? get() = _id
}
