/*
 * Holds a user's profile and onboarding completion state, mapped to JSON through Moshi.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Onboarding(
    val profileCompletionDate: String?,
    val onboardingCompletionDate: String? = null,
    val isProfileCompleted: Boolean
)
