/*
 * Maps the AbstractAnalytics hooks onto Firebase Analytics. Events and screen views become
 * logEvent calls, with params copied into a Bundle whose keys pass through cleanKey. User
 * properties are compared with the keys sent on the previous call, and keys that have since
 * disappeared are cleared by setting them to null. Analytics collection is switched on as soon as
 * an instance is built.
 */
package com.belvarex.foundation.analytics

import android.annotation.SuppressLint
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.belvarex.foundation.BaseApplication

import java.io.Serializable
import java.util.Locale

internal class Firebase(
    application: BaseApplication,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val bundleCreator: () -> Bundle = ::Bundle
) : AbstractAnalytics(application) {

    /**
     * Convenience constructor that uses the FirebaseAnalytics instance obtained for the
     * application.
     */
    @SuppressLint("MissingPermission")
    constructor(application: BaseApplication) : this(application, FirebaseAnalytics.getInstance(application))

    init {
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    private val userPropKeys = hashSetOf<String>()

    override fun applyUserProperties(params: Map<String, Any>, userProps: MutableMap<String, Any>) {
        // Removing "ww.UUID" from the caller's map first means it is sent as the user id, not as a
        // property; if the key is absent, the user id is set to null.
        firebaseAnalytics.setUserId(userProps.remove("ww.UUID") as String?)
        userProps.forEach { (key, value) ->
            firebaseAnalytics.setUserProperty(key.cleanKey(), value.toString())
            userPropKeys.remove(key) // remove so we don't clear this key
        }
        // The keys still left are those sent last time but missing now, so null clears them in
        // Firebase.
        userPropKeys.forEach { key ->
            firebaseAnalytics.setUserProperty(key.cleanKey(), null)
        }
        userPropKeys.clear()
        // Records the current keys for the next call's comparison.
        userPropKeys.addAll(userProps.keys)
    }

    override fun trackAction(info: AnalyticsInfo) =
            firebaseAnalytics.logEvent(info.name.cleanKey(), info.params.getParams().apply {
                putString("event_category", info.category)
                putString("event_action", info.action)
                putStringIfNotBlank("event_label", info.label)
            })

    override fun trackPageName(info: AnalyticsInfo) =
            firebaseAnalytics.logEvent("screenview", info.params.getParams().apply {
                putString("event_category", info.category)
                putString("event_action", info.action)
                putStringIfNotBlank("event_label", info.label)
                putString("screen_name", info.name.cleanKey())
            })

    override fun trackActionInternal(variable: String, params: Map<String, Any>) {
        firebaseAnalytics.logEvent(variable.cleanKey(), params.getParams())
    }

    override fun trackPageNameInternal(variable: String, params: Map<String, Any>) {
        firebaseAnalytics.logEvent("screenview", params.getParams().apply {
            putString("screen_name", variable.cleanKey())
        })
    }

    /**
     * State changes are logged exactly like actions.
     */
    override fun trackStateInternal(variable: String, params: Map<String, Any>) =
            trackActionInternal(variable, params)

    /**
     * Replaces each non-word character with an underscore, then lowercases, e.g. "Video
     * Play-Start" becomes "video_play_start".
     */
    private fun String.cleanKey() = replace(Regex("[^\\w\\d_]"), "_").lowercase(Locale.getDefault())

    private fun Map<String, Any>.getParams() =
            bundleCreator().apply { forEach { (key, value) -> putSerializable(key.cleanKey(), value as? Serializable) } }
}
