/*
 * Error raised when a screen has no name for the current signup program.
 */
package com.belvarex.onboarding.zpfassessment.analytics

import com.belvarex.foundation.auth.user.model.SignupProgramType

class MissingZpfScreenNameException(
    screenClassName: String,
    slug: SignupProgramType
) : Throwable("Add $screenClassName screen name for $slug")
