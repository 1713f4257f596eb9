package com.belvarex.growth.signup.analytics.optimizely

import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.auth.analytics.signup.SignupExperiments
import com.belvarex.growth.signup.plan.model.Csp

object NativeSignupExperiments {

    /**
     * Delegates to SignupExperiments so native signup reads the same active experiment.
     */
    @JvmStatic
    fun currentTest(): ABTestingExperiment = SignupExperiments.currentTest()

    // Falls back to the given default when the experiment has no usable CSP value
    @JvmStatic
    fun createCspOrReturnDefault(experiment: ABTestingExperiment, default: Csp): Csp {
        // Blank or missing values skip parsing and yield the default; the result of Csp.from is
        // used as returned.
        return experiment.getVariable(SignupOptimizelyVariables.CSP)
                ?.takeIf { it.isNotBlank() }
                ?.let { Csp.from(it) }
                ?: default
    }
}
