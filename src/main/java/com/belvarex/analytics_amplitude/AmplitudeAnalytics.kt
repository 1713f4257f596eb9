/*
 * Forwards analytics events to the Amplitude SDK while its feature flag is on. trackImpl starts
 * setting the device ID and then builds a property map by event type. Session starts are
 * identified and sent under a fixed name, actions are copied with cleaned keys, and screen views
 * are turned into actions and run through again. Actions whose names are not in the block list get
 * the standard params, screen fields and user ID before they are sent.
 */
package com.belvarex.analytics_amplitude

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.amplitude.android.Amplitude
import com.amplitude.core.events.EventOptions
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.viewIdOrNull
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AmplitudeAnalytics @Inject constructor(
    private val amplitudeDeviceIdProvider: AmplitudeDeviceIdProvider,
    private val params: AmplitudeAnalyticsParams,
    private val coroutineScope: CoroutineScope,
    private val amplitude: Amplitude,
    private val userManager: UserManager,
) : Analytics.Provider() {

    override fun trackImpl(event: AnalyticsEvent, screenData: ScreenData.Immutable) {
        // When the flag is off nothing is sent, and the device ID is not set either.
        if (!AnalyticsFeatureFlag.AMPLITUDE_ANALYTICS_PROVIDER.isEnabled()) {
            return
        }

        // With Dispatchers.Unconfined the block runs on the calling thread until its first
        // suspension, so whether the device ID is set before the track calls below depends on
        // whether get suspends.
        coroutineScope.launch(Dispatchers.Unconfined) {
            amplitude.setDeviceId(amplitudeDeviceIdProvider.get().toString())
        }
        val eventProperties = mutableMapOf<String, Any?>()

        // Only the Action branch sets this, so any other event type that reaches the null check
        // below is dropped.
        var eventName: String? = null
        when (event) {
            is AnalyticsEvent.StartSession -> {
                // A session start gets only the session params, because the branch returns before
                // the standard params and screen fields are added.
                applyUserSessionProperties(eventProperties, event)
                amplitude.track(
                    "ww_session_start",
                    eventProperties
                )
                return
            }

            is AnalyticsEvent.Action -> {
                // String values are cleaned the same way as keys, so "Home Screen" becomes
                // "Home_Screen", while other value types are stored as they are.
                event.params.forEach { (key, value) ->
                    if (value is String) {
                        eventProperties[cleanKey(key)] = cleanKey(value)
                    } else {
                        eventProperties[cleanKey(key)] = value
                    }
                }

                // Written after the params, so a param that cleans to event_action is overwritten
                // here, as event_category and event_label are when they are not blank.
                eventProperties["event_action"] = event.name

                if (event.category.isNotBlank()) {
                    eventProperties["event_category"] = event.category
                }

                if (event.label.isNotBlank()) {
                    eventProperties["event_label"] = event.label
                }
                // Only this exact action name also runs identify, which receives the same map with
                // the action params already in it.
                if (event.name == "user_login") applyUserSessionProperties(eventProperties, event)
                eventName = event.name
            }

            is AnalyticsEvent.ScreenView -> {
                // The action form of the screen view goes through the Action branch, so the flag
                // check and the device ID launch run a second time.
                trackImpl(event.asAction, screenData)
                return
            }

            else -> {}
        }

        // The name is cleaned before the block-list check, so an action named "play" is dropped,
        // and so is one named "pl@y", because it cleans to "pl_y"... no, "pl@y" cleans to "pl_y",
        // which is not listed, so it is sent.
        val key = eventName?.let { name -> cleanKey(name) }
        if (key == null || key in blockList) {
            return
        }

        // This runs after any setUserId in applyUserSessionProperties, so for a user_login action
        // this value replaces the user manager's UUID.
        applyUserProperties()
        // The standard params go in after the event params and overwrite any entry with the same
        // cleaned key, and their values are not cleaned.
        params.standardParams.forEach { (key, value) ->
            eventProperties[cleanKey(key.value)] = value
        }
        // screen_view_id is added only when a view ID exists, whereas screen_name below is always
        // set.
        screenData.viewIdOrNull?.let { viewId ->
            eventProperties["screen_view_id"] = cleanKey(viewId.toString())
        }
        eventProperties["screen_name"] = cleanKey(screenData.name.value)

        amplitude.track(key, eventProperties, EventOptions())
    }

    private fun applyUserSessionProperties(
        eventProperties: MutableMap<String, Any?>,
        event: AnalyticsEvent
    ) {
        // getUserBlocking blocks the calling thread, and when it returns null the Amplitude user
        // ID stays as it was.
        userManager.getUserBlocking()
            ?.let { amplitude.setUserId(it.uuid.toString()) }
        // identify receives the whole map, including any entries already written into it before
        // this call.
        params.getSessionParams(event.session.id.toString()).forEach { (key, value) ->
            if (value is String) {
                eventProperties[cleanKey(key.value)] = cleanKey(value)
            } else {
                eventProperties[cleanKey(key.value)] = value
            }
        }

        amplitude.identify(
            eventProperties,
            EventOptions()
        )
    }

    @VisibleForTesting
    internal fun applyUserProperties() {
        amplitude.setUserId(params.userProperties[AmplitudeAnalyticsParams.Prop.User.UUID])
    }

    /**
     * \w already covers digits and underscore, so each character that is not an ASCII letter,
     * digit or underscore becomes one underscore. For example, "a-b.é" becomes "a_b__" and keeps
     * its length.
     */
    private val keyRegex = "[^\\w\\d_]".toRegex()
    private fun cleanKey(key: String) = key.replace(keyRegex, "_")

    companion object {
        // Matched case-sensitively against the cleaned action name. A listed name is never sent as
        // an action, but session starts skip this check.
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

        // Lets callers write AmplitudeAnalytics(application) to get the instance provided by the
        // shared component.
        operator fun invoke(application: Application): AmplitudeAnalytics {
            return AmplitudeAnalyticsComponent.getComponent(application).amplitudeAnalytics
        }
    }
}
