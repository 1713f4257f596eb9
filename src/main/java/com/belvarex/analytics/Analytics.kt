/*
 * Callers hand an event and immutable screen data to track. A Provider subclass implements
 * trackImpl, and its track first sends a StartSession event, carrying whether notifications are
 * enabled, the first time a session id is seen. Composite forwards each call to a set of
 * providers, and Empty drops every event.
 */
package com.belvarex.analytics

import androidx.core.app.NotificationManagerCompat
import com.belvarex.analytics.ScreenData.Immutable
import com.belvarex.appsession.AppSession
import java.util.UUID

sealed class Analytics {
    abstract fun track(event: AnalyticsEvent, screenData: Immutable)

    // Sends a session start event the first time an event of a session is tracked
    abstract class Provider : Analytics() {

        // Ids of sessions already announced; entries are only ever added here, so the set grows by
        // one per new session.
        private val sessionIds = AtomicReferenceImpl(emptySet<UUID>())

        final override fun track(event: AnalyticsEvent, screenData: Immutable) {
            if (shouldTrackSession(event.session)) {
                trackImpl(
                    AnalyticsEvent.StartSession(
                        session = event.session,
                        notificationAccess = NotificationManagerCompat.from(application)
                            .areNotificationsEnabled()
                    ),
                    screenData = screenData
                )
            }

            trackImpl(event, screenData = screenData)
        }

        private fun shouldTrackSession(session: AppSession): Boolean {
            // When compareAndSet fails, the loop rereads the set and checks the id again, so two
            // concurrent calls cannot both return true for one id.
            while (true) {
                val oldIds = sessionIds.get()

                if (session.id in oldIds) {
                    return false
                }

                val newIds = oldIds + session.id
                if (sessionIds.compareAndSet(oldIds, newIds)) {
                    return true
                }
            }
        }

        abstract fun trackImpl(event: AnalyticsEvent, screenData: Immutable)
    }

    // Forwards each event to every wrapped provider
    class Composite private constructor(private val analytics: Collection<Provider>) : Analytics() {

        /**
         * Requiring two providers up front means a Composite wraps at least two arguments, though
         * the Set drops any passed twice if they are equal.
         */
        constructor(analytics1: Provider, analytics2: Provider, vararg analytics: Provider) : this(
            setOf(analytics1, analytics2, *analytics)
        )

        override fun track(event: AnalyticsEvent, screenData: Immutable) {
            analytics.forEach { it.track(event, screenData) }
        }
    }

    object Empty : Analytics() {
        override fun track(event: AnalyticsEvent, screenData: Immutable) {}
    }
}
