/*
 * Contract for marking a lesson done, keyed by its card type string.
 */
package com.belvarex.onboarding.lessons.domain

interface CompleteLessonUseCase {
    suspend fun completeLesson(ttdCardType: String): Unit?
}
