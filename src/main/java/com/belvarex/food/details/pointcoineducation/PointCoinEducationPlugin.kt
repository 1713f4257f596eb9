/*
 * Registers a one-step onboarding tutorial that opens PointCoinEducationActivity over the details
 * screen. It is gated by the helper's plan check and by whether the tutorial was already seen.
 */
package com.belvarex.food.details.pointcoineducation

import android.content.Context
import androidx.fragment.app.Fragment
import com.belvarex.food.details.DetailsBaseActivity
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep

class PointCoinEducationPlugin(context: Context) : OnboardingPlugin(
    id = 231,
    guidanceCollectionSlugVariant = GuidanceCollectionSlug.UNKNOWN
) {
    private val helper = PointCoinEducationHelper(context)

    /**
     * Built once on first access. The linked set keeps step order, and here holds a single custom
     * activity step tied to DetailsBaseActivity.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> by lazy {
        linkedSetOf(
            TutorialStep.Activity.Custom(
                screen = TutorialScreen.Spec<DetailsBaseActivity, Fragment>(DetailsBaseActivity::class.java),
                clazz = PointCoinEducationActivity::class.java
            )
        )
    }

    /**
     * Both conditions must hold. The plan check runs first and looks up the user on every call.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>) = helper.shouldShow() && tutorial.seen.not()
}
