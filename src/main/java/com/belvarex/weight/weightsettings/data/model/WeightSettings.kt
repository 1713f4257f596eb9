/*
 * Weight settings that travel as JSON and can be passed through Android bundles. Every field is
 * nullable and defaults to null.
 */
package com.belvarex.weight.weightsettings.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WeightSettings(
    val weightStart: Double? = null,
    val weightStartDate: String? = null,
    val weightGoal: Double? = null,
    val weighInDay: String? = null,
    val units: String? = null
) : Parcelable
