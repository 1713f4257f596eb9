/*
 * A closed set of six session and app lifecycle event kinds, each carrying the same three values:
 * a float time spent, the event timestamp and the previous last-foregrounded time. The base class
 * holds these values privately, and each subclass exposes them again as public data-class
 * properties. Serialization is set up per subclass through Moshi codegen, not on the base type.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * With generateAdapter = false, Moshi codegen builds no adapter for the sealed base itself, only
 * for the annotated subclasses.
 */
@JsonClass(generateAdapter = false)
sealed class SessionAppLifecycleEvent(
    private val timeSpent: Float,
    private val timestamp: DateTime,
    private val previousLastTimeForegrounded: DateTime,
) {
    /**
     * Every subtype has the same three constructor properties, so equals, hashCode and copy
     * compare and copy exactly these values, and the class itself tells the kinds apart.
     */
    @JsonClass(generateAdapter = true)
    data class SessionStarted(
        val timeSpent: Float,
        val timestamp: DateTime,
        val previousLastTimeForegrounded: DateTime,
    ) : SessionAppLifecycleEvent(timeSpent, timestamp, previousLastTimeForegrounded)

    @JsonClass(generateAdapter = true)
    data class SessionResumed(
        val timeSpent: Float,
        val timestamp: DateTime,
        val previousLastTimeForegrounded: DateTime,
    ) : SessionAppLifecycleEvent(timeSpent, timestamp, previousLastTimeForegrounded)

    @JsonClass(generateAdapter = true)
    data class AppForegrounded(
        val timeSpent: Float,
        val timestamp: DateTime,
        val previousLastTimeForegrounded: DateTime,
    ) : SessionAppLifecycleEvent(timeSpent, timestamp, previousLastTimeForegrounded)

    @JsonClass(generateAdapter = true)
    data class AppBackgrounded(
        val timeSpent: Float,
        val timestamp: DateTime,
        val previousLastTimeForegrounded: DateTime,
    ) : SessionAppLifecycleEvent(timeSpent, timestamp, previousLastTimeForegrounded)

    @JsonClass(generateAdapter = true)
    data class SessionAboutToBeFinalized(
        val timeSpent: Float,
        val timestamp: DateTime,
        val previousLastTimeForegrounded: DateTime,
    ) : SessionAppLifecycleEvent(timeSpent, timestamp, previousLastTimeForegrounded)

    @JsonClass(generateAdapter = true)
    data class SessionFinalized(
        val timeSpent: Float,
        val timestamp: DateTime,
        val previousLastTimeForegrounded: DateTime,
    ) : SessionAppLifecycleEvent(timeSpent, timestamp, previousLastTimeForegrounded)
}
