/*
 * Gives Dagger the Firebase SDK's analytics instance so it can be injected into the
 * FirebaseAnalytics provider.
 */
package com.belvarex.analytics.firebase

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal object FirebaseAnalyticsModule {

	@Reusable
	@Provides
	@JvmStatic
	fun provideFirebaseAnalytics(): com.google.firebase.analytics.FirebaseAnalytics = Firebase.analytics
}
