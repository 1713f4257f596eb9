/*
 * Holds one logged exercise entry, with its minutes, steps, points, calories and tracked date and
 * time, as an immutable record that kotlinx serialization can encode and decode.
 */
package com.belvarex.datamanager.activity.model

import kotlinx.serialization.Serializable

/**
 * When decoding, fields with defaults may be missing; with default settings the others, nullable
 * ones included, must be present.
 */
@Serializable
data class HtsExercise(
    val id: String,
    val memberId: String? = null,
    val activityId: String?,
    val name: String,
    val providerId: String = "",
    val minutes: Int,
    val steps: Int,
    val points: Int,
    val createdAt: String? = null,
    val descriptor: String?,
    val calories: Double,
    val providerSource: String?,
    val trackDate: String,
    val trackTime: String,
    val isFavorite: Boolean = false,
    val isSteps: Boolean = false,
    val isEditable: Boolean = false,
    val category: String?,
)
