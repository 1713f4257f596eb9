/*
 * Feature flags for the GLP-1 program. Their isEnabled reports false instead of throwing when the
 * flag lookup hits an uninitialized lateinit property.
 */
package com.belvarex.glp1

import com.belvarex.feature.Feature
import com.belvarex.foundation.auth.isEnabled as isFeatureEnabled
import kotlin.UninitializedPropertyAccessException

public enum class Glp1Feature : Feature {
    GLP1_PROGRAM,
    GLP1_E2E_TRACKING,
    START_WEIGHT_UNIFICATION,
    ;

    public val isEnabled: Boolean
        get() = try {
            isFeatureEnabled()
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
}
