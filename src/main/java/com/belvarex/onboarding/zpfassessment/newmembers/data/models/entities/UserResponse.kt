/*
 * Pairs a question id with its chosen answers; UserResponseJsonAdapter reads and writes it.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
    val questionId: String,
    val answers: List<Answer>
)
