package com.belvarex.analytics

import android.os.Bundle
import com.belvarex.retainedobject.retained
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass

/**
 * Converts this [AnalyticsSession] into a [Bundle] for later use.
 *
 * @see retainedAnalyticsSession
 * @see AnalyticsSessionBundler
 */
public val <T> AnalyticsSession<T>.asBundle: Bundle
    get() = AnalyticsSessionBundler(typeClass = type::class).toBundle(this@asBundle)!!

/**
 * Retains an instance of [AnalyticsSession] that actually represents an [AnalyticsSession.Type].
 *
 * The session is restored from the [Bundle] returned by [creator], if there is one.
 */
public fun <T> HasAnalytics.retainedAnalyticsSession(
    typeClass: KClass<out AnalyticsSession.Type<T>>,
    creator: () -> Bundle?,
): PropertyDelegateProvider<Any?, ReadWriteProperty<Any?, AnalyticsSession<T>?>> {
    // The screen is read lazily, so analyticsScreen is only touched once restoring actually
    // happens.
    val bundler = AnalyticsSessionBundler(this, typeClass = typeClass)
    // The lambda runs only when nothing is retained yet, and a null bundle leaves the property
    // null.
    return retained(bundler) {
        val originalBundle = creator()
        if (originalBundle == null) {
            null
        } else {
            // A bundle holding a different session type makes the cast in fromBundle throw.
            bundler.fromBundle(originalBundle)
        }
    }
}
