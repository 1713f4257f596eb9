/*
 * Immutable page summary that pairs required paging parameters with an optional count, mapped by
 * Moshi and Parcelable.
 */
package com.belvarex.community.connect.notifications.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Summary(
    /** Page parameters */
    val params: Params,

    val count: Long?
) : Parcelable
