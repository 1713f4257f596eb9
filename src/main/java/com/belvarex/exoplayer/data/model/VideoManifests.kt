/*
 * Holds one video's HLS manifest link, pixel size and duration, and can be parcelled or read from
 * JSON.
 */
package com.belvarex.exoplayer.data.model

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlin.math.max

@Parcelize
@JsonClass(generateAdapter = true)
data class VideoManifests(
    val hls: String?,
    var width: Int?,
    var height: Int?,
    val duration: Int?
) : Parcelable {

    /**
     * Returns height over width, e.g. 1080 over 1920 gives 0.5625; a null height gives 1, and a
     * null or zero width divides by 1.
     */
    fun getAspectRatio(): Float = height?.toFloat()
        ?.div(max(width ?: 0, 1)) ?: 1F

    fun getManifest(): Uri = hls?.let { Uri.parse(it) } ?: Uri.EMPTY
}
