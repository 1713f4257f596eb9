/*
 * Carries type, name, title, actionSlot and subtitle as read and written by
 * PlaceholderDataJsonAdapter.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only title, actionSlot and subtitle have defaults; name is nullable but must still be passed.
 */
@JsonClass(generateAdapter = true)
data class PlaceholderData(
    @Json(name="type")            val type: String,
    @Json(name="name")            val name: String?,
    @Json(name="title")           val title: String? = null,
    @Json(name="actionSlot")      val actionSlot: ActionSlot? = null,
    @Json(name="subtitle")        val subtitle: String? = null
)
