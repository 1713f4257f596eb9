package com.belvarex.livingwithdiabetes

import com.squareup.moshi.JsonClass

/**
 * Written as {"hasDiabetes": true} or false by the adapter below.
 */
@JsonClass(generateAdapter = true)
data class UserHasDiabetesRequestBody(
    val hasDiabetes: Boolean
)
