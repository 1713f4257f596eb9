/*
 * Suspending contract to load a lesson by id and screen name and to update it.
 */
package com.belvarex.onboarding.lessons.data

interface LessonRepository {

    suspend fun getLesson(id: String, screenName: String): Lesson

    suspend fun updateLesson(
        body: UpdateLessonBody,
        id: String
    ) : Unit
}
