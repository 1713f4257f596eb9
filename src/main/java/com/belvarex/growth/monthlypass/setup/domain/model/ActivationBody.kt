/*
 * Activation request payload; Moshi generates its JSON adapter from these four strings.
 */
package com.belvarex.growth.monthlypass.setup.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationBody(val username: String, val password: String, val uuid: String, val timezone: String)
