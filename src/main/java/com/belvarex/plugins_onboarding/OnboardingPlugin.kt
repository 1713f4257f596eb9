package com.belvarex.plugins_onboarding

import android.content.Context
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.Tutorial
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import timber.log.Timber

/**
 * A tutorial whose state the guidance service keeps: [tutorial] is the state the service last gave
 * for the collection [tutorialSlug] ([defaultTutorial] when it gave none). It is offered while it is
 * neither completed nor skipped. Without an [id] (-1) the onboarding service keeps no tutorial of it by id.
 */
abstract class OnboardingPlugin(
    private val id: Int = -1,
    guidanceCollectionSlugVariant: GuidanceCollectionSlug,
) : TutorialPlugin() {

    val tutorialSlug: GuidanceCollectionSlug = guidanceCollectionSlugVariant

    /** Nothing seen, skipped or completed yet. */
    val defaultTutorial: Tutorial get() = Tutorial(id)

    var tutorial: Tutorial = defaultTutorial

    /** The tutorial that comes after this one and shares its skipped state; -1 for none. */
    open val nextTutorialId: Int = -1

    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean = !tutorial.completed && !tutorial.skipped

    override fun onSkipped(step: TutorialStep?, screen: TutorialScreen<*, *>) {
        tutorial.skipped = true
    }

    override fun onCompleted(screen: TutorialScreen<*, *>) {
        tutorial.completed = true
    }

    /** Sends [tutorial] to the member's tutorials (onboarding service); a failure is only logged. */
    suspend fun save(context: Context) {
        try {
            PluginsOnboardingComponent(context).tutorialApi().patchSingleTutorial(tutorial.tutorialId, tutorial).await()
        } catch (exception: Throwable) {
            Timber.e(exception)
        }
    }
}
