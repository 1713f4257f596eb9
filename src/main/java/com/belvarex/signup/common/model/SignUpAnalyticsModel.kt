/*
 * Carries the fields of one analytics item, with name defaulting to "online" and quantity to one.
 */
package com.belvarex.signup.common.model

internal data class SignUpAnalyticsModel(
    val region: String,
    val productID: Int,
    val planLength: String,
    val price: Double,
    val currency: String,
    val programId: String,
    val name: String = "online",
    val quantity: Long = 1L
)
