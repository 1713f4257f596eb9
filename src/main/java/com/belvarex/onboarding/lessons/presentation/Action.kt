/*
 * Lists the inputs the lesson screen sends into its MVI flow as a sealed BaseAction hierarchy,
 * from loading a lesson to closing it.
 */
package com.belvarex.onboarding.lessons.presentation

import android.content.res.Resources

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class LoadLesson(
        val resources: Resources,
        val lessonId: String,
        val ttdCardType: String
    ) : Action()
    data class TrackSelectorClick(val index: Int) : Action()
    /**
     * Unlike LoadLesson, its load inputs are nullable and it also carries currentPartIndex.
     */
    data class Retry(
        val resources: Resources?,
        val lessonId: String?,
        val ttdCardType: String?,
        val currentPartIndex: Int
    ) : Action()
    data class SetViewingPart(val index: Int) : Action()
    object AnimationCompleted : Action()
    object MarkLessonComplete : Action()
    object LessonCompleted : Action()
    object CloseLesson : Action()
}
