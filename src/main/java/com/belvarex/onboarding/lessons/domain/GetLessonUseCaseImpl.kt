/*
 * Loads a lesson by passing the id and screen name unchanged to the repository.
 */
package com.belvarex.onboarding.lessons.domain

import com.belvarex.onboarding.lessons.data.Lesson
import com.belvarex.onboarding.lessons.data.LessonRepository

class GetLessonUseCaseImpl(
    private val lessonRepository: LessonRepository,
) : GetLessonUseCase {

    /**
     * The screen name default comes from the interface declaration.
     */
    override suspend fun getLesson(
        id: String,
        screenName: String,
    ): Lesson {
        return lessonRepository.getLesson(id, screenName)
    }
}
