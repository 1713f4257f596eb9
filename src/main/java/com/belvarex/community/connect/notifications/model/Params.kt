/*
 * Immutable paging values that Moshi maps to and from JSON and Android can write to a Parcel; only
 * limit is required.
 */
package com.belvarex.community.connect.notifications.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Params(
    val limit: Int,

    val offset: Int?,

    /** The number of this particular page. */
    val page: Int?
) : Parcelable
