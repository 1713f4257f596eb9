/*
 * Sends analytics events to the Firebase SDK. Screen views are turned into actions, and events
 * that are blocked or have no name are dropped. Each logged event carries the standard params, the
 * event's own params with its action, category and label, and the screen name and view id, with
 * every key passed through cleanKey. Reading standardParams also pushes the user id and user
 * properties to Firebase, so each tracked event refreshes them. Instances come from the Dagger
 * component through the companion invoke.
 */
package com.belvarex.analytics.firebase

import android.app.Application
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsEvent.Action
import com.belvarex.analytics.AnalyticsEvent.ScreenView
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.firebase.AnalyticsFeatureFlag.FIREBASE_ANALYTICS_PROVIDER
import com.belvarex.analytics.firebase.FirebaseAnalyticsParams.Prop
import com.belvarex.analytics.viewIdOrNull
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_util.toBundle
import java.util.Locale

/**
 * Tracks analytics.
 */
public class FirebaseAnalytics internal constructor(
	private val firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics,
	private val firebaseAnalyticsParams: FirebaseAnalyticsParams
) : Analytics.Provider() {
	/**
	 * Matches any character that is not a word character, so cleanKey turns "ww.Channel" into
	 * "ww_Channel".
	 */
	private val keyRegex = Regex("[^\\w\\d_]")

	init {
		// Collection is switched on at construction, while the feature flag in trackImpl still
		// decides for each event whether anything is logged.
		firebaseAnalytics.setAnalyticsCollectionEnabled(true)
	}

	override fun trackImpl(event: AnalyticsEvent, screenData: ScreenData.Immutable) {
		// Checked on every call, so toggling the flag takes effect without recreating the
		// provider.
		if (!FIREBASE_ANALYTICS_PROVIDER.isEnabled()) return

		val name = when (event) {
			is Action -> event.name
			is ScreenView -> {
				// A screen view is sent again in its Action form, so it goes through the same
				// flag, name cleaning and block list checks, and the return stops it being handled
				// a second time.
				trackImpl(event.asAction, screenData)
				return
			}
			else -> null
		}?.cleanKey()

		// ignore blocked events
		if (name != null &&
			!blockList.contains(name)
		) {
			// Params are added as standard, then event, then screen; the builder keeps the last
			// value for a key, so screen_name set last wins over an earlier key with the same
			// cleaned name.
			firebaseAnalytics.logEvent(name) {
				val e = this
				standardParams.forEach { e.param(it.key, it.value) }
				event.getParams().forEach { e.param(it.key, it.value) }
				// Added only when the screen data has a view id, and its string form is cleaned
				// like a key.
				screenData.viewIdOrNull?.toString()?.cleanKey()?.let { e.param("screen_view_id", it) }
				e.param("screen_name", screenData.name.value.cleanKey())
			}
		}
	}

	private fun String.cleanKey() = replace(keyRegex, "_")

	/**
	 * Chooses the Firebase type from the value. Maps become Bundles and non-numbers become
	 * strings, so null becomes "null" and DARK_MODE true becomes "true". Double and Float are sent
	 * as double and other numbers as long, so 3.5f is sent as 3.5 and 7 as 7L.
	 */
	private fun ParametersBuilder.param(key: String, value: Any?) = key.cleanKey().let { k ->
		when {
			value is Map<*, *> -> param(k, value.toBundle())
			value !is Number -> param(k, value.toString())
			value is Double ||
				value is Float -> param(k, value.toDouble())
			else -> param(k, value.toLong())
		}
	}

	/**
	 * Only Action events give params. The event's own params go in first, so an own key named
	 * event_action, event_category or event_label is replaced, and a blank category or label is
	 * left out.
	 */
	internal fun AnalyticsEvent.getParams(): Map<String, Any> = if (this is Action) {
		buildMap(params.size + 3) {
			putAll(params)
			put("event_action", name)
			if (category.isNotBlank()) {
				put("event_category", category)
			}
			if (label.isNotBlank()) {
				put("event_label", label)
			}
		}
	} else {
		emptyMap()
	}

	/** Apply the user properties given then clear the unused properties */
	@Synchronized internal fun applyUserProperties(userProps: Map<Prop.User, String?>): Boolean {
		// UUID goes to setUserId rather than to a user property. Every other property is set under
		// its cleaned key and cleared under the lowercased form of that key.
		userProps.forEach { (k, v) ->
			if (k == Prop.User.UUID) {
				firebaseAnalytics.setUserId(v)
			} else {
				val key = k.value.cleanKey()
				firebaseAnalytics.setUserProperty(key, v)
				firebaseAnalytics.setUserProperty(key.lowercase(Locale.getDefault()), null)
			}
		}
		return true
	}

	/**
	 * Recomputed on each read. It starts from the standard params, adds the UUID when it is
	 * present and pushes the user properties to Firebase. Enum keys then become their string
	 * values, e.g. Standard.CHANNEL becomes "ww.Channel", cleaned later to "ww_Channel".
	 */
	internal val standardParams: Map<String, Any>
		get() = firebaseAnalyticsParams.standardParams.toMutableMap<Prop, Any>().apply {
			val userProps = firebaseAnalyticsParams.userProperties
			userProps[Prop.User.UUID]
				?.let { this += Prop.User.UUID to it }

			if (!applyUserProperties(userProps)) {
				userProps.forEach { (key, value) ->
					if (value != null) put(key, value)
				}
			}
		}.mapKeys { it.key.value }.toMutableMap()

	/**
	 * The block list is compared with the cleaned event name, so an entry matches only if cleanKey
	 * would leave it unchanged.
	 */
	public companion object {
		// events that are not sent to Firebase
		private val blockList = setOf(
			"leave_screen",
			"search_results",
			"search_empty",
			"detail",
			"active_time",
			"app_inactive",
			"profile_notifications_count",
			"play",
			"stop",
			"login",
			"app_active",
			"watch_connected",
			"search",
			"playbackInterval",
			"mute"
		)

		// Goes through FirebaseAnalyticsComponent.getComponent, which keeps the component after
		// the first call. The default application is taken from the default Firebase app's
		// context.
		public operator fun invoke(
			application: Application = Firebase.app.applicationContext as Application
		): FirebaseAnalytics = FirebaseAnalyticsComponent
			.getComponent(application)
			.firebaseAnalytics
	}
}
