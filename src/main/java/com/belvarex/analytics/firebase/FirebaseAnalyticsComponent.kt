/*
 * Builds a Dagger component linked to the app component from the given context and keeps it, so
 * the FirebaseAnalytics provider comes from one shared graph.
 */
package com.belvarex.analytics.firebase

import android.content.Context
import com.belvarex.foundation.appComponent
import dagger.Component
import javax.inject.Singleton

@Component(modules = [FirebaseAnalyticsModule::class])
@Singleton
interface FirebaseAnalyticsComponent {
	val firebaseAnalytics: FirebaseAnalytics

	companion object {
		@Volatile private var component: FirebaseAnalyticsComponent? = null

		/**
		 * Synchronized, so concurrent first calls build only one component, and later calls return
		 * the kept one and ignore their context.
		 */
		@Synchronized fun getComponent(context: Context): FirebaseAnalyticsComponent =
			component ?: DaggerFirebaseAnalyticsComponent.builder()
				.appComponent(context.appComponent)
				.build()
				.also { component = it }
	}
}
