/*
 * Shows the lesson-complete animation page and reuses it rather than adding a second copy. The
 * extension looks up the fragment by tag and starts an async add only when none is found. The
 * fragment reads the animation address from its arguments, and both the end of the animation and a
 * load failure go to the same completion callback.
 */
package com.belvarex.onboarding.lessons.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.belvarex.foundation.ui.fragment.transactionAsync
import com.belvarex.onboarding.lessons.R

/**
 * Returns the existing fragment when one is found under the tag, and otherwise returns the result
 * of the async transaction. A call made after the add has run therefore reuses the page.
 */
internal fun FragmentManager.showLessonCompleteFragment(containerViewId: Int, lottieJsonUrl: String) =
    lessonCompleteFragment() ?: transactionAsync {
        add(
            containerViewId,
            OnbTemplateLessonCompletedFragment.newInstance(lottieJsonUrl),
            LESSON_COMPLETE_FRAGMENT_TAG
        )
    }

private const val LESSON_COMPLETE_FRAGMENT_TAG = "lesson_complete_fragment_tag"

private fun FragmentManager.lessonCompleteFragment() =
    findFragmentByTag(LESSON_COMPLETE_FRAGMENT_TAG) as? OnbTemplateLessonCompletedFragment

/**
 * The lesson's closing page (written from its callers, LessonActivity and
 * [showLessonCompleteFragment]): plays the completion animation of [newInstance]'s address in
 * lesson_lottie_view and tells the [Listener] (the activity) when it has ended, or could not load.
 */
class OnbTemplateLessonCompletedFragment : Fragment() {

    interface Listener {
        fun onAnimationComplete()
    }

    companion object {
        private const val LOTTIE_JSON_URL_KEY = "lottie_json_url"

        /**
         * The address is stored in arguments so that it survives the framework recreating the
         * fragment.
         */
        fun newInstance(lottieJsonUrl: String) = OnbTemplateLessonCompletedFragment().apply {
            arguments = bundleOf(LOTTIE_JSON_URL_KEY to lottieJsonUrl)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_onb_template_lesson_completed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This does nothing when the activity does not implement Listener. The trailing Unit makes
        // the lambda return Unit instead of Unit?, which suits both listener overrides.
        val complete = { (activity as? Listener)?.onAnimationComplete() ?: Unit }
        view.findViewById<LottieAnimationView>(R.id.lesson_lottie_view).apply {
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = complete()
            })
            // A failure also counts as completion, so the lesson flow continues without the
            // animation.
            setFailureListener { complete() }
            // Both listeners are registered before loading and playing start, so an early end or
            // failure still reaches them.
            setAnimationFromUrl(requireArguments().getString(LOTTIE_JSON_URL_KEY))
            playAnimation()
        }
    }
}
