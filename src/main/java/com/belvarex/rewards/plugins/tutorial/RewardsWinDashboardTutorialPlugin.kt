package com.belvarex.rewards.plugins.tutorial

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.trackActionWithLabel
import com.belvarex.rewards.common.extensions.baseApplication
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import java.util.LinkedHashSet

/***
 * Shows tutorial for the entire win dashboard
 */
class RewardsWinDashboardTutorialPlugin(context: Context) : TutorialPlugin.Local(context, "rewardsTutorialDashboardComplete", skipTag = "rewardsTutorialDashboardSkip") {

    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf<TutorialStep>(TutorialStep.Feature(DAILY_ENGAGEMENTS_SCREEN,
            target(R.id.tutorialDashboardTarget).rect().primary(),
            R.string.journey_dashboard_explore_coachmark,
            seenCountTag = "rewardsTutorialDashboardSeenCount"))

    override fun isEnabled(context: Context, screen: TutorialScreen<*, *>): Boolean {
        // Enabled only when exactly one RewardsTileTutorialPlugin is registered; none or several
        // yield false.
        val dashboardCanShow = Plugins2.filterIsInstance<RewardsTileTutorialPlugin>()
                .toSet()
                .singleOrNull()
                ?.let {
                    // A missing or completed tile tutorial blocks the dashboard tutorial, as does
                    // a tile seen less than a week ago.
                    val tutorial = it.tutorial
                    tutorial != null && !tutorial.completed
                            && context.appComponent().userPreferencesManager().tileTutorialSeenDate.showWinsDashboardTutorial
                }
                ?: false
        return dashboardCanShow
    }

    override fun onShown(context: Context, tutorialStep: TutorialStep) {
        super.onShown(context, tutorialStep)
        context.baseApplication.analytics.trackActionWithLabel("coachmark", "tap_explore_rewards")
    }
}
