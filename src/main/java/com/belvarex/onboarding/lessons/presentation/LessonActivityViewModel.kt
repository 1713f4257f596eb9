package com.belvarex.onboarding.lessons.presentation

import com.belvarex.analytics.ScreenName

/**
 * An empty or whitespace-only id falls back to the default ScreenName instead of one built from
 * the id.
 */
internal fun ScreenName.Companion.fromLessonId(lessonId: String) =
    lessonId.takeIf(String::isBlank)?.let { ScreenName() } ?: invoke(lessonId)
