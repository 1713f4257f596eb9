/*
 * Local tutorial that shows RoadmapIntroActivity as a custom step tied to RoadmapActivity, passing
 * the same "roadmap_intro_completed" string for all three base arguments.
 */
package com.belvarex.onb_roadmap.plugins

import android.content.Context
import androidx.fragment.app.Fragment
import com.belvarex.onb_roadmap.RoadmapActivity
import com.belvarex.onb_roadmap.RoadmapIntroActivity
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin

class RoadmapIntroTutorialPlugin(context: Context) :
    TutorialPlugin.Local(context, "roadmap_intro_completed", "roadmap_intro_completed", "roadmap_intro_completed") {

    /**
     * The LinkedHashSet keeps steps in insertion order; this tutorial has only one step.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Activity.Custom(
            TutorialScreen.Spec<RoadmapActivity, Fragment>(RoadmapActivity::class.java), RoadmapIntroActivity::class.java
        )
    )
}
