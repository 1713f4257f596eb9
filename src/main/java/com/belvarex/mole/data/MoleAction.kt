/*
 * Describes an action with a type, a link, an optional video URL, a title and a description; it
 * can be parcelled and is read and written by Moshi through its adapter. gruid builds an
 * identifier only for audio and video actions.
 */
package com.belvarex.mole.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid
import com.belvarex.networking.Region
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MoleAction(
        val type: Type? = Type.UNKNOWN,
        val url: String? = "",
        val videoURL: VideoURL? = null,
        val title: String? = "",
        val description: String? = ""
) : Parcelable {

    enum class Type {
        @Json(name = "web")
        WEB,

        @Json(name = "app")
        APP,

        @Json(name = "audio")
        AUDIO,

        @Json(name = "video")
        VIDEO,

        @Json(name = "react-native")
        REACT_NATIVE,

        /**
         * The empty string maps to UNKNOWN, which is also the default for type.
         */
        @Json(name = "")
        UNKNOWN
    }

    /**
     * Returns null for any type other than AUDIO or VIDEO, including a null type; locale defaults
     * to the current region's locale.
     */
    fun gruid(id: String, locale: Locale = Region.Provider.currentRegion.locale): Gruid? {
        return when (type) {
            Type.AUDIO -> {
                Gruid(
                        owner = "space",
                        type = "audio",
                        resourceId = id,
                        language = locale
                )
            }
            Type.VIDEO -> {
                Gruid(
                        owner = "space",
                        type = "video",
                        resourceId = id,
                        language = locale
                )
            }
            else -> null
        }
    }
}
