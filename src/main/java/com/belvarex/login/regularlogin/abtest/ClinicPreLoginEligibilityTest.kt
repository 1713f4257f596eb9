package com.belvarex.login.regularlogin.abtest

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.getCurrentVariation

object ClinicPreLoginEligibilityTest : ExperimentId {

    override val name: String = "CLINIC_PRE_LOGIN"

    /**
     * Any variation value other than "true" (case-insensitive) turns the feature off, per
     * String.toBoolean.
     */
    fun isEnabled() = getCurrentVariation(this).get<String>("show_clinic").toBoolean()
}
