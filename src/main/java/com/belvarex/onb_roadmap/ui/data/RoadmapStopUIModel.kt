/*
 * Maps one roadmap stop's lesson, completion status and active flag to the string and drawable
 * resources used to draw it. The status is reduced once to isComplete at construction. The three
 * resource getters then switch on lessonId, and the pit stop titles and captions and all images
 * also branch on isComplete or isActive. The getters recompute on every read and throw
 * IllegalArgumentException for any lessonId outside the twelve they list.
 */
package com.belvarex.onb_roadmap.ui.data

import com.belvarex.onb_roadmap.R
import com.belvarex.onb_roadmap.data.CompletionStatus
import com.belvarex.onb_roadmap.data.LessonId

/**
 * Equality, hashCode and copy use only the three constructor values; the body properties are
 * derived, so two stops with the same inputs compare equal.
 */
data class RoadmapStopUIModel(
    val lessonId: LessonId,
    val status: CompletionStatus,
    val isActive: Boolean,
) {
    /**
     * Computed once when the object is built; only status COMPLETE counts, and any other status
     * reads as not complete. A copy with a new status gets a fresh value because the initializer
     * runs again.
     */
    val isComplete = status == CompletionStatus.COMPLETE
    /**
     * Returns a string resource id. Only the two pit stops change title with completion: for
     * example, PIT_STOP_ONE with status COMPLETE gives pitstop_one_lesson_stop_complete_title, and
     * any other status gives the plain title. isActive plays no part in titles.
     */
    val lessonTitle: Int
        get() = when (lessonId) {
            LessonId.PLAN -> R.string.plan_lesson_stop_title
            LessonId.EAT -> R.string.eat_lesson_stop_title
            LessonId.TRACK -> R.string.track_lesson_stop_title
            LessonId.DIABETES -> R.string.diabetes_lesson_stop_title
            LessonId.FIND_YOUR_WHY -> R.string.find_your_why_lesson_stop_title
            LessonId.WORKSHOP -> R.string.workshop_lesson_stop_title
            LessonId.PIT_STOP_ONE -> {
                if (isComplete) R.string.pitstop_one_lesson_stop_complete_title
                else R.string.pitstop_one_lesson_stop_title
            }

            LessonId.WEIGH_IN -> R.string.weigh_in_lesson_stop_title
            LessonId.BE_ACTIVE -> R.string.be_active_lesson_stop_title
            LessonId.READY_FOR_ANYTHING -> R.string.ready_for_anything_lesson_stop_title
            LessonId.YOU_GOT_THIS -> R.string.you_got_this_lesson_stop_title
            LessonId.PIT_STOP_TWO -> {
                if (isComplete) R.string.pitstop_two_lesson_stop_complete_title
                else R.string.pitstop_two_lesson_stop_title
            }

            else -> throw IllegalArgumentException(
                "ttdCardType is unknown. Received value: $lessonId"
            )
        }

    /**
     * Follows the same lesson-to-resource rules as lessonTitle, using caption resources; keep both
     * lists in step when a lesson is added, or the new id throws here.
     */
    val lessonSubtitle: Int
        get() = when (lessonId) {
            LessonId.PLAN -> R.string.plan_lesson_stop_caption
            LessonId.EAT -> R.string.eat_lesson_stop_caption
            LessonId.TRACK -> R.string.track_lesson_stop_caption
            LessonId.DIABETES -> R.string.diabetes_lesson_stop_caption
            LessonId.FIND_YOUR_WHY -> R.string.find_your_why_lesson_stop_caption
            LessonId.WORKSHOP -> R.string.workshop_lesson_stop_caption
            LessonId.PIT_STOP_ONE -> {
                if (isComplete) R.string.pitstop_one_lesson_stop_complete_caption
                else R.string.pitstop_one_lesson_stop_caption
            }

            LessonId.WEIGH_IN -> R.string.weigh_in_lesson_stop_caption
            LessonId.BE_ACTIVE -> R.string.be_active_lesson_stop_caption
            LessonId.READY_FOR_ANYTHING -> R.string.ready_for_anything_lesson_stop_caption
            LessonId.YOU_GOT_THIS -> R.string.you_got_this_lesson_stop_caption
            LessonId.PIT_STOP_TWO -> {
                if (isComplete) R.string.pitstop_two_lesson_stop_complete_caption
                else R.string.pitstop_two_lesson_stop_caption
            }

            else -> throw IllegalArgumentException(
                "ttdCardType is unknown. Received value: $lessonId"
            )
        }

    /**
     * Picks a drawable with completion checked before activity. For example, PLAN with COMPLETE
     * and isActive true gives completed_blue, another status with isActive true gives
     * planning_blue, and otherwise planning_gray. The first seven stops use blue drawables and the
     * last five use green.
     */
    val imageId: Int
        get() = when (lessonId) {
            LessonId.PLAN -> when {
                isComplete -> R.drawable.completed_blue
                isActive -> R.drawable.planning_blue
                else -> R.drawable.planning_gray
            }

            LessonId.EAT -> when {
                isComplete -> R.drawable.completed_blue
                isActive -> R.drawable.eating_blue
                else -> R.drawable.eating_gray
            }

            LessonId.TRACK -> when {
                isComplete -> R.drawable.completed_blue
                isActive -> R.drawable.tracking_blue
                else -> R.drawable.tracking_gray
            }

            LessonId.DIABETES -> when {
                isComplete -> R.drawable.completed_blue
                isActive -> R.drawable.diabetes_blue
                else -> R.drawable.diabetes_gray
            }

            LessonId.FIND_YOUR_WHY -> when {
                isComplete -> R.drawable.completed_blue
                // FIND_YOUR_WHY and WORKSHOP share the same lightblub drawables, as do
                // READY_FOR_ANYTHING and YOU_GOT_THIS further down.
                isActive -> R.drawable.lightblub_blue
                else -> R.drawable.lightblub_gray
            }

            LessonId.WORKSHOP -> when {
                isComplete -> R.drawable.completed_blue
                isActive -> R.drawable.lightblub_blue
                else -> R.drawable.lightblub_gray
            }

            LessonId.PIT_STOP_ONE -> when {
                // Pit stops show the same drawable when complete or active; only a pit stop that
                // is neither turns gray.
                isComplete -> R.drawable.pitstop_blue
                isActive -> R.drawable.pitstop_blue
                else -> R.drawable.pitstop_gray
            }

            LessonId.WEIGH_IN -> when {
                isComplete -> R.drawable.completed_green
                isActive -> R.drawable.scale_green
                else -> R.drawable.scale_gray
            }

            LessonId.BE_ACTIVE -> when {
                isComplete -> R.drawable.completed_green
                isActive -> R.drawable.activity_green
                else -> R.drawable.activity_gray
            }

            LessonId.READY_FOR_ANYTHING -> when {
                isComplete -> R.drawable.completed_green
                isActive -> R.drawable.lightblub_green
                else -> R.drawable.lightblub_gray
            }

            LessonId.YOU_GOT_THIS -> when {
                isComplete -> R.drawable.completed_green
                isActive -> R.drawable.lightblub_green
                else -> R.drawable.lightblub_gray
            }

            LessonId.PIT_STOP_TWO -> when {
                isComplete -> R.drawable.pitstop_green
                isActive -> R.drawable.pitstop_green
                else -> R.drawable.pitstop_gray
            }

            else -> throw IllegalArgumentException(
                "ttdCardType is unknown. Received value: $lessonId"
            )
        }

    /**
     * True only for PIT_STOP_ONE and PIT_STOP_TWO, the same two ids whose title and caption switch
     * on completion.
     */
    fun isPitStop(): Boolean {
        return lessonId in listOf(
            LessonId.PIT_STOP_ONE,
            LessonId.PIT_STOP_TWO,
        )
    }
}
