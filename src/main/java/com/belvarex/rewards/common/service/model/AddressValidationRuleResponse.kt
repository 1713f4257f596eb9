/*
 * Holds one address-validation rule; every field has a default, so JSON may omit any of them.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressValidationRuleResponse(
    val required: Boolean = false,
    val type: String? = null,
    val min: Int? = null,
    val max: Int? = null,
    val regex: String? = null,
    val regexFlags: String? = null,
)
