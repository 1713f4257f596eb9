package com.belvarex.food.details.pointcoineducation

import android.content.Context
import com.belvarex.food.details.DetailsBaseActivity
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep

class PointCoinEducationPlugin(context: Context) : OnboardingPlugin(
    pluginLocalId = 231,
    collectionSlug = GuidanceCollectionSlug.UNKNOWN
) {
    private val helper = PointCoinEducationHelper(context)

    /**
     * Lazy, so the step list is built on first use; it holds one custom step opened from the
     * details screen.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> by lazy {
        linkedSetOf(
            TutorialStep.Activity.Custom<PointCoinEducationActivity, DetailsBaseActivity>(
                origin = TutorialScreen.Spec(DetailsBaseActivity::class.java),
                classType = PointCoinEducationActivity::class.java
            )
        )
    }

    /**
     * Shown only when the helper allows it for the current plan and this tutorial has not been
     * seen yet.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>) = helper.shouldShow() && tutorial.seen.not()
}
