/*
 * Parcelable holder for a lesson video's URL and optional alternative text.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LessonVideoPartUIModel(
    val videoUrl: String,
    val altText: String?
) : Parcelable
