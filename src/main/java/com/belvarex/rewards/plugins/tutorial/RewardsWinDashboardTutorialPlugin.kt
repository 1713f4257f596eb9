/*
 * Shows a coachmark over the dashboard target on the same wins dashboard screen used by the tile
 * coachmark and logs it when shown. Its visibility depends on that tile plugin: exactly one
 * RewardsTileTutorialPlugin must be registered, it must be enabled for the screen, and the
 * tile-seen date it stored must be at least a week old. Completion, skip and seen count use keys
 * separate from the tile plugin's.
 */
package com.belvarex.rewards.plugins.tutorial

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.plugins.Plugins
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.trackActionWithLabel
import com.belvarex.rewards.common.extensions.baseApplication
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.showcase.TutorialTarget
import com.belvarex.tutorial.plugin.TutorialPlugin
import java.util.LinkedHashSet

/***
 * Shows tutorial for the entire win dashboard
 */
class RewardsWinDashboardTutorialPlugin(context: Context) : TutorialPlugin.Local(context, "rewardsTutorialDashboardComplete", skipTag = "rewardsTutorialDashboardSkip") {

    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf<TutorialStep>(TutorialStep.Feature(DAILY_ENGAGEMENTS_SCREEN,
            TutorialTarget.Builder().view(R.id.tutorialDashboardTarget).rect().primary(),
            R.string.journey_dashboard_explore_coachmark,
            seenCountKey = "rewardsTutorialDashboardSeenCount"))

    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean {
        val context: Context = screen.activity
        // toSet merges repeated references to one instance, and singleOrNull yields null when none
        // or several distinct instances are registered, which ends in false.
        val dashboardCanShow = Plugins.filterIsInstance<RewardsTileTutorialPlugin>()
                .toSet()
                .singleOrNull()
                ?.let {
                    // The seen-date check only runs when the tile plugin is enabled for this
                    // screen.
                    it.isEnabled(screen)
                            && context.appComponent.userPreferencesManager().tileTutorialSeenDate.showWinsDashboardTutorial
                }
                ?: false
        return dashboardCanShow
    }

    override fun onShown(tutorialStep: TutorialStep, screen: TutorialScreen<*, *>) {
        super.onShown(tutorialStep, screen)
        screen.activity.baseApplication.abstractAnalytics.trackActionWithLabel("coachmark", "tap_explore_rewards")
    }
}
