/*
 * Retrofit interface that fetches one lesson by slug, sending the screen name as the X-ScreenName
 * header.
 */
package com.belvarex.onboarding.lessons.domain

import com.belvarex.onboarding.lessons.data.Lesson
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CmxService {
    @GET("api/v1/space/spaces/{lessonSlug}")
    suspend fun getLesson(
        @Path("lessonSlug") lessonSlug: String,
        @Header("X-ScreenName") screenName: String,
    ): Lesson
}
