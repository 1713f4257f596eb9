/*
 * Marks a lesson complete by sending a body with COMPLETE status through the repository, using the
 * card type string as the lesson key.
 */
package com.belvarex.onboarding.lessons.domain

import com.belvarex.onboarding.lessons.data.LessonRepository
import com.belvarex.onboarding.lessons.data.LessonStatus
import com.belvarex.onboarding.lessons.data.UpdateLessonBody

/**
 * Tell server that lesson is complete.
 */
class CompleteLessonUseCaseImpl(
    private val lessonRepository: LessonRepository,
) : CompleteLessonUseCase {

    /**
     * Returns plain Unit, which satisfies the interface's nullable Unit result.
     */
    override suspend fun completeLesson(
        ttdCardType: String,
    ) {
        lessonRepository.updateLesson(UpdateLessonBody(LessonStatus.COMPLETE), ttdCardType)
    }
}
