/*
 * Franchise details with a required franchiseeName, a nullable planType and an optional clinic
 * block that defaults to null.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.JsonClass

@SuppressWarnings("ConstructorParameterNaming")
@JsonClass(generateAdapter = true)
data class FranchiseInfoResponse(
    val franchiseeName: String,
    val planType: PlanType?,
    val clinic: ClinicResponse? = null
)
