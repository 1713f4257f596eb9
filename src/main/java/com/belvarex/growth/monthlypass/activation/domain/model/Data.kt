/*
 * Parcelable payload nested in the activation result; every field is nullable, and only uuid
 * declares a default.
 */
package com.belvarex.growth.monthlypass.activation.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Data(
    val firstName: String?,
    val lastName: String?,
    val isPendingActivation: Boolean?,
    val uuid: String? = null
) : Parcelable
