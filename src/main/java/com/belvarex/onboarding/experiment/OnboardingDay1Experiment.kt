/*
 * Decides whether a user gets the day-one onboarding experience. GLP-enabled and clinic users are
 * always excluded; for anyone else the experiment's flag decides.
 */
package com.belvarex.onboarding.experiment

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.experiment.currentVariation
import com.belvarex.glp1.isGlpEnabled
import timber.log.Timber

object OnboardingDay1Experiment : ExperimentId {
    override val name: String
        get() = "ONBOARDING_EXPERIENCE_DAY_1"

    val variation: Map<String, String>
        get() = currentVariation

    fun isDay1ExperienceEnabled(user: User): Boolean {
        // Excluded users return before the flag is read, so no exposure is logged for them.
        if (user.isGlpEnabled() || user.isClinicUser) return false

        // A missing flag or any value other than "true" (case ignored) yields false.
        val isActive = variation["new_onboarding_experience"].toBoolean()
        val tree = Timber.tagged(name)
        // 4 is the INFO priority
        if (tree.isLoggable(4, null)) {
            tree.rawLog(4, null, null, "Registered exposure for new_onboarding_experience")
        }
        return isActive
    }
}
