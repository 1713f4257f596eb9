package com.belvarex.foundation.feature

import com.belvarex.feature.Feature

/**
 * Features for foundation.
 */
enum class FoundationFeature : Feature {
    /**
     * Flag looked up by its enum name.
     */
    GUIDANCE_SERVICE_MIGRATION;

    /**
     * Returns the constant name, so renaming a constant changes the flag key.
     */
    override fun getName(): String {
        return name
    }
}
