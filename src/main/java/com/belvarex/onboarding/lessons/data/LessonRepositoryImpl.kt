/*
 * Implements the lesson repository by delegating both calls straight to services: reads go to
 * CmxService, updates go to GlobalHostService, with no caching or transformation in between.
 */
package com.belvarex.onboarding.lessons.data

import com.belvarex.onboarding.lessons.domain.CmxService
import com.belvarex.onboarding.lessons.domain.GlobalHostService

class LessonRepositoryImpl(
    private val cmxService: CmxService,
    private val globalHostService: GlobalHostService
) : LessonRepository {

    override suspend fun getLesson(id: String, screenName: String): Lesson =
        cmxService.getLesson(id, screenName)

    override suspend fun updateLesson(
        body: UpdateLessonBody,
        id: String
    ) {
        globalHostService.updateLesson(body, id)
    }

}
