/*
 * Supplies a one-step enter-bio tutorial for GlobalProfileFragment, built from the base class's
 * partial step and primary target. The set is built once at construction.
 */
package com.belvarex.mobile.plugin

import android.app.Activity
import android.content.Context

import com.belvarex.community.common.globalprofile.AbstractGlobalProfileEnterBioTutorialPlugin
import com.belvarex.mobile.globalprofile.presentation.GlobalProfileFragment
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep

class GlobalProfileEnterBioTutorialPlugin(context: Context) : AbstractGlobalProfileEnterBioTutorialPlugin(context) {
    private val screen =
            TutorialScreen.Spec(Activity::class.java, GlobalProfileFragment::class.java)

    /**
     * Must stay declared after screen: property initializers run top to bottom, so screen would
     * still be null here otherwise.
     */
    private val tutorialSteps: LinkedHashSet<TutorialStep> =
            linkedSetOf(
                    getPartialStep().build(screen, getPrimaryTarget())
            )

    /**
     * Returns the same set instance on every call.
     */
    override fun getTutorialSteps(): LinkedHashSet<TutorialStep> {
        return tutorialSteps
    }
}
