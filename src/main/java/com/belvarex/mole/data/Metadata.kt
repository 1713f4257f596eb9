/*
 * Holds eight optional metadata strings that can be parcelled and are read and written by Moshi;
 * every field is nullable and defaults to null, except contentCreator, which defaults to an empty
 * string.
 */
package com.belvarex.mole.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Metadata(
        val activityEid: String? = null,
        val audioSubtitle: String? = null,
        val category: String? = null,
        val contentCreator: String? = "",
        val equipment: String? = null,
        val htsActivityId: String? = null,
        val intensity: String? = null,
        val videoSubtitle: String? = null
) : Parcelable
