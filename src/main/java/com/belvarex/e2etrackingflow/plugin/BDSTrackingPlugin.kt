/*
 * Builds a two-step coachmark tour for the BDS tracking screen: first the mealtime selector, then
 * the plus button. Each step is a Showcase on the same screen spec that targets a composable by
 * its tag and highlights it with a rounded rectangle. The step set is built lazily on first read,
 * so the migration flag and the guidance texts are captured then and never re-read. The guidance
 * lookups use the inherited tutorial's guidances as they stand at that moment.
 */
package com.belvarex.e2etrackingflow.plugin

import androidx.fragment.app.Fragment
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.feature.FoundationFeature
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.GuidanceSlug
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.model.TutorialStep.Showcase
import com.belvarex.tutorial.showcase.TutorialTarget
import java.util.LinkedHashSet

class BDSTrackingPlugin :
    OnboardingPlugin(
        guidanceCollectionSlugVariant = GuidanceCollectionSlug.E2E_SEARCH_COACHMARK
    ) {

    companion object {
        /**
         * Shared spec naming BDSTrackingActivity as the screen both showcase steps run on.
         */
        val bdsTrackingScreen = TutorialScreen.Spec<BDSTrackingActivity, Fragment>(BDSTrackingActivity::class.java)
    }

    // Texts come from string resources unless the guidance service migration is enabled,
    // in which case they come from the fetched guidances.
    override val tutorialSteps: LinkedHashSet<TutorialStep> by lazy {
        // linkedSetOf keeps insertion order, so the mealtime step comes before the plus-button
        // step. With the migration flag on, the resource fields are null and the text fields take
        // the guidance text, which is null when no guidance matches. With the flag off, the text
        // fields are empty strings and the resource ids come from E2EIntroTutorial.
        linkedSetOf(
            Showcase(
                screen = bdsTrackingScreen,
                primaryTarget = TutorialTarget.Builder().composable("SEARCH_MEALTIME_TAG", null).rect(cornerRadius = 25f).primary(),
                title = E2EIntroTutorial.mealTime.takeUnless { FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled() }?.title,
                titleText = if (FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled()) guidanceOne?.title?.text else "",
                message = E2EIntroTutorial.mealTime.takeUnless { FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled() }?.message,
                messageText = if (FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled()) guidanceOne?.body?.text else "",
                cta = E2EIntroTutorial.mealTime.takeUnless { FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled() }?.cta,
                ctaText = if (FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled()) guidanceOne?.cta?.text else ""
            ),
            Showcase(
                screen = bdsTrackingScreen,
                primaryTarget = TutorialTarget.Builder().composable("SEARCH_PLUS_BUTTON_TAG", null).rect(cornerRadius = 25f).primary(),
                title = E2EIntroTutorial.plusButton.takeUnless { FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled() }?.title,
                titleText = if (FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled()) guidanceTwo?.title?.text else "",
                message = E2EIntroTutorial.plusButton.takeUnless { FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled() }?.message,
                messageText = if (FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled()) guidanceTwo?.body?.text else "",
                cta = E2EIntroTutorial.plusButton.takeUnless { FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled() }?.cta,
                ctaText = if (FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled()) guidanceTwo?.cta?.text else ""
            )
        )
    }

    /**
     * Constant -1 for this plugin, not taken from any tutorial data.
     */
    override val nextTutorialId: Int = -1

    /**
     * Recomputed on each read: the first guidance with slug E2E_SEARCH_COACHMARK_1, or null if
     * guidances is null or none match.
     */
    private val guidanceOne
        get() = tutorial.guidances?.firstOrNull { it.guidanceSlug == GuidanceSlug.E2E_SEARCH_COACHMARK_1 }

    /**
     * Same lookup for the second coachmark's slug; it feeds the plus-button step.
     */
    private val guidanceTwo
        get() = tutorial.guidances?.firstOrNull { it.guidanceSlug == GuidanceSlug.E2E_SEARCH_COACHMARK_2 }
}
