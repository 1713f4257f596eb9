/*
 * Retrofit interface that sends a PUT with an UpdateLessonBody to the things-to-do path for a
 * lesson slug.
 */
package com.belvarex.onboarding.lessons.domain

import com.belvarex.onboarding.lessons.data.UpdateLessonBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface GlobalHostService {
    @PUT("v1/my-day/things-to-do/{lessonSlug}")
    suspend fun updateLesson(
        @Body body: UpdateLessonBody,
        @Path("lessonSlug") lessonSlug: String,
    )
}
