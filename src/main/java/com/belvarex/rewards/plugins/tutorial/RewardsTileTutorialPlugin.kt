/*
 * Shows a coachmark over the tile target on the wins dashboard screen and logs it when shown. On
 * display it also stores the tile-seen date, which RewardsWinDashboardTutorialPlugin reads to
 * decide when its own dashboard coachmark may follow. Completion, skip and seen count use their
 * own preference keys.
 */
package com.belvarex.rewards.plugins.tutorial

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.trackActionWithLabel
import com.belvarex.rewards.common.extensions.baseApplication
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.showcase.TutorialTarget
import com.belvarex.tutorial.plugin.TutorialPlugin
import org.joda.time.DateTime
import java.util.LinkedHashSet

class RewardsTileTutorialPlugin(context: Context) : TutorialPlugin.Local(context, "rewardsTutorialComplete", skipTag = "rewardsTutorialSkip") {

    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf<TutorialStep>(TutorialStep.Feature(DAILY_ENGAGEMENTS_SCREEN,
            TutorialTarget.Builder().view(R.id.tutorialTileTarget).rect().primary(),
            R.string.journey_tile_coachmark,
            seenCountKey = "rewardsTutorialSeenCount"))

    override fun onShown(tutorialStep: TutorialStep, screen: TutorialScreen<*, *>) {
        super.onShown(tutorialStep, screen)
        val context: Context = screen.activity
        context.baseApplication.abstractAnalytics.trackActionWithLabel("coachmark", "earn_wins")

        // The date is written only for Showcase steps with a repeat count of at most 1, so steps
        // with higher repeat counts leave the stored date unchanged.
        if (tutorialStep is TutorialStep.Showcase && tutorialStep.repeat.count <= 1) {
            context.appComponent.userPreferencesManager().tileTutorialSeenDate = DateTime()
        }
    }
}
