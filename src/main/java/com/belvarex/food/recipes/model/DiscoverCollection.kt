/*
 * A discover collection parsed from JSON and passed between Android components as a Parcelable;
 * every field is optional.
 */
package com.belvarex.food.recipes.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DiscoverCollection(
    @Json(name = "filter")
    val internalFilter: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val image: String? = null,
    val id: String? = null,
    val imageText: String? = null,
    val imageDrawable: Int? = null,
    val collectionType: Int? = null,
    @Json(name = "filterHits")
    val filterHits: Int? = null
) : Parcelable {

    /**
     * Removes each pair of adjacent backslashes, so a\\b becomes ab, while a single backslash is
     * kept.
     */
    fun filter() = internalFilter?.replace("\\\\", "")
}
