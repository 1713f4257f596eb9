/*
 * Decides after login whether a user is sent to the GLP-1 onboarding interstitial, and builds the
 * intent that opens it. shouldRoute fills both lateinit fields, and invoke reads the preferences
 * field, so shouldRoute must run first on the same instance. Routing happens in two cases: the
 * user is GLP-enabled and has not seen the tutorial, or the user is a lapsed user. A lapsed user
 * saw the tutorial, enrolled after both that viewing and the enforcement date, and has no
 * completion flag. invoke marks the tutorial seen and sets that flag.
 */
package com.belvarex.glp1.plugin

import android.content.Context
import android.content.Intent
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.feature.FoundationFeature
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.glp1.CombinedGlp1OnboardingPlugin
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.glp1.onboarding.Glp1OnboardingActivity
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import org.joda.time.DateTime

class Glp1PlanResultsPlugin: LoginPlugin.Route.Interstitial() {

    private lateinit var glp1OnboardingPlugin: CombinedGlp1OnboardingPlugin
    /**
     * Assigned only in shouldRoute, so calling invoke before shouldRoute throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var temptPrefsManager: TempPreferencesManager

    /**
     * Parsed on every shouldRoute call, so enrollments at or before this instant never count as
     * lapsed.
     */
    private var lapsedUserEnforcementDate = "2024-11-19T00:00:00.000Z"

    override fun shouldRoute(context: Context, input: User): Boolean {
        glp1OnboardingPlugin =
            Plugins.get(CombinedGlp1OnboardingPlugin::class.java)
        temptPrefsManager = context.appComponent.tempPreferencesManager()
        val isGlpEnabled = input.isGlpEnabled()
        val isSeen = glp1OnboardingPlugin.tutorial.seen
        val shouldShowForNonEnforcedUsers =
            (isGlpEnabled && !isSeen)

        val enrollmentDate = input.serverEnrollmentDate
        // Re-enrolled after seeing the onboarding and after the enforcement date, without completing it again.
        val shouldUnlockForLapsedUser =
            isSeen
                    && enrollmentDate.isAfter(glp1OnboardingPlugin.tutorial.timestamp)
                && enrollmentDate.isAfter(
            DateTime.parse(lapsedUserEnforcementDate)
        )
                && !temptPrefsManager.getBoolean("TEMP_KEY_GLP1_ONBOARDING_COMPLETE",false)


        val guidanceQueueRepository =
            PluginsOnboardingComponent(context).guidanceQueueRepository
        val guidanceCollections = guidanceQueueRepository.allGuidanceCollections
        // With the migration flag on and no combined-onboarding collection in the repository, this
        // returns false for both new and lapsed users.
        if (FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled() &&
            guidanceCollections.none { it.slug == GuidanceCollectionSlug.COMBINED_GLP1_ONBOARDING }) {
            return false
        }

        return shouldShowForNonEnforcedUsers || shouldUnlockForLapsedUser
    }

    override suspend fun invoke(input: AndroidPlugin.Input<User>): Intent {
        Plugins.get(CombinedGlp1OnboardingPlugin::class.java).setAsSeen(input.context)
        // Setting this flag stops the lapsed-user case from matching again, and setAsSeen stops
        // the first case.
        temptPrefsManager.putBoolean("TEMP_KEY_GLP1_ONBOARDING_COMPLETE",true)
        return Glp1OnboardingActivity.getIntent(input.context, true)
    }
}
