package com.belvarex.onboarding.lessons.presentation

import androidx.fragment.app.FragmentManager
import com.belvarex.foundation.ui.fragment.transactionAsync

/**
 * Reuses an existing fragment found by tag, so repeated calls never add a second one. Otherwise it
 * adds one in an async transaction and returns that result.
 */
internal fun FragmentManager.showLessonCompleteFragment(containerViewId: Int, lottieJsonUrl: String) =
    lessonCompleteFragment() ?: transactionAsync {
        add(
            containerViewId,
            OnbTemplateLessonCompletedFragment.newInstance(lottieJsonUrl),
            LESSON_COMPLETE_FRAGMENT_TAG
        )
    }

/**
 * The same tag is used to add and to look up the fragment, so it must stay unique in this manager.
 */
private const val LESSON_COMPLETE_FRAGMENT_TAG = "lesson_complete_fragment_tag"

private fun FragmentManager.lessonCompleteFragment() =
    findFragmentByTag(LESSON_COMPLETE_FRAGMENT_TAG) as? OnbTemplateLessonCompletedFragment
