/*
 * GLP counts as enabled only when the user has it and GLP1_PROGRAM is enabled.
 */
package com.belvarex.glp1

import com.belvarex.foundation.auth.user.model.User

public fun User.isGlpEnabled(): Boolean =
    hasGlp && Glp1Feature.GLP1_PROGRAM.isEnabled
