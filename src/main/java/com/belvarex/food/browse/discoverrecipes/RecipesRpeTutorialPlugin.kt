/*
 * Defines a one-step tutorial for the recipes discover screen: a circular showcase on the compose
 * toolbar with a title, a message and a got-it button. It is built on TutorialPlugin.Local, which
 * receives the context and two fixed string keys.
 */
package com.belvarex.food.browse.discoverrecipes

import android.content.Context
import androidx.activity.ComponentActivity
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.foundation.auth.isEnabled as isFeatureEnabled
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.tutorial.showcase.TutorialTarget

class RecipesRpeTutorialPlugin(context: Context) :
    TutorialPlugin.Local(
        context,
        "RECIPES_RPE_TUTORIAL_COMPLETED",
        "RECIPES_RPE_TUTORIAL_SEEN"
    ) {

    /**
     * The linked set keeps steps in insertion order; here it holds one step, aimed at the
     * composable tagged RECIPES_RPE_TUTORIAL_TAG inside R.id.discover_compose_toolbar.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Showcase(
            screen = Companion.RECIPES_SCREEN,
            primaryTarget = TutorialTarget.Builder().composable(
                "RECIPES_RPE_TUTORIAL_TAG",
                R.id.discover_compose_toolbar
            ).circ().primary(),
            title = R.string.rpe_coachmark_title_v2,
            message = R.string.rpe_coachmark_description_v2,
            cta = R.string.coachmark_got_it,
        )
    )

    /**
     * The screen argument is ignored, so the RPE_V2_COACHMARK flag alone decides for every screen.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean {
        return FoodFeature.RPE_V2_COACHMARK.isFeatureEnabled()
    }

    companion object {
        private val RECIPES_SCREEN = TutorialScreen.Spec(
            ComponentActivity::class.java,
            DiscoverRecipesFragment::class.java
        )
    }
}
