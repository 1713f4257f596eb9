/*
 * Carries a username, three optional flags and optional alternatives; Moshi and Parcelize let it
 * cross JSON and Android parcels.
 */
package com.belvarex.growth.monthlypass.setup.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Data(

    val username: String?,
    val isValid: Boolean?,
    val isAvailable: Boolean?,
    val alternatives: List<String>?,
    val isUpdated: Boolean?,
) : Parcelable
