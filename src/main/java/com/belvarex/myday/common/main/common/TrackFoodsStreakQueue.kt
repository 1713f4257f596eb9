/*
 * Queues streak rewards from food-tracking responses in arrival order and hands them out one at a
 * time. foodTracked adds an entry only when a response carries both a streak and a credit, and
 * reading streakInformation removes and returns the oldest entry, or null when empty.
 */
package com.belvarex.myday.common.main.common

import com.belvarex.myday.common.main.common.models.TrackedResponse
import com.belvarex.rewards.common.domain.model.StreakIdentifier
import com.belvarex.rewards.streaks.domain.model.StreaksBonus
import timber.log.Timber
import timber.log.debug

/**
 * [TrackFoodsStreakQueue] Class to handle the streak information [StreakInformation]
 */
class TrackFoodsStreakQueue : TrackFoodsInterceptor {

    private val tag = TrackFoodsStreakQueue::class.java.simpleName

    /**
     * [LinkedHashSet] to keep the streaks with order
     */
    private val streakSet = linkedSetOf<StreakInformation>()

    /**
     * Reading is destructive: two reads in a row return different entries, or null once the set is
     * drained.
     */
    override val streakInformation: StreakInformation?
        get() = if (streakSet.isEmpty()) {
            null
        } else {
            // apply returns the element itself after removing it, so the first-inserted entry is
            // both returned and dequeued.
            streakSet.first().apply { streakSet.remove(this) }
        }

    override fun foodTracked(trackedResponse: TrackedResponse) {
        if (trackedResponse.streak != null && trackedResponse.credit != null) {
            Timber.tagged(tag).debug { "Streak was added to the queue" }
            // add does nothing when an equal entry is already queued; two tracks yielding the same
            // streak type and bonus before any read leave one entry.
            streakSet.add(
                StreakInformation(
                    StreakIdentifier.getTypeFromRawValue(trackedResponse.streak!!.streakType.identifier),
                    StreaksBonus(
                        trackedResponse.credit!!.creditAmount,
                        trackedResponse.streak!!.streakType.creditIntervalDays
                    )
                )
            )
        } else {
            Timber.tagged(tag).debug { "No streak has occurred" }
        }
    }
}
