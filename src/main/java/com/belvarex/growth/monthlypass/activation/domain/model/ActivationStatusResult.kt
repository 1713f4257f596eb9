/*
 * Activation response; data defaults to null when absent, while success and status must be
 * present.
 */
package com.belvarex.growth.monthlypass.activation.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ActivationStatusResult(
    val data: Data? = null,
    val success: Boolean,
    val status: Int
) : Parcelable
