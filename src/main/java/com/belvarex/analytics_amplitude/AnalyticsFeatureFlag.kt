package com.belvarex.analytics_amplitude

import com.belvarex.feature.Feature

/**
 * Feature flag gating this provider; trackImpl checks AMPLITUDE_ANALYTICS_PROVIDER before sending
 * anything.
 */
internal enum class AnalyticsFeatureFlag : Feature {
    AMPLITUDE_ANALYTICS_PROVIDER
}
