/*
 * Models the onboarding checklist tips and what each one does when tapped. getTipTypesForUser
 * builds one instance of every tip, then drops the goal-weight tip unless the user is in LOSE
 * mode, and drops the weigh-in-day tip unless its feature flag is on. Callers use title and
 * analyticsTag for display and tracking, and call isCompleted to get the current state. They pass
 * a BaseActivity to onClick to start the matching screen or tutorial. Each subtype reads the user
 * through userManager, and several read it synchronously on every call.
 */
package com.belvarex.onboarding.tips.model

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.annotation.StringRes
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeightLossMode
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.onboarding.R
import com.belvarex.onboarding.profile.ui.activities.ProfileActivity
import com.belvarex.onboarding.tips.activity.WeighInDayInterstitialActivity
import com.belvarex.onboarding.tips.activity.WeightGoalActivity
import com.belvarex.onboarding.tips.activity.WeightTrackingDayActivity
import com.belvarex.onboarding.tutorial.plugin.AbstractDashboardTutorialPlugin
import com.belvarex.onboarding.tutorial.plugin.AbstractTrackingTutorialPlugin
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.weight.common.isWeightInHealthyBmiRange
import com.belvarex.weight.whisper.WeightFeature

sealed class TipType(protected val userManager: UserManager) {

    companion object {
        /**
         * Example: a user in MAINTENANCE mode with the weigh-in flag off gets only
         * CompleteProfile, Tutorial.Dashboard and Tutorial.Tracking.
         */
        fun getTipTypesForUser(featureManager: FeatureManager,
                               localTipState: LocalTipState,
                               userManager: UserManager): MutableSet<TipType> {
            val tipTypes = mutableSetOf<TipType>(
                CompleteProfile(userManager),
                Tutorial.Dashboard(userManager),
                Tutorial.Tracking(userManager),
                GoalWeight(userManager),
                WeighInDay(userManager, localTipState))

            // A null user also fails this check, so the goal-weight tip is removed when no user is
            // loaded.
            if (userManager.getUserBlocking()?.weightLossMode != WeightLossMode.LOSE) {
                tipTypes.removeAll(tipTypes.filterIsInstance<GoalWeight>())
            }

            if (!featureManager.isFeatureEnabled(WeightFeature.SHOW_WEIGH_IN_DAY)) {
                tipTypes.removeAll(tipTypes.filterIsInstance<WeighInDay>())
            }

            return tipTypes
        }
    }

    @get:StringRes
    abstract val title: Int
    abstract val analyticsTag: String
    abstract fun isCompleted(): Boolean
    abstract fun onClick(activity: BaseActivity)

    /**
     * When this is false, the checklist row stops being clickable once the tip is completed;
     * CompleteProfile and Tracking opt out.
     */
    open val rerunnable = true

    class CompleteProfile(userManager: UserManager) : TipType(userManager) {
        override val rerunnable = false
        /**
         * A null user counts as not completed.
         */
        override fun isCompleted() = userManager.userBlocking?.isProfileCompleted ?: false
        override val analyticsTag = "onb:my_day_checklist-profile"
        override val title = R.string.getting_started_basics_text_1

        override fun onClick(activity: BaseActivity) {
            with(activity) {
                startActivity(Intent(this, ProfileActivity::class.java))
            }
        }
    }

    sealed class Tutorial(userManager: UserManager) : TipType(userManager) {
        /**
         * This is read once, during construction. Superclass initialisation runs before the
         * subclass property initialisers, so the subclasses' tutorialId and analyticsTag see this
         * value.
         */
        protected val isFreestyle = userManager.getUserBlocking()?.isFreestyleActive ?: false

        abstract val tutorialId: Int

        /**
         * Finds the registered TutorialPlugin whose tutorial id matches and reports its completed
         * flag. If no plugin matches, the result is false.
         */
        override fun isCompleted() =
            Plugins2.filterIsInstance<TutorialPlugin>()
                .toSet()
                .firstOrNull { it.getTutorial().tutorialId == tutorialId }
                ?.getTutorial()
                ?.completed ?: false

        /**
         * Relaunches the tutorial, then finishes the activity that handled the tap.
         */
        override fun onClick(activity: BaseActivity) {
            TutorialManager.relaunchTutorial(activity, tutorialId)
            activity.finish()
        }

        class Dashboard(userManager: UserManager) : Tutorial(userManager) {
            override val title = R.string.getting_started_basics_text_3
            /**
             * The freestyle and points variants use different tutorial ids and analytics tags,
             * chosen by isFreestyle.
             */
            override val tutorialId = if (isFreestyle) AbstractDashboardTutorialPlugin.Type.FREESTYLE.id
                                      else AbstractDashboardTutorialPlugin.Type.POINTS.id

