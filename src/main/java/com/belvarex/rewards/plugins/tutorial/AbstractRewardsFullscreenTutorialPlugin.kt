/*
 * Decides whether the fullscreen rewards onboarding tutorial may appear and logs a page view when
 * it does. Subclasses inherit a ready-made first partial step whose two buttons each log an
 * analytics action. Eligibility requires a non-US region, the rewards launch feature switched on,
 * and a stored user classified by intlRewardsMember as joining before the launch date. Completion
 * and skip are recorded under the tags passed to TutorialPlugin.Local.
 */
package com.belvarex.rewards.plugins.tutorial

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.trackActionWithLabel
import com.belvarex.rewards.common.extensions.baseApplication
import com.belvarex.rewards.common.extensions.isUS
import com.belvarex.rewards.plugins.feature.RewardsFeature
import com.belvarex.rewards.plugins.tutorial.model.IntlRewardsMember
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin

abstract class AbstractRewardsFullscreenTutorialPlugin(
        context: Context
) : TutorialPlugin.Local(context, "rewardsFullscreenTutorialCompleted", "rewardsFullscreenTutorialCompleted", skipTag = "rewardsFullscreenTutorialSkipped") {

    /**
     * Each button logs its label before acting and returns true; the first button also opens the
     * main activity on the journey destination.
     */
    val partialStep1 = TutorialStep.Activity.Partial(0,
            titleRes = R.string.fullscreen_onboarding_title,
            subtitleRes = R.string.fullscreen_onboarding_subtitle,
            button1TitleRes = R.string.fullscreen_onboarding_button1_title,
            button2TitleRes = R.string.fullscreen_onboarding_button2_title,
            button1Action = { ctx ->
                val baseApplication = ctx.baseApplication
                baseApplication.analytics.trackActionWithLabel("cta_button", "explore_wellnesswins")
                ctx.startActivity(baseApplication.getMainActivityIntent(ctx, R.id.nav_journey))
                true
            },
            button2Action = { ctx ->
                ctx.baseApplication.analytics.trackActionWithLabel("link", "go_to_myday")
                true
            })

    override fun isEnabled(context: Context, screen: TutorialScreen<*, *>): Boolean {
        // US member cannot view this tutorial
        if (context.appComponent().regionProvider().currentRegion.isUS) return false

        val isRewardsEnabled = context.appComponent().featureManager().isFeatureEnabled(RewardsFeature.REWARDS_LAUNCH)
        // blockingGet blocks the calling thread until the user manager answers; the user is only
        // fetched when one is stored, so no user gives a null member and a hidden tutorial.
        val userAvailable = context.appComponent().userManager().containsUser().blockingGet()
        val user = if (userAvailable) context.appComponent().userManager().user.blockingGet() else null
        // For example, a user enrolled on 2018-12-01 is a MemberBeforeRewardsLaunch and sees the
        // tutorial, while a user with no enrollment date also counts as before launch.
        val member = user?.let { it.intlRewardsMember(rewardsLaunchDateString = "1/30/2019") }

        return isRewardsEnabled && when (member) {
            IntlRewardsMember.MemberBeforeRewardsLaunch -> true
            IntlRewardsMember.MemberAfterRewardsLaunch -> false
            null -> false
        }
    }

    override fun onShown(context: Context, tutorialStep: TutorialStep) {
        super.onShown(context, tutorialStep)
        context.baseApplication.analytics.trackPageName("rewards_onboarding_fullscreen")
    }
}
