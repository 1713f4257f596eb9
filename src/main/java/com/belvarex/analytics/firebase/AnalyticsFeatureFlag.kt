/*
 * Declares the feature flag that FirebaseAnalytics checks before it logs any event.
 */
package com.belvarex.analytics.firebase

import com.belvarex.feature.Feature

internal enum class AnalyticsFeatureFlag : Feature {
	FIREBASE_ANALYTICS_PROVIDER
}
