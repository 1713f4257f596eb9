/*
 * Holds one activity type as Moshi reads it, with most optional fields defaulted.
 * getNameCapitalized passes name, or an empty string when name is null, to
 * ActivityUtils.capitalize.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonClass
import com.belvarex.activity.utils.ActivityUtils

@JsonClass(generateAdapter = true)
data class ActivityType(
    val _id: String? = null,
    val code: String?,
    val name: String?,
    val descriptor: String?,
    val eid: String?,
    val locale: String? = null,
    val active: Boolean? = null,
    val isFavorite: Boolean = false,
    val lastUpdated: String? = null,
    val created: String? = null,
    val version: Int = 0,
    val isSteps: Boolean = false
) {
    fun getNameCapitalized(): String {
        return ActivityUtils.capitalize(name ?: "")
    }
}
