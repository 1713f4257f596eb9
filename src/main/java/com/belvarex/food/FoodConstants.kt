/*
 * Holds a shared JSON media type and a saved-state key; @Keep stops code shrinking from removing
 * them.
 */
package com.belvarex.food

import androidx.annotation.Keep
import okhttp3.MediaType.Companion.toMediaTypeOrNull

@Keep
class FoodConstants {

    @Keep
    companion object {
        @JvmStatic
        val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        const val SAVED_KEY = "isCalledFromDiscoverRecipe"
    }
}
