/*
 * Holds the reply to saving a favorite, which is an optional success object carrying an optional
 * entry id.
 */
package com.belvarex.food.favorites.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FavoriteSuccessResponse(val success: Companion.Success?) {
  companion object {
    @JsonClass(generateAdapter = true) class Success(val entryId: String?)
  }
}
