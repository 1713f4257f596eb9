/*
 * Card layout kinds: three map to JSON strings through their @Json names, and UNKNOWN, which has
 * none, uses its constant name.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = false)
enum class CardType : Parcelable {
    @Json(name = "LargeContentCard")
    LARGE_CONTENT_CARD,

    @Json(name = "SmallContentCard")
    SMALL_CONTENT_CARD,

    @Json(name = "SmallMediaCard")
    SMALL_MEDIA_CARD,
    UNKNOWN
}
