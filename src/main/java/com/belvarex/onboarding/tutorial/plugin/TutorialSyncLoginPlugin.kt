/*
 * On login sync, this plugin first checks the GUIDANCE_SERVICE_MIGRATION feature and does nothing
 * if it is enabled. Otherwise it fetches all tutorials from the server. Each registered
 * OnboardingPlugin gets its matching remote tutorial, or its default if there is none. Skip flags
 * are then pushed along each nextTutorialId chain. Any error is caught and logged, so plugins may
 * be left partly updated.
 */
package com.belvarex.onboarding.tutorial.plugin

import android.content.Context
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.feature.FoundationFeature
import com.belvarex.plugins.Plugins
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

internal class TutorialSyncLoginPlugin : LoginPlugin.Sync() {

    private val tag = TutorialSyncLoginPlugin::class.java.simpleName

    override fun CoroutineScope.launchJob(
        context: Context,
        input: User
    ): Job = launch {
        if (isEnabled(FoundationFeature.GUIDANCE_SERVICE_MIGRATION)) return@launch

        try {
            val component = PluginsOnboardingComponent.invoke(context)
            val api = component.tutorialApi()
            // await suspends until the list arrives, and a failed request throws into the catch
            // below.
            val tutorials = api.getAllTutorials().await()
            val tutPlugins = Plugins.withType(OnboardingPlugin::class.java)
            // The result of findTutorial is nullable here, which is why the next step falls back
            // to the default.
            val localData = tutPlugins.associateWith { tutPlugin ->
                tutorials.findTutorial(tutPlugin.tutorial.tutorialId)
            }
            localData.forEach { (tutPlugin, localTut) ->
                tutPlugin.tutorial = localTut ?: tutPlugin.defaultTutorial
            }

            // Propagate each plugin's skip status along its chain of next tutorials
            // until a tutorial already has that status.
            localData.keys.forEach { lastChecked ->
                val skipped = lastChecked.tutorial.skipped
                var nextId: Int? = lastChecked.nextTutorialId
                // A null id, or any id of -1 or below, ends the chain.
                while (nextId != null && nextId > -1) {
                    // The lookup matches on the tutorial ids just assigned above, so it follows
                    // the remote data.
                    val nextPlugin = tutPlugins.find { tut ->
                        tut.tutorial.tutorialId == nextId
                    }
                    if (nextPlugin != null) {
                        val updated = nextPlugin.tutorial.skipped != skipped
                        nextPlugin.tutorial.skipped = skipped
                        // Stopping at an unchanged flag also ends cycles. For example, A(true) to
                        // B(false) to C(true) sets B to true, then finds C unchanged and stops.
                        if (!updated) break
                        nextId = nextPlugin.nextTutorialId
                    } else {
                        // An id that no plugin has ends the walk.
                        nextId = null
                    }
                }
            }

        } catch (t: Throwable) {
            // The failure is only logged, and the job still completes normally.
            Timber.tagged(tag).e(t) { "" }
        }
    }
}
