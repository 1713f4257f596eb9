/*
 * Builds the same single enter-bio step as GlobalProfileEnterBioTutorialPlugin, but bound to
 * ProfileFragment instead of GlobalProfileFragment.
 */
package com.belvarex.mobile.plugin

import android.app.Activity
import android.content.Context

import com.belvarex.community.common.globalprofile.AbstractGlobalProfileEnterBioTutorialPlugin
import com.belvarex.mobile.ui.fragment.ProfileFragment
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep

class OldGlobalProfileEnterBioTutorialPlugin(context: Context) : AbstractGlobalProfileEnterBioTutorialPlugin(context) {
    private val screen = TutorialScreen.Spec(Activity::class.java, ProfileFragment::class.java)

    /**
     * Declared after screen because initializers run in order; moving it up would pass a null
     * screen to build.
     */
    private val tutorialSteps: LinkedHashSet<TutorialStep> =
            linkedSetOf(
                    getPartialStep().build(screen, getPrimaryTarget())
            )

    /**
     * Hands out the one set created at construction.
     */
    override fun getTutorialSteps(): LinkedHashSet<TutorialStep> {
        return tutorialSteps
    }
}
