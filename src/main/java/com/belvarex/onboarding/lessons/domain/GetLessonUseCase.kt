/*
 * Contract for loading a lesson by id; when no screen name is passed, it is derived from the id
 * with ScreenName.fromLessonId.
 */
package com.belvarex.onboarding.lessons.domain

import com.belvarex.analytics.ScreenName
import com.belvarex.onboarding.lessons.data.Lesson
import com.belvarex.onboarding.lessons.presentation.fromLessonId

interface GetLessonUseCase {
    suspend fun getLesson(
        id: String,
        screenName: String = ScreenName.fromLessonId(id).value,
    ): Lesson
}
