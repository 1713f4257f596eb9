/*
 * Declares onboarding plugin 9002 for the roadmap dismiss guidance collection, with no tutorial
 * steps, and uses the tutorial's seen flag as the dismissed state.
 */
package com.belvarex.myday.refresh.plugin

import android.content.Context
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialStep

class MyDayRoadmapDismissPlugin : OnboardingPlugin(
    id = 9002,
    guidanceCollectionSlugVariant = GuidanceCollectionSlug.MY_DAY_ROADMAP_DISMISS_TUTORIAL
) {
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf()

    /**
     * The flag is set before save runs, so the stored state includes it, and isDismissed reads
     * this same flag.
     */
    suspend fun setAsSeen(context: Context) {
        tutorial.seen = true
        save(context)
    }

    fun isDismissed(): Boolean = tutorial.seen
}
