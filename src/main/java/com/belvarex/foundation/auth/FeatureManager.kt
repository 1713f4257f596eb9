package com.belvarex.foundation.auth

import com.belvarex.experiment.ExperimentApi
import com.belvarex.foundation.auth.user.UserManager

/**
 * Holds the user manager and experiment API; only this module can construct it.
 */
public class FeatureManager internal constructor(
    private val userManager: UserManager,
    private val experimentApi: ExperimentApi
)
