/*
 * Holds one required Onboarding value, with no default.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class State(
    val onboarding: Onboarding
)
