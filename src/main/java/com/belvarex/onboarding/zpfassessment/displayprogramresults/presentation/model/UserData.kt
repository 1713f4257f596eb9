/*
 * Holds the user's display name and an optional avatar URL; both default to empty values.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model

data class UserData(
    val userName: String = "",
    val avatarUrl: String? = null
)
