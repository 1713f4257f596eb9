/*
 * Parcelable model for a visual list part of a lesson, with header, details and items. The
 * optional image and avatar URLs decide whether those views show.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.Parcelize

@Parcelize
data class LessonVisualListPartUIModel(
    val header: String,
    val details: String,
    val items: List<LessonItemUIModel>,
    val imageUrl: String? = null,
    val altText: String? = null,
    val avatarUrl: String? = null,
    val avatarAltText: String? = null
) : Parcelable {

    /**
     * A null imageUrl hides the image; altText has no effect on visibility.
     */
    val imageVisibility: Int
        get() = if (imageUrl != null) View.VISIBLE else View.GONE

    val coachAvatarVisibility: Int
        get() = if (isAvatarVisible()) View.VISIBLE else View.GONE

    /**
     * Only avatarUrl is checked; avatarAltText does not affect visibility.
     */
    private fun isAvatarVisible() = (avatarUrl != null)
}
