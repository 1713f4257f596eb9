/*
 * Represents one poll choice. Every field except title has a default, which is used when its JSON
 * key is absent.
 */
package com.belvarex.community.post.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * hasSelected is the only mutable field, and it keeps its property name as its JSON key.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PollOption(
    val title: String,
    val uuid: String = "INVALID_UUID",
    @Json(name = "votes_count") val votesCount: Int = 0,
    @Json(name = "has_voted") val hasVoted: Boolean = false,
    var hasSelected: Boolean = false
) : Parcelable
