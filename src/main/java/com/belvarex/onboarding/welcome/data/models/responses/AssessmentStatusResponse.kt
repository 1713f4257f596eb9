/*
 * Carries a JSON response body whose one required field, variants, lists assessment statuses.
 */
package com.belvarex.onboarding.welcome.data.models.responses

import com.squareup.moshi.JsonClass
import com.belvarex.onboarding.welcome.data.models.entities.AssessmentStatus

@JsonClass(generateAdapter = true)
data class AssessmentStatusResponse(val variants: List<AssessmentStatus>)
