/*
 * Holds a video's poster and thumbnail strings, and can be parcelled or read from JSON.
 */
package com.belvarex.exoplayer.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VideoMedia(
    val poster: String?,
    val thumbnail: String?
) : Parcelable
