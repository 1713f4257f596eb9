/*
 * Declares the foundation module's feature flags as Feature enum constants.
 */
package com.belvarex.foundation.feature

import com.belvarex.feature.Feature

/**
 * Features for foundation.
 */
enum class FoundationFeature : Feature {
    GUIDANCE_SERVICE_MIGRATION
}
