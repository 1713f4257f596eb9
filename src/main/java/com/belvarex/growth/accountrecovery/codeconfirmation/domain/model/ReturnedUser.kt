/*
 * Defines the user record carried in this domain model; Moshi generates its adapter, and the JSON
 * key "st" maps to subscriptionType, while every other property uses its own name.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReturnedUser(
    val uuid: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val wwEmail: String?,
    @Json(name = "st")
    val subscriptionType: SubscriptionType?,
    val roles: Roles?,
    val username: String,
    val market: String?,
    val classicCountry: String?,
    val entitlements: List<String>?,
    val registrationDate: String?,
    val enrollmentDate: String?
)
