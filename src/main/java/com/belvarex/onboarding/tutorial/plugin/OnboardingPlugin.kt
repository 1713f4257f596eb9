package com.belvarex.onboarding.tutorial.plugin

import android.content.Context
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class OnboardingPlugin(context: Context, tutorialId: Int) : TutorialPlugin.Server(context, tutorialId) {

    protected open val analyticsInitiatedAction: String? = null
    protected open val analyticsCompletedAction: String? = null
    protected open val analyticsSkippedAction: String? = null

    open val nextTutorialId: Int = -1

    override fun onCompleted(context: Context) {
        super.onCompleted(context)
        analyticsCompletedAction?.let { analytics.trackAction(it) }
    }

    override fun onShown(context: Context, tutorialStep: TutorialStep) {
        super.onShown(context, tutorialStep)
        // Fires once per run, on the first step only; the null check skips types without an
        // initiated action.
        if (analyticsInitiatedAction != null && isFirst(tutorialStep)) {
            analytics.trackAction(analyticsInitiatedAction!!)
        }
    }

    override fun onSkipped(context: Context) {
        super.onSkipped(context)

        // Walks the nextTutorialId chain across registered onboarding plugins, marking each
        // skipped; toSet drops duplicate registrations.
        Plugins2.filterIsInstance<OnboardingPlugin>().toSet().run {
            // skip all downstream tutorials
            var tutorialId: Int? = nextTutorialId
            // Stops at -1, at an unknown id, or at a tutorial already skipped, which also guards
            // against a cycle in the chain.
            while (tutorialId != null && tutorialId > -1) {
                val plugin = find { it.tutorial.tutorialId == tutorialId }
                // if already skipped, assume next ones are skipped as well
                tutorialId = if (plugin != null && plugin.tutorial.skipped.not()) {
                    plugin.tutorial.skipped = true
                    plugin.nextTutorialId
                } else {
                    null
                }
            }
        }

        // fire analytics last, after downstream tutorials have been skipped
        if (analyticsSkippedAction != null) {
            analytics.trackAction(analyticsSkippedAction!!)
        }
    }

    override fun save(context: Context) {
        // Runs without waiting; the caller returns before the patch completes, and the result is
        // not observed.
        GlobalScope.launch {
            try {
                OnboardingComponent(context)
                    .tutorialApi()
                    .patchSingleTutorial(tutorial.tutorialId, tutorial)
                    .await()
            } catch (exception: Throwable) {
                // Any failure, including a network error, is only logged, so a failed save is not
                // retried here.
                Timber.e(exception)
            }
        }
    }
}
