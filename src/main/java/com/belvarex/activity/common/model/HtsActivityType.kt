package com.belvarex.activity.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtsActivityType(
      val id: String,
      val isActive: Boolean,
      val metValue: Float,
      val isSteps: Boolean,
      val locale: String,
      val name: String,
      val descriptor: String,
      val isFavorite: Boolean
) {
      // The id is passed both as the id and as the tracked id.
      fun toActivityType() = ActivityType(
            id,
            null,
            name,
            descriptor,
            id,
            locale,
            isActive,
            isFavorite,
            null,
            null,
            4,
            isSteps
      )
}
