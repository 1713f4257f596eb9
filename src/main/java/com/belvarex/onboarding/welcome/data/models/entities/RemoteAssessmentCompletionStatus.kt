/*
 * Holds two optional assessment statuses and a success flag.
 */
package com.belvarex.onboarding.welcome.data.models.entities

data class RemoteAssessmentCompletionStatus(
    val food2022Assessment: AssessmentStatus?,
    val food2022CurrentUserAssessment: AssessmentStatus?,
    val isSuccessful: Boolean
)