            override val analyticsTag = if (isFreestyle) "onb:my_day_checklist-tutorial203"
                                        else "onb:my_day_checklist-tutorial202"
        }

        class Tracking(userManager: UserManager) : Tutorial(userManager) {
            override val rerunnable = false
            override val title = R.string.getting_started_basics_text_2
            override val tutorialId = if (isFreestyle) AbstractTrackingTutorialPlugin.Type.FREESTYLE.id
                                      else AbstractTrackingTutorialPlugin.Type.POINTS.id

            override val analyticsTag = if (isFreestyle) "onb:my_day_checklist-tutorial204"
                                        else "onb:my_day_checklist-tutorial201"
        }
    }

    class GoalWeight(userManager: UserManager) : TipType(userManager) {
        override val title = R.string.getting_started_basics_text_5
        /**
         * The goal counts as set as soon as the user has any goalWeight; a null user gives false.
         */
        override fun isCompleted() = userManager.userBlocking?.goalWeight != null
        override val analyticsTag = "onb:my_day_checklist-setweightgoal"

        override fun onClick(activity: BaseActivity) {
            startIntro(activity)
        }

        companion object {

            /**
             * This is the first of two chained CTA screens. Its button action climbs the context
             * chain to an Activity and opens the confirm screen, and that screen's action opens
             * WeightGoalActivity. The intro passes null for the second button, while the confirm
             * screen supplies a skip label.
             */
            private fun startIntro(activity: Activity) {
                val title = activity.getText(R.string.tips_weight_goal_intro_title)
                val text = activity.getText(R.string.tips_weight_goal_intro_message)
                CtaActivity.start(activity, R.drawable.ico_less_tracking, title, text, R.string.tips_weight_goal_intro_cta, null, { context ->
                    // Unwrap the context until the hosting activity is found
                    var tempContext: Context? = context
                    // If the chain holds no Activity, the loop stops at the first non-wrapper
                    // context or null, and the confirm screen is not opened.
                    while (tempContext is ContextWrapper && tempContext !is Activity) {
                        tempContext = tempContext.baseContext
                    }
                    (tempContext as? Activity)?.let { startConfirm(it) }
                    true
                })
            }

            private fun startConfirm(activity: Activity) {
                val title = activity.getText(R.string.tips_weight_goal_confirm_title)
                val text = activity.getText(R.string.tips_weight_goal_confirm_message)
                CtaActivity.start(activity,
                    R.drawable.ico_less_tracking,
                    title,
                    text,
                    R.string.tips_weight_goal_confirm_cta,
                    R.string.tips_weight_goal_confirm_skip,
                    { context ->
                        context.startActivity(Intent(context, WeightGoalActivity::class.java))
                        true
                    })
            }
        }
    }

    /**
     * Completion is kept in localTipState, not on the user object.
     */
    class WeighInDay(userManager: UserManager, private val localTipState: LocalTipState) : TipType(userManager) {
        override val title = R.string.getting_started_basics_text_6
        override fun isCompleted() = localTipState.isWeighInDayCompleted()
        override val analyticsTag = "onb:my_day_checklist-weighinday"

        override fun onClick(activity: BaseActivity) {
            val user = userManager.userBlocking
            val context = activity as Context
            val userPreferencesManager = context.appComponent().userPreferencesManager()
            // The first tap shows an interstitial; once the seen flag is stored, later taps go
            // straight to WeightTrackingDayActivity.
            if (userPreferencesManager.getBoolean("weigh-in_day_interstitial_seen", false)) {
                context.startActivity(Intent(context, WeightTrackingDayActivity::class.java))

            } else {

                // LOSE maps to WeightLoss. MAINTENANCE maps to HealthyHabits when the weight is in
                // the healthy BMI range, and to HealthyHabitsAndLowBmi otherwise. Any other mode,
                // or a null user, gives null.
                val type = user?.let {
                    when (user.weightLossMode) {
                        WeightLossMode.LOSE -> WeighInDayInterstitialActivity.Type.WeightLoss
                        WeightLossMode.MAINTENANCE -> {
                            if (user.isWeightInHealthyBmiRange()) {
                                WeighInDayInterstitialActivity.Type.HealthyHabits
                            } else {
                                WeighInDayInterstitialActivity.Type.HealthyHabitsAndLowBmi
                            }
                        }
                        else -> null
                    }
                }

                // The seen flag is written only when an interstitial actually starts. With a null
                // type the tap does nothing, and the next tap tries the interstitial again.
                type?.let {
                    userPreferencesManager.putBoolean("weigh-in_day_interstitial_seen", true)
                    WeighInDayInterstitialActivity.start(activity, type)
                }
            }
        }
    }
}
