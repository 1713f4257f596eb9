/*
 * Lists the content hub layout kinds, which map to JSON strings through their @Json names and are
 * parcelled by constant name.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ContentHubType : Parcelable {
    @Json(name = "FeaturedContentCard") FEATURED_CONTENT_CARD,
    @Json(name = "SmallContentCard") SMALL_CONTENT_CARD,
    @Json(name = "VerticalContentLayout") VERTICAL_CONTENT_LAYOUT,
    @Json(name = "HorizontalContentLayout") HORIZONTAL_CONTENT_LAYOUT,
    @Json(name = "SmallArticleCard") SMALL_ARTICLE_CARD,
    UNKNOWN;

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ContentHubType> = object : Parcelable.Creator<ContentHubType> {
            // Reads back the constant name written by writeToParcel, such as
            // FEATURED_CONTENT_CARD, not the JSON name. A null or unrecognised string throws.
            override fun createFromParcel(source: Parcel): ContentHubType = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ContentHubType>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
