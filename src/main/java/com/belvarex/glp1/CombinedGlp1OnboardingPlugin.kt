/*
 * Registers a GLP-1 onboarding tutorial whose single step pairs the My Day food screen spec with
 * Glp1OnboardingActivity. The tutorial is enabled only when the current user has GLP turned on.
 * setAsSeen first writes a temporary preference flag, then marks the inherited tutorial as seen
 * and completed and saves it on the given coroutine context.
 */
package com.belvarex.glp1

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.glp1.onboarding.Glp1OnboardingActivity
import com.belvarex.myday.plugin.myDayFoodScreenSpec
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

public class CombinedGlp1OnboardingPlugin(
    context: Context,
) : OnboardingPlugin(
    10006,
    GuidanceCollectionSlug.COMBINED_GLP1_ONBOARDING
) {

    private val userManager = context.appComponent.userManager()

    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf<TutorialStep>(
        TutorialStep.Activity.Custom(myDayFoodScreenSpec, Glp1OnboardingActivity::class.java)
    )

    /**
     * A null user counts as disabled, and the screen argument is ignored.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean =
        userManager.getUserBlocking()?.isGlpEnabled() ?: false


    public suspend fun setAsSeen(
        context: Context,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ) {
        // This write runs before withContext, so it happens on the caller's dispatcher, not on
        // coroutineContext.
        context.appComponent.tempPreferencesManager()
            .putBoolean("TEMP_KEY_GLP1_ONBOARDING_COMPLETE", true)
        withContext(coroutineContext) {
            tutorial.seen = true
            tutorial.completed = true
            save(context)
        }
    }
}
