/*
 * Describes how one address field is validated: requirement, type, bounds and regex.
 */
package com.belvarex.rewards.common.domain.model

data class AddressValidationRule(
    val required: Boolean,
    val type: String?,
    val min: Int?,
    val max: Int?,
    val regex: String?,
    val regexFlags: String?
)
