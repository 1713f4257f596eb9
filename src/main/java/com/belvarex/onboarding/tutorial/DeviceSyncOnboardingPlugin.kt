/*
 * Sets up a device-sync onboarding plugin whose tutorial step set starts empty, and offers a
 * suspend call that marks its inherited tutorial as seen and saves it.
 */
package com.belvarex.onboarding.tutorial

import android.content.Context
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.TutorialStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DeviceSyncOnboardingPlugin : OnboardingPlugin(
    10003,
    GuidanceCollectionSlug.DEVICE_SYNC_ONBOARDING
) {

    override val tutorialSteps: LinkedHashSet<TutorialStep> = LinkedHashSet()

    suspend fun setAsSeen(
        context: Context,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ) {
        // Defaults to Dispatchers.IO so the flag change and save run off the caller's thread.
        withContext(coroutineContext) {
            tutorial.seen = true
            this@DeviceSyncOnboardingPlugin.save(context)
        }
    }
}
