/*
 * Lists every screen the lesson view model can publish. Object cases carry no data, while data
 * classes carry what their screen needs: a part's button text and analytics, a chosen track, an
 * animation address or an exit link. Equality matters here because the view model skips a state
 * equal to the previous one.
 */
package com.belvarex.onboarding.lessons.presentation

import com.belvarex.onboarding.lessons.data.LessonAnalyticsAction
import com.belvarex.onboarding.lessons.data.LessonAnalyticsActionWrapper
import com.belvarex.onboarding.lessons.data.LessonTemplateSelectorItem

/**
 * Screens are states with one time effects or transitory states that are not
 * tied to a particular UI element.
 */
sealed class Screen {
    object Idle : Screen()

    object Loading : Screen()

    object LessonLoaded : Screen()

    /**
     * The view model builds this from a lesson part; isFirstScreen is true only for part index 0.
     */
    data class Template(
        val isFirstScreen: Boolean,
        val buttonText: String,
        val analyticsAction: LessonAnalyticsAction?
    ) : Screen()

    object LessonComplete : Screen()

    object LessonCompleteWithoutAnimation : Screen()

    object LessonAbandoned : Screen()

    /**
     * The address is picked by lesson name and is passed on to showLessonCompleteFragment.
     */
    data class LessonCompleteAnimation(val lottieJsonUrl: String) : Screen()

    object LessonLoadError : Screen()

    // completing lesson
    object LessonCompletionError : Screen()

    object ExitLesson : Screen()

    object ExitLessonError : Screen()

    object ExitLessonWithVideo : Screen()

    data class TrackSelectorClicked(val selector: LessonTemplateSelectorItem) : Screen()

    object TrackSelectorClickedError : Screen()

    object ExitLessonWithAudio : Screen()

    object ViewingPartError : Screen()

    /**
     * The url and analytics come from a lesson action of type APP; the web variant below takes
     * them from a WEB action.
     */
    data class ExitLessonWithDeepLink(
        val url: String,
        val analytics: LessonAnalyticsActionWrapper?
    ) : Screen()

    data class ExitLessonWithWebLink(
        val url: String,
        val analytics: LessonAnalyticsActionWrapper?
    ) : Screen()
}
