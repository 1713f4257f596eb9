/*
 * Enumerates the results the lesson screen's flow can emit as a sealed class: loading, a loaded
 * lesson, the part on view, the completion animation, exits by deep link, web link, video or
 * audio, selector clicks, errors, completion states and Empty.
 */
package com.belvarex.onboarding.lessons.presentation

import com.belvarex.onboarding.lessons.data.Lesson
import com.belvarex.onboarding.lessons.data.LessonAnalyticsActionWrapper
import com.belvarex.onboarding.lessons.data.LessonTemplate
import com.belvarex.onboarding.lessons.data.LessonTemplateSelectorItem

sealed class Change {
    object Loading : Change()
    data class LessonLoaded(val lesson: Lesson, val ttdCardType: String) : Change()
    /**
     * partCount travels with each part, so the total count comes with the part shown.
     */
    data class ViewingPart(val screen: Screen, val part: LessonTemplate, val partCount: Int) : Change()
    data class LessonCompleteAnimation(val lottieJsonUrl: String) : Change()
    /**
     * analytics is nullable, so an exit may carry no tracking payload.
     */
    data class ExitLessonWithDeepLink(val url: String, val analytics: LessonAnalyticsActionWrapper?) : Change()
    data class ExitLessonWithWebLink(val url: String, val analytics: LessonAnalyticsActionWrapper?) : Change()
    object ExitLessonWithVideo : Change()
    object ExitLessonWithAudio : Change()
    data class SelectorClicked(val selector: LessonTemplateSelectorItem) : Change()
    data class Error(val screen: Screen, val error: Throwable?) : Change()
    object LessonComplete : Change()
    object LessonCompleteWithoutAnimation: Change()
    object LessonAbandoned : Change()
    object ExitLesson : Change()
    object Empty : Change()
}
