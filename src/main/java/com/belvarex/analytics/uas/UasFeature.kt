/*
 * Declares the single feature toggle that gates universal analytics.
 */
package com.belvarex.analytics.uas

import com.belvarex.feature.Feature

internal enum class UasFeature : Feature {
    UniversalAnalytics;
}
