/*
 * Parcelable, Moshi-serializable tag holding a name and its post count, which is read from the
 * JSON key total_posts.
 */
package com.belvarex.community.connect.tag.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Tag(
    val name: String,
    @Json(name = "total_posts") val totalPosts: Long
) : Parcelable
