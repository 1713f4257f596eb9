/*
 * Activation response with optional data, a required success flag and a status code; Parcelable so
 * it can go into Intents or Bundles.
 */
package com.belvarex.growth.monthlypass.setup.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ActivationResult(
    val data: Data?,
    val success: Boolean,
    val status: Int
) : Parcelable
