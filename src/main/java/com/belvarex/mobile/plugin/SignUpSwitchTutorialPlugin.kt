/*
 * Defines a one-step showcase tutorial on the My Day food screen, tied to the local key
 * "SwitchCompletedTutorialKey". The "switch_success_key" preference controls visibility: isEnabled
 * reads it, and onShown clears it along with the tutorial key after the base class handles the
 * showing. As a result, the step appears once each time the flag is set to true.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.mobile.R
import com.belvarex.myday.plugin.myDayFoodScreenSpec
import com.belvarex.tutorial.model.CtaTouchTarget
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.tutorial.showcase.TutorialTarget

/**
 * Tutorial plugin shown on the My Day food screen once the switch success flag is set.
 */
class SignUpSwitchTutorialPlugin(private val context: Context) : TutorialPlugin.Local(context, "SwitchCompletedTutorialKey") {

    /**
     * Looked up from the app component on first access and reused afterwards.
     */
    private val userPrefs: UserPreferencesManager by lazy { context.getAppComponent().userPreferencesManager() }

    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean {
        //user has switched, tutorial not shown yet
        val showTutorial = userPrefs.getBoolean("switch_success_key", false)
        return showTutorial
    }

    override fun onShown(step: TutorialStep, screen: TutorialScreen<*, *>) {
        super.onShown(step, screen)
        userPrefs.putBoolean("switch_success_key", false) //so it is shown only once
        userPrefs.putBoolean("SwitchCompletedTutorialKey", false)
    }

    /**
     * A new single-element set is built on every read. The showcase targets the tips progress card
     * with a rectangular highlight, shows a close control, and uses CtaTouchTarget.None.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> get() {
        return linkedSetOf(TutorialStep.Showcase(
                screen = myDayFoodScreenSpec,
                primaryTarget = TutorialTarget.Builder().view(R.id.tips_progress_card).rect().primary(),
                title = R.string.iap_switch_digital_tutorial_title,
                message = R.string.iap_switch_tutorial_body,
                cta = R.string.iap_switch_tutorial_cta,
                showClose = true,
                ctaTouchTarget = CtaTouchTarget.None
        ))
    }

}
