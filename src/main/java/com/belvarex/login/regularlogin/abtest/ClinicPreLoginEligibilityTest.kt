/*
 * Names the CLINIC_PRE_LOGIN experiment and reads its show_clinic variation value as a boolean.
 */
package com.belvarex.login.regularlogin.abtest

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object ClinicPreLoginEligibilityTest : ExperimentId {

    override val name: String = "CLINIC_PRE_LOGIN"

    fun isEnabled() = currentVariation["show_clinic"].toBoolean()
}
